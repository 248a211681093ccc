/*
 * Holds nine Compose lambdas created once when the class loads, each wrapping its own singleton
 * block under a fixed integer key with false as the tracking flag, so callers reuse a shared
 * instance instead of allocating one.
 */
package com.cyladex.quickdlbrowser.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Fields initialize in declaration order on first access to the class, and the n-th field wraps
 * the n-th numbered singleton block; each field pairs one fixed integer key with exactly one
 * block, so keys and blocks should move together when changed.
 */
public abstract class WidgetComposableLambdas {
    public static final ComposableLambda widgetLambda1 = ComposableLambdaKt.composableLambdaInstance(74488705, false, ComposableSingletons$WidgetYWKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda widgetLambda2 = ComposableLambdaKt.composableLambdaInstance(-316751431, false, ComposableSingletons$WidgetYWKt$lambda_2$1.INSTANCE);
    public static final ComposableLambda widgetLambda3 = ComposableLambdaKt.composableLambdaInstance(1003579312, false, ComposableSingletons$WidgetYWKt$lambda_3$1.INSTANCE);
    public static final ComposableLambda widgetLambda4 = ComposableLambdaKt.composableLambdaInstance(273820885, false, ComposableSingletons$WidgetYWKt$lambda_4$1.INSTANCE);
    public static final ComposableLambda widgetLambda5 = ComposableLambdaKt.composableLambdaInstance(439628876, false, ComposableSingletons$WidgetYWKt$lambda_5$1.INSTANCE);
    public static final ComposableLambda widgetLambda6 = ComposableLambdaKt.composableLambdaInstance(-1295501335, false, ComposableSingletons$WidgetYWKt$lambda_6$1.INSTANCE);
    public static final ComposableLambda widgetLambda7 = ComposableLambdaKt.composableLambdaInstance(-909292330, false, ComposableSingletons$WidgetYWKt$lambda_7$1.INSTANCE);
    public static final ComposableLambda widgetLambda8 = ComposableLambdaKt.composableLambdaInstance(1047857179, false, ComposableSingletons$WidgetYWKt$lambda_8$1.INSTANCE);
    public static final ComposableLambda widgetLambda9 = ComposableLambdaKt.composableLambdaInstance(780618596, false, ComposableSingletons$WidgetYWKt$lambda_9$1.INSTANCE);
}
