/*
 * Builds a disposable effect that creates a LifecycleStateObserver fed with the shared
 * lifecycle-event state and registers it on the lifecycle of the owner held in the ref. Disposing
 * the effect unregisters that same observer.
 */
package com.cyladex.quickdlbrowser

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

internal class HomeLifecycleEffect(
    private val lifecycleOwner: Ref.ObjectRef<LifecycleOwner>,
    private val lifecycleEvent: MutableState<Lifecycle.Event>
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    public override operator fun invoke(p1: DisposableEffectScope): DisposableEffectResult {
        val observer: LifecycleStateObserver = LifecycleStateObserver(lifecycleEvent)
        lifecycleOwner.element.lifecycle.addObserver(observer)
        return object : DisposableEffectResult {
            public override fun dispose() {
                // Removes the exact observer instance created above, so each addObserver call is
                // matched by one removeObserver.
                lifecycleOwner.element.lifecycle.removeObserver(observer)
            }
        }
    }
}
