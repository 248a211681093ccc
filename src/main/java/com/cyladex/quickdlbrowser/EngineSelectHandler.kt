/*
 * Engine-selection callback that swaps the shared logo resource for the chosen search engine.
 * Google, Yahoo and Bing each map to one mipmap, and any other value leaves the logo unchanged.
 */
package com.cyladex.quickdlbrowser

import androidx.compose.runtime.MutableState
import com.cyladex.quickdlbrowser.ui.dialog.Engine

class EngineSelectHandler(
    private val resEngineLogo: MutableState<Int>,
) : (Engine) -> Unit {
    override fun invoke(it: Engine) {
        when (it) {
            Engine.GOOGLE -> resEngineLogo.value = R.mipmap.ic_google
            Engine.YAHOO -> resEngineLogo.value = R.mipmap.ic_yahool
            Engine.BING -> resEngineLogo.value = R.mipmap.ic_bing
            else -> {}
        }
    }
}
