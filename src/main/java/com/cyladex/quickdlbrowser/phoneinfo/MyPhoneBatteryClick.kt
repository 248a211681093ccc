/*
 * Click handler that logs the battery-click analytics event, then starts BatteryActivity from
 * whatever context the shared Ref holds when the handler is invoked.
 */
package com.cyladex.quickdlbrowser.phoneinfo

import analytics.EventLogger
import android.content.Context
import android.content.Intent
import com.cyladex.quickdlbrowser.phoneinfo.battery.BatteryActivity
import kotlin.jvm.internal.Ref

class MyPhoneBatteryClick(private val mContext: Ref.ObjectRef<Context>) : () -> Unit {
    override fun invoke() {
        EventLogger.logEvent("KEY_CLICK_BATTERY")
        mContext.element.startActivity(Intent(mContext.element, BatteryActivity::class.java))
    }
}
