/*
 * Undoes one observer registration: dispose removes the given observer from the owner's lifecycle,
 * serving as a DisposableEffect result.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import lifecycle.LifecycleCallbacksObserver

class LifecycleObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleCallbacksObserver
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
