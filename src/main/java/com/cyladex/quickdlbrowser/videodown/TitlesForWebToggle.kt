/*
 * A callback that runs the given action first and then flips the boolean held inside the
 * webViewPage reference.
 */
package com.cyladex.quickdlbrowser.videodown

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

// 先执行传入的回调，再切换 webViewPage 的布尔状态。
class TitlesForWebToggle(
    private val invoke: () -> Unit, private val webViewPage: Ref.ObjectRef<MutableState<Boolean>?>?
) : () -> Unit {
    override fun invoke() {
        invoke.invoke()
        // The reference and its element must both be non-null, or the assertion throws after the
        // action has already run.
        webViewPage!!.element!!.value = !webViewPage.element!!.value
    }
}
