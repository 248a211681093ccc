/*
 * Sets expanded to false whenever imeVisible is false, and otherwise leaves it as it is.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.MutableState

private fun seatInputTextHide(imeVisible: Boolean, expanded: MutableState<Boolean>) {
    if (imeVisible) return
    expanded.value = false
}
