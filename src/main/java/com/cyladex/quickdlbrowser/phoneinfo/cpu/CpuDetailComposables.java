/*
 * Holds one ComposableLambda, created at class load from
 * ComposableSingletons$CpuDetailActivityKt$lambda_1$1.INSTANCE with a fixed key and tracked set to
 * false.
 */
package com.cyladex.quickdlbrowser.phoneinfo.cpu;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CpuDetailComposables {

    /**
     * The cpu composable.
     * */
    public static final ComposableLambda cpuComposable = ComposableLambdaKt.composableLambdaInstance(
            -374686531,
            false,
            ComposableSingletons$CpuDetailActivityKt$lambda_1$1.INSTANCE
    );
}
