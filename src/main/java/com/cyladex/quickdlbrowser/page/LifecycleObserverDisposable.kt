/*
 * Disposal handle for a lifecycle observer effect. On dispose it detaches the given observer from
 * whatever lifecycle the shared owner reference holds at that moment.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

class LifecycleObserverDisposable(
    private val lifecycleOwner: Ref.ObjectRef<LifecycleOwner>,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {

    override fun dispose() {
        lifecycleOwner.element.lifecycle.removeObserver(observer)
    }
}
