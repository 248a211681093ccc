/*
 * Each call starts a new HandlerThread named LogWriter and returns a Handler bound to its looper,
 * which is only available after start.
 */
package com.cyladex.quickdlbrowser.utils

internal object AsyncLogUtilLogWriterHandlerLambda : () -> android.os.Handler {
    override fun invoke(): android.os.Handler {
        val thread = android.os.HandlerThread("LogWriter")
        thread.start()
        return android.os.Handler(thread.looper)
    }
}
