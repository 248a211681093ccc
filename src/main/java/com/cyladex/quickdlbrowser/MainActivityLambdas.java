/*
 * Keeps one shared composable lambda, built once at class initialisation from a fixed key,
 * tracking off, and a singleton body.
 */
package com.cyladex.quickdlbrowser;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MainActivityLambdas {
  public static final ComposableLambda mainActivityLambda1 = ComposableLambdaKt.composableLambdaInstance(-191172557, false, ComposableSingletons$MainActivityKt$lambda_1$1.INSTANCE);
}
