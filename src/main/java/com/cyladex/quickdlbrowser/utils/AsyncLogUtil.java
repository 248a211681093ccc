package com.cyladex.quickdlbrowser.utils;

import android.os.Handler;

import common.AsyncLogCompanion;

import compose.ComposeNodeHelper;

import core.LogConfig;

import kotlin.LazyKt;

import lazyinit.LazyValue;

import runtime.KotlinSupport;

public final class AsyncLogUtil {
    public static final AsyncLogCompanion Companion = new AsyncLogCompanion();
    public static final LazyValue instance;
    public static final LazyValue logWriterHandler = LazyKt.lazy(AsyncLogUtil$Companion$logWriterHandler$2.INSTANCE);
    
    static {
        instance = LazyKt.lazy(AsyncLogUtil$Companion$instance$2.INSTANCE);
    }

    public static void log(String message) {
        KotlinSupport.checkNotNullParameter(message, "message");
        Boolean bool = LogConfig.isOpenLog;
        KotlinSupport.checkNotNullExpressionValue(bool, "isOpenLog");
        if (bool.booleanValue()) {
            Companion.getClass();
            ComposeNodeHelper.postMessage(message, 0, (Handler) logWriterHandler.getValue());
        }
    }
}
