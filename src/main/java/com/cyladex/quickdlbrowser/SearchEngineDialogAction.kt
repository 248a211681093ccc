/*
 * Click callback that builds and shows a new engine picker on each invocation. A pick updates
 * resEngineLogo through EngineSelectHandler, and the other callback does nothing.
 */
package com.cyladex.quickdlbrowser

import android.content.Context
import androidx.compose.runtime.MutableState
import app.dialog.EngineSelectDialog

class SearchEngineDialogAction(
    private val mContext: Context,
    private val resEngineLogo: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        EngineSelectDialog(mContext, EngineSelectHandler(resEngineLogo), EngineSelectCancel).show()
    }
}
