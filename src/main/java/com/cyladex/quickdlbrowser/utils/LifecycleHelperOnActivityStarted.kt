/*
 * Switches to the IO dispatcher and runs the install-window loop there, suspending the caller
 * until the loop returns. The withContext block supplies the CoroutineScope receiver that the
 * loop's extension method needs.
 */
package com.cyladex.quickdlbrowser.utils

internal class LifecycleHelperOnActivityStarted(private val helper: com.cyladex.quickdlbrowser.utils.LifecycleHelper) {
    suspend fun invokeSuspend() {
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            com.cyladex.quickdlbrowser.utils.LifecycleHelperOnActivityStartedLoop(helper).apply {
                // Now you're inside CoroutineScope
                invokeSuspend()
            }
        }
    }
}
