package lottie.assets;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import h5.i_2;

import java.util.HashMap;

public final class LottieFontManager {
    public final i_2 _fontLoader = new i_2();
    public final HashMap fontFamilies = new HashMap();
    public final HashMap fontFaces = new HashMap();
    public final String fontExtension;
    public final AssetManager assetManager;

    public LottieFontManager(Drawable.Callback callback) {
        this.fontExtension = ".ttf";
        // Assets come from the host View's context; without a View, assetManager stays null and no
        // font assets can load.
        if (!(callback instanceof View)) {
            n5.b_2.b("LottieDrawable must be inside of a view for images to work.");
            this.assetManager = null;
        } else {
            this.assetManager = ((View) callback).getContext().getAssets();
        }
    }
}
