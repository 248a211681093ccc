/*
 * Callback that adds one to the Int state held in the Ref. For example, a value of 3 becomes 4,
 * and Compose readers of that state recompose.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class LargeFileListIncrement(
    private val intNum: Ref.ObjectRef<MutableState<Int>>,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val num: MutableState<Int> = intNum.element
        num.value = intNum.element.value + 1
    }
}
