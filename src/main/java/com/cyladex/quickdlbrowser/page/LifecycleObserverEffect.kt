/*
 * Compose disposable-effect body that copies a lifecycle owner's events into a MutableState. It
 * returns a handle that unregisters the observer when the effect leaves composition.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

class LifecycleObserverEffect(
    private val lifecycleOwner: Ref.ObjectRef<LifecycleOwner>,
    private val lifecycleEvent: MutableState<Lifecycle.Event>
) : Function1<DisposableEffectScope, DisposableEffectResult> {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Mirrors every lifecycle event of the owner into the state
        val observer = LifecycleEventObserver { _, event ->
            lifecycleEvent.value = event
        }
        // On registration the lifecycle replays catch-up events, so for an already resumed owner
        // the state passes through ON_CREATE and ON_START and ends at ON_RESUME.
        lifecycleOwner.element.lifecycle.addObserver(observer)
        return LifecycleObserverDisposable(lifecycleOwner, observer)
    }
}
