/*
 * Drives a ring's rotation from a loading flag: while loading, it animates rotationAnim toward 360
 * degrees with a repeating two-second linear tween; otherwise it snaps the value back to 0.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.segmentedRingRotation(isLoading: MutableState<Boolean>, rotationAnim: Animatable<Float, AnimationVector1D>) {
            if (isLoading.value) {
                while (isLoading.value) {
                    // With infiniteRepeatable, animateTo suspends until its coroutine is cancelled
                    // or another animation on rotationAnim interrupts it, so stopping the spin
                    // depends on that rather than on the while check.
                    rotationAnim.animateTo(360f, animationSpec = infiniteRepeatable(tween(2000, easing = LinearEasing)))
                }
            } else {
                rotationAnim.snapTo(0f)
            }
        }
