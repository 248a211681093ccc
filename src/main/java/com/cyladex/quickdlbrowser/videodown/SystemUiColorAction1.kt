/*
 * Callback that sets the system bar color from a shared long reference via the UI helper.
 */
package com.cyladex.quickdlbrowser.videodown

import com.google.accompanist.systemuicontroller.SystemUiController
import systemui.SystemUiHelper
import kotlin.jvm.internal.Ref

class SystemUiColorAction1(
    private val systemUiController: SystemUiController,
    private val colorResource: Ref.LongRef
) : Function0<Unit> {
    override fun invoke() {
        // The reference is read when invoked, so a color stored after construction is the one
        // applied.
        SystemUiHelper.setBarColor(systemUiController, colorResource.element, true)
    }
}
