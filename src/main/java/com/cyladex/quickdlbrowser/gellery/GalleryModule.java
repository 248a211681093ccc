/*
 * Configuration hook with no state of its own. Its setup step requires a non-null context and
 * switches on the settings card it is given by setting that card's enabled flag.
 */
package com.cyladex.quickdlbrowser.gellery;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;

import app.config.ConfigRepository;

import kotlin.jvm.internal.Intrinsics;

import settings.SettingsItemCard;

@StabilityInferred(parameters = 0)
public final class GalleryModule extends ConfigRepository {
    @Override
    public final void onSetup(Context context, SettingsItemCard settingsItemCard) {
        Intrinsics.checkNotNullParameter(context, "context");
        settingsItemCard.enabled = true;
    }
}
