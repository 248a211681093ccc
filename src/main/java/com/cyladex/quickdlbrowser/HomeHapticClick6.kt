/*
 * Click callback that only performs haptic feedback constant 13 on the view.
 */
package com.cyladex.quickdlbrowser

import android.view.View
import kotlin.jvm.internal.Lambda

class HomeHapticClick6(private val view: View) : Lambda<Unit>(0), () -> Unit { override fun invoke() { view.performHapticFeedback(13) } }
