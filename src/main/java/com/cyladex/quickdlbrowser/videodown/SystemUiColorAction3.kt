/*
 * Callback that passes the color in a shared long reference to the helper, which sets the system
 * bars.
 */
package com.cyladex.quickdlbrowser.videodown

import com.google.accompanist.systemuicontroller.SystemUiController
import systemui.SystemUiHelper
import kotlin.jvm.internal.Ref

class SystemUiColorAction3(
    private val systemUiController: SystemUiController,
    private val colorResource: Ref.LongRef
) : Function0<Unit> {
    override fun invoke() {
        // The reference is read on each invocation, so the latest stored color takes effect.
        SystemUiHelper.setBarColor(systemUiController, colorResource.element, true)
    }
}
