/*
 * Keeps one shared composable lambda, created once when the class initialises from a fixed key,
 * untracked, with a singleton body.
 */
package com.cyladex.quickdlbrowser;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SplashActivityLambdas {
  public static final ComposableLambda splashActivityLambda1 = ComposableLambdaKt.composableLambdaInstance(-1309359809, false, ComposableSingletons$SplashActivityKt$lambda_1$1.INSTANCE);
}
