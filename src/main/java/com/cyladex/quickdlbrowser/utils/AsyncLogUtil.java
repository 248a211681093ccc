/*
 * Forwards log messages to a Handler only when LogConfig.isOpenLog is true; otherwise they are
 * dropped. The Handler and the instance are both lazy, so neither is built until first use.
 */
package com.cyladex.quickdlbrowser.utils;

import android.os.Handler;

import compose.ComposeNodeHelper;

import core.LogConfig;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class AsyncLogUtil {
    public static final Object Companion = new Object();
    public static final Lazy instance;
    public static final Lazy logWriterHandler = LazyKt.lazy(AsyncLogUtilLogWriterHandlerLambda.INSTANCE);
    
    static {
        instance = LazyKt.lazy(AsyncLogUtilInstanceLambda.INSTANCE);
    }

    public static void log(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // isOpenLog is a boxed Boolean; a null value fails this check and throws instead of
        // counting as false.
        Boolean bool = LogConfig.isOpenLog;
        Intrinsics.checkNotNullExpressionValue(bool, "isOpenLog");
        if (bool.booleanValue()) {
            Companion.getClass();
            ComposeNodeHelper.postMessage(message, 0, (Handler) logWriterHandler.getValue());
        }
    }
}
