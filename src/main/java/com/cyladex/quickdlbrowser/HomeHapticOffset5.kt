/*
 * Offset callback that ignores its argument and only performs haptic feedback 25 on the view.
 */
package com.cyladex.quickdlbrowser

import android.view.View
import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Lambda

class HomeHapticOffset5(private val view: View) : Lambda<Unit>(1), (Offset) -> Unit { override fun invoke(offset: Offset) { view.performHapticFeedback(25) } }
