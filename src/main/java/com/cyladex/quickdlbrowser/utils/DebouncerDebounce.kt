package com.cyladex.quickdlbrowser.utils

internal class DebouncerDebounce(private val debouncer: com.cyladex.quickdlbrowser.utils.Debouncer)  {
    suspend fun invokeSuspend() {
        // The debounced flag is cleared only after delayMillis has passed.
        kotlinx.coroutines.delay(debouncer.delayMillis)
        debouncer.debounced = false
    }
}
