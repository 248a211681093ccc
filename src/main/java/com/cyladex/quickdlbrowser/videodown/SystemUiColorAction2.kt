/*
 * Callback that applies the color held in a shared long reference to the system bars through the
 * helper.
 */
package com.cyladex.quickdlbrowser.videodown

import com.google.accompanist.systemuicontroller.SystemUiController
import systemui.SystemUiHelper
import kotlin.jvm.internal.Ref

class SystemUiColorAction2(
    private val systemUiController: SystemUiController,
    private val colorResource: Ref.LongRef
) : Function0<Unit> {
    override fun invoke() {
        // The color is fetched from the reference at call time, not captured at construction.
        SystemUiHelper.setBarColor(systemUiController, colorResource.element, true)
    }
}
