/*
 * Waits five seconds on the caller's dispatcher, then runs the Firebase start on the main
 * dispatcher and suspends until it returns.
 */
package com.cyladex.quickdlbrowser.utils

internal class FBUtisGetInstanceIdMiddle {
    suspend fun invokeSuspend() {
        kotlinx.coroutines.delay(5000)
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
            com.cyladex.quickdlbrowser.utils.FBUtisGetInstanceIdInnermost().invokeSuspend()
        }
    }
}
