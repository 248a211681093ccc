/*
 * Holds four Compose lambdas created once when the class loads, each wrapping a singleton block
 * under a fixed integer key with false as the tracking flag, so callers share one instance per
 * block instead of building a new lambda each time.
 */
package com.cyladex.quickdlbrowser.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsComposableLambdas {
    public static final ComposableLambda settingsLambda1 = ComposableLambdaKt.composableLambdaInstance(1796336150, false, ComposableSingletons$SettingsActivityKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda settingsLambda2 = ComposableLambdaKt.composableLambdaInstance(-1052059393, false, ComposableSingletons$SettingsActivityKt$lambda_2$1.INSTANCE);
    public static final ComposableLambda settingsLambda3 = ComposableLambdaKt.composableLambdaInstance(-2067263405, false, ComposableSingletons$SettingsActivityKt$lambda_3$1.INSTANCE);
    public static final ComposableLambda settingsLambda4 = ComposableLambdaKt.composableLambdaInstance(617934670, false, ComposableSingletons$SettingsActivityKt$lambda_4$1.INSTANCE);
}
