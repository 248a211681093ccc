/*
 * While less than two minutes have passed since the stored install time, this loop refetches
 * config every ten seconds and keeps helper.showTimeFlag true. Once that window has passed, it
 * sets the flag to false and returns.
 */
package com.cyladex.quickdlbrowser.utils

import kotlinx.coroutines.CoroutineScope

internal class LifecycleHelperOnActivityStartedLoop(private val helper: com.cyladex.quickdlbrowser.utils.LifecycleHelper) {
    suspend fun CoroutineScope.invokeSuspend() {
        while (true) {
            val elapsed = System.currentTimeMillis() - com.cyladex.quickdlbrowser.someutils.DataCacheUtils.getAppInstallTime()
            if (elapsed < 120000L){
                // App was installed less than two minutes ago
                app.config.ConfigRepository.fetchMyConfig()
                helper.showTimeFlag = true
            } else {
                helper.showTimeFlag = false
                break
            }
            // With elapsed at 115000 ms, one more fetch runs. After this 10 s wait elapsed is
            // about 125000, so the next pass clears the flag and exits.
            kotlinx.coroutines.delay(10000L)
        }
    }
}
