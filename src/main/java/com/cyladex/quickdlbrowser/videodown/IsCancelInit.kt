/*
 * Creates a new Compose Boolean state set to true on each call.
 */
package com.cyladex.quickdlbrowser.videodown

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object IsCancelInit: () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(true)
}
