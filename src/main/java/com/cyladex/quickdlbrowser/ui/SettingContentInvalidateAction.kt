/*
 * Invalidates the RecomposeScope held in the ObjectRef, read at call time, so that scope
 * recomposes.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.RecomposeScope
import kotlin.jvm.internal.Ref

class SettingContentInvalidateAction(private val recompose: Ref.ObjectRef<RecomposeScope>) : Function0<Unit> {
    override fun invoke(): Unit {
        recompose.element.invalidate()
    }
}
