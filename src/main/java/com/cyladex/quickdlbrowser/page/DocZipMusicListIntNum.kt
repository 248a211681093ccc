/*
 * Creates a fresh mutable Int state starting at 1 each time it is invoked.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object DocZipMusicListIntNum : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> {
        return mutableStateOf(1)
    }
}
