package com.cyladex.quickdlbrowser.utils

import kotlinx.coroutines.launch

internal class FBUtisGetInstanceIdOuter {
    suspend fun invokeSuspend() {
        // Runs the delayed Firebase init chain on the IO dispatcher.
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            com.cyladex.quickdlbrowser.utils.FBUtisGetInstanceIdMiddle().invokeSuspend()
        }
    }

    /** Retries the Firebase start in scope: off the main thread, after 5 s, then on it. */
    fun launchIn(scope: kotlinx.coroutines.CoroutineScope) {
        scope.launch { invokeSuspend() }
    }
}
