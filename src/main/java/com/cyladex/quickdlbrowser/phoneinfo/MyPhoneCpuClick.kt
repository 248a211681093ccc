/*
 * Click handler that logs the CPU-click analytics event, then starts CpuDetailActivity using the
 * context read from the Ref at click time.
 */
package com.cyladex.quickdlbrowser.phoneinfo

import analytics.EventLogger
import android.content.Context
import android.content.Intent
import com.cyladex.quickdlbrowser.phoneinfo.cpu.CpuDetailActivity
import kotlin.jvm.internal.Ref

class MyPhoneCpuClick(private val mContext: Ref.ObjectRef<Context>): () -> Unit {
    override fun invoke() {
        EventLogger.logEvent("KEY_CLICK_CPU")
        mContext.element.startActivity(Intent(mContext.element, CpuDetailActivity::class.java))
    }
}
