/*
 * Adds one to the inner counter state; the outer state's reference is never replaced.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState

internal class IncrementIntNum(
    private val intNum: MutableState<MutableState<Int>>,
) : () -> Unit {
    override fun invoke() {
        intNum.value.value += 1
    }
}
