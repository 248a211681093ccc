/*
 * A callback that expands the title bar right away and shows the soft keyboard later, on a new
 * main-looper Handler made for each call.
 */
package com.cyladex.quickdlbrowser.videodown

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

// 展开标题栏，200ms 后在主线程处理软键盘。
class ShowKeyboardAction(
    private val expanded: MutableState<Boolean>,
    private val keyboardController: SoftwareKeyboardController?
) : () -> Unit {
    override fun invoke() {
        setTitlesExpanded(expanded, true)
        Handler(Looper.getMainLooper()).postDelayed({
            // A null keyboardController makes this assertion throw inside the delayed task, not
            // when invoke is called.
            keyboardController!!.show()
        }, 200)
    }
}
