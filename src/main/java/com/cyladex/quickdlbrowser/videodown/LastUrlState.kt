/*
 * Factory for a Compose state that holds a string and starts empty, with a new state on each call.
 */
package com.cyladex.quickdlbrowser.videodown

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object LastUrlState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
