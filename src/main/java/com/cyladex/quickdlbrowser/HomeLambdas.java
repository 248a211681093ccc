/*
 * Holds six shared composable lambdas, each built once at class initialisation by
 * composableLambdaInstance from a fixed integer key, tracking set to false, and the INSTANCE of a
 * matching body class.
 */
package com.cyladex.quickdlbrowser;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HomeLambdas {
  /**
   * All six keys differ. Each body is referenced through its INSTANCE field, so one body object is
   * shared instead of created per access.
   */
  public static final ComposableLambda homeLambda1 = ComposableLambdaKt.composableLambdaInstance(-371327294, false, ComposableSingletons$HomeKt$lambda_1$1.INSTANCE);

  public static final ComposableLambda homeLambda2 = ComposableLambdaKt.composableLambdaInstance(-650591303, false, ComposableSingletons$HomeKt$lambda_2$1.INSTANCE);

  public static final ComposableLambda homeLambda3 = ComposableLambdaKt.composableLambdaInstance(2059314937, false, ComposableSingletons$HomeKt$lambda_3$1.INSTANCE);

  public static final ComposableLambda homeLambda4 = ComposableLambdaKt.composableLambdaInstance(-25425360, false, ComposableSingletons$HomeKt$lambda_4$1.INSTANCE);

  public static final ComposableLambda homeLambda5 = ComposableLambdaKt.composableLambdaInstance(713280047, false, ComposableSingletons$HomeKt$lambda_5$1.INSTANCE);

  public static final ComposableLambda homeLambda6 = ComposableLambdaKt.composableLambdaInstance(-1984203292, false, ComposableSingletons$HomeKt$lambda_6$1.INSTANCE);
}
