/*
 * Handles a double tap at any offset by only writing a debug log line.
 */
package com.cyladex.quickdlbrowser

import androidx.compose.ui.geometry.Offset
import logging.DebugLog

internal object DoubleClickLogger : Function1<Offset, Unit> {
    public override operator fun invoke(p1: Offset) {
        DebugLog.e("onDoubleClick ")
    }
}
