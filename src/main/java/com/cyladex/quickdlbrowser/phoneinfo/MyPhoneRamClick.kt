/*
 * Click handler that logs the RAM-click event, then starts RamActivity with the context the Ref
 * holds when clicked.
 */
package com.cyladex.quickdlbrowser.phoneinfo

import analytics.EventLogger
import android.content.Context
import android.content.Intent
import kotlin.jvm.internal.Ref

class MyPhoneRamClick(private val mContext: Ref.ObjectRef<Context>) : () -> Unit {
    override fun invoke() {
        EventLogger.logEvent("KEY_CLICK_RAM")
        mContext.element.startActivity(Intent(mContext.element, RamActivity::class.java))
    }
}
