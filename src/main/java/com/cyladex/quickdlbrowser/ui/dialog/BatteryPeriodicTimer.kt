/*
 * Polls at a fixed interval whether the app is exempt from battery optimizations and stops once it
 * is, logging battery_on_granted. The top-level startPeriodicTimer runs the loop on a new IO scope
 * with its own Job and returns that Job, so a caller can cancel polling. The first check comes
 * only after one full interval.
 */
package com.cyladex.quickdlbrowser.ui.dialog

import analytics.EventLogger
import android.content.Context
import android.os.Build
import android.os.PowerManager
import app.AppContextHolder
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

private class BatteryPeriodicTimer(
    private val intervalMillis: Long
) {
    suspend fun CoroutineScope.startPeriodicTimer() {
        while (isActive) { // 检查协程是否已取消
            // A cancellation thrown by delay is also caught below, but isActive is then false, so
            // the loop still ends.
            try {
                delay(intervalMillis)// 等待间隔时间
                // Below API 23 nothing is checked and the loop only waits.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                    // getSystemService may return null, hence the nullable cast and the null
                    // check.
                    val pm = AppContextHolder.getAppContext().getSystemService(Context.POWER_SERVICE) as PowerManager?
                    if((pm!=null
                                && Build.VERSION.SDK_INT>=Build.VERSION_CODES.M
                                && pm.isIgnoringBatteryOptimizations(AppContextHolder.getAppContext().packageName))
                    ){
                        //结束
                        EventLogger.logEvent("battery_on_granted")
                        // Leaving the loop lets the launched coroutine, and so the returned Job,
                        // complete.
                        break
                    }
                }
            } catch (ignored: Exception){ }
        }

    }
}

/** BatteryDialog's OK: polls on an IO coroutine named "PeriodicTask" until the exemption is granted. */
fun startPeriodicTimer(intervalMillis: Long): Job =
    CoroutineScope(Dispatchers.IO + Job()).launch(CoroutineName("PeriodicTask")) {
        with(BatteryPeriodicTimer(intervalMillis)) { startPeriodicTimer() }
    }
