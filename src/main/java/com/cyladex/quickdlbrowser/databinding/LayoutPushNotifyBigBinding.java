package com.cyladex.quickdlbrowser.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * This binding holds no views; getRoot always returns null here.
 */
public final class LayoutPushNotifyBigBinding
implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
