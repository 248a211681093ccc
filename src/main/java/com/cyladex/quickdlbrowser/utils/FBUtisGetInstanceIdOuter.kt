package com.cyladex.quickdlbrowser.utils

internal class FBUtisGetInstanceIdOuter {
    suspend fun invokeSuspend() {
        // Runs the delayed Firebase init chain on the IO dispatcher.
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            com.cyladex.quickdlbrowser.utils.FBUtisGetInstanceIdMiddle().invokeSuspend()
        }
    }
}
