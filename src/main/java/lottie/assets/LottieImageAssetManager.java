/*
 * Holds the image assets of a Lottie drawable, keyed by id, plus a folder path and the hosting
 * View's Context. Bitmaps are attached to the map's LottieImageAsset entries under one lock that
 * is shared by every instance.
 */
package lottie.assets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public final class LottieImageAssetManager {
    public static final Object lock = new Object();
    public final Context context;
    public final Map images;
    public final String imageFolder;

    public LottieImageAssetManager(Drawable.Callback callback, String str, Map map) {
        // Adds a trailing slash so file names can be appended directly, for example "images"
        // becomes "images/". A null or empty folder is kept as is.
        if (!TextUtils.isEmpty(str) && str.charAt(str.length() - 1) != '/') {
            str = str.concat("/");
        }
        this.imageFolder = str;
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            // Without a View, the passed map is replaced by a new empty map and context is null,
            // so no image ids resolve.
            this.images = new HashMap();
            this.context = null;
            return;
        }
        this.context = ((View) callback).getContext();
        this.images = map;
    }

    public final void setImageBitmap(String str, Bitmap bitmap) {
        // The static lock serializes bitmap updates across all instances. An id absent from images
        // makes get return null, and the setBitmap call then throws NullPointerException.
        synchronized (lock) {
            ((LottieImageAsset) this.images.get(str)).setBitmap(bitmap);
        }
    }
}
