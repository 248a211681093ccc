/*
 * Acts as a switch callback that ignores the new Boolean and only invalidates the RecomposeScope
 * read from the ObjectRef, which forces a recomposition.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.RecomposeScope
import kotlin.jvm.internal.Ref

class SettingContentSwitchListener1(private val recompose: Ref.ObjectRef<RecomposeScope>) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        recompose.element.invalidate()
    }
}
