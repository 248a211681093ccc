package com.cyladex.quickdlbrowser.utils

import kotlinx.coroutines.launch

internal class DebouncerDebounce(private val debouncer: com.cyladex.quickdlbrowser.utils.Debouncer)  {
    suspend fun invokeSuspend() {
        // The debounced flag is cleared only after delayMillis has passed.
        kotlinx.coroutines.delay(debouncer.delayMillis)
        debouncer.debounced = false
    }

    /** Clears the debounced flag after delayMillis, on the debouncer's context. */
    fun launch() {
        kotlinx.coroutines.CoroutineScope(debouncer.scope).launch { invokeSuspend() }
    }
}
