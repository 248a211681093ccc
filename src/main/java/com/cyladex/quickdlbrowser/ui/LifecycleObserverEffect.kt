/*
 * Serves as a DisposableEffect block, because it implements the (DisposableEffectScope) ->
 * DisposableEffectResult function type and can be passed where the effect lambda is expected. Each
 * invocation builds a fresh LifecycleCallbacksObserver from the six State-held callbacks and
 * registers it on the owner's lifecycle. It then returns a LifecycleObserverDisposable for that
 * same observer, so each registration is paired with its removal when the effect is disposed.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import lifecycle.LifecycleCallbacksObserver

internal class LifecycleObserverEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val currentOnCreate: State<() -> Unit>,
    private val currentOnStart: State<() -> Unit>,
    private val currentOnPause: State<() -> Unit>,
    private val currentOnResume: State<() -> Unit>,
    private val currentOnStop: State<() -> Unit>,
    private val currentOnDestroy: State<() -> Unit>
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {

        val observer = LifecycleCallbacksObserver(
            currentOnCreate, currentOnStart, currentOnPause, currentOnResume, currentOnStop, currentOnDestroy
        )
        lifecycleOwner.lifecycle.addObserver(observer)
        return LifecycleObserverDisposable(lifecycleOwner, observer)
    }
}
