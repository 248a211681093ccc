/*
 * Serves as the body of a DisposableEffect. Each run adds a new LifecycleStateObserver, built on
 * the shared lifecycleEvent state, to the owner's lifecycle. The returned result removes that same
 * observer on dispose, so repeated runs do not stack observers.
 */
package com.cyladex.quickdlbrowser.videodown

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.cyladex.quickdlbrowser.LifecycleStateObserver
import kotlin.jvm.internal.Ref

class VideoPageEffect(
    private val lifecycleOwner: Ref.ObjectRef<LifecycleOwner>,
    private val lifecycleEvent: MutableState<Lifecycle.Event>
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = LifecycleStateObserver(lifecycleEvent)
        // The owner ref must be filled before the effect runs, because the !! throws if it is
        // null.
        val lifecycle = lifecycleOwner.element!!.lifecycle

        lifecycle.addObserver(observer)

        return object : DisposableEffectResult {
            override fun dispose() {
                // the owner is read again at dispose time
                lifecycleOwner.element!!.lifecycle.removeObserver(observer)
            }
        }
    }
}
