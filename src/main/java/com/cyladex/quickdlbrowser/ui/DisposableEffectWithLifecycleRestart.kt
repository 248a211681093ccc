/*
 * Holds six lifecycle callbacks and a LifecycleOwner, and when invoked inside composition forwards
 * them unchanged, in the same order, to DisposableEffectWithLifecycle.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.Composable
import androidx.lifecycle.LifecycleOwner

internal class DisposableEffectWithLifecycleRestart(
    private val onCreate: () -> Unit,
    private val onStart: () -> Unit,
    private val onStop: () -> Unit,
    private val onResume: () -> Unit,
    private val onPause: () -> Unit,
    private val onDestroy: () -> Unit,
    private val lifecycleOwner: LifecycleOwner
) {
    @Composable
    operator fun invoke() {
        DisposableEffectWithLifecycle(onCreate, onStart, onStop, onResume, onPause, onDestroy, lifecycleOwner)
    }
}
