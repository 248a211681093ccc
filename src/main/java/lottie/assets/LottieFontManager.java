/*
 * Sets up font lookup state for a Lottie drawable: a MutablePair, two empty HashMaps and a ".ttf"
 * extension. It also takes an AssetManager from the View that hosts the drawable. If the callback
 * is not a View, a warning is logged and assetManager stays null, so users must check for null
 * before opening assets.
 */
package lottie.assets;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.airbnb.lottie.model.MutablePair;
import com.airbnb.lottie.utils.Logger;

import java.util.HashMap;

public final class LottieFontManager {
    public final MutablePair _fontLoader = new MutablePair();
    public final HashMap fontFamilies = new HashMap();
    public final HashMap fontFaces = new HashMap();
    public final String fontExtension;
    public final AssetManager assetManager;

    public LottieFontManager(Drawable.Callback callback) {
        this.fontExtension = ".ttf";
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            this.assetManager = null;
        } else {
            // The AssetManager comes from the hosting View's Context, so it is only available once
            // the drawable's callback is a View.
            this.assetManager = ((View) callback).getContext().getAssets();
        }
    }
}
