/*
 * Holds one ComposableLambda, created at class load from
 * ComposableSingletons$RamActivityKt$lambda_1$1.INSTANCE with a fixed key and tracked set to
 * false.
 */
package com.cyladex.quickdlbrowser.phoneinfo;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class RamActivityComposables {

    /**
     * The ram composable.
     * */
    public static final ComposableLambda ramComposable = ComposableLambdaKt.composableLambdaInstance(
            -927270202,
            false,
            ComposableSingletons$RamActivityKt$lambda_1$1.INSTANCE
    );
}
