/*
 * Adds one to the shared Int state held in the reference on each call.
 */
package com.cyladex.quickdlbrowser.videodown

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class IntNumIncrement(private val intNum:Ref.ObjectRef<MutableState<Int>>): () -> Unit {
    override fun invoke(){
        intNum.element.value++
    }
}
