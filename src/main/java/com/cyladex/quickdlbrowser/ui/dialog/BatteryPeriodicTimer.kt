package com.cyladex.quickdlbrowser.ui.dialog

import android.content.Context
import android.os.Build
import android.os.PowerManager
import app.getHostApplication
import com.cyladex.quickdlbrowser.AppEF
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import rf.f0

private class BatteryPeriodicTimer(
    private val intervalMillis: Long
) {
    /**
     * Polls every intervalMillis until the app is exempt from battery optimizations or the
     * coroutine is cancelled.
     */
    suspend fun CoroutineScope.startPeriodicTimer() {
        while (isActive) { // 检查协程是否已取消
            // A cancellation thrown by delay is swallowed, but isActive then becomes false, so the
            // loop still exits.
            try {
                delay(intervalMillis)// 等待间隔时间
                // Below API 33 nothing is checked and the loop only waits.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
                    val pm = AppEF.getHostApplication().getSystemService(Context.POWER_SERVICE) as PowerManager?
                    if((pm!=null
                                && Build.VERSION.SDK_INT>=Build.VERSION_CODES.M
                                && pm.isIgnoringBatteryOptimizations(AppEF.getHostApplication().packageName))
                    ){
                        //结束
                        f0.l("battery_on_granted")
                        break
                    }
                }
            } catch (ignored: Exception){ }
        }

    }
}
