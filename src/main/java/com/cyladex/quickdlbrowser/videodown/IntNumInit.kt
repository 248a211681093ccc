/*
 * Creates a new Compose Int state starting at one on each call.
 */
package com.cyladex.quickdlbrowser.videodown

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object IntNumInit: () -> MutableState<Int> {
    override fun invoke() = mutableStateOf(1)
}
