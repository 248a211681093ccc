/*
 * Inflates layout_native_ad and wraps the result. The FrameLayout root is stored twice, as
 * rootView and rootLayout, beside the NativeLoadingAdViewGroup with id containerNative. There is
 * no bind method, so only views made by this inflate can be wrapped.
 */
package com.cyladex.quickdlbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyladex.quickdlbrowser.R;
import com.cyladex.quickdlbrowser.myads.NativeLoadingAdViewGroup;

public final class LayoutNativeAdBinding
implements ViewBinding {
    public final NativeLoadingAdViewGroup containerNative;
    public final FrameLayout rootView;
    public final FrameLayout rootLayout;

    public LayoutNativeAdBinding(FrameLayout rootView, FrameLayout rootLayout, NativeLoadingAdViewGroup containerNative) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.containerNative = containerNative;
    }

    /**
     * viewGroup may be null only when attachToParent is false, since attaching calls addView on
     * it.
     */
    public static LayoutNativeAdBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.layout_native_ad, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // The cast happens before the child lookup, so a root that is not a FrameLayout fails with
        // ClassCastException before any missing-view check.
        FrameLayout frameLayout = (FrameLayout)view;
        int id = R.id.containerNative;
        NativeLoadingAdViewGroup nativeLoadingAdViewGroup = (NativeLoadingAdViewGroup)ViewBindings.findChildViewById(view, id);
        if (nativeLoadingAdViewGroup == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new LayoutNativeAdBinding(frameLayout, frameLayout, nativeLoadingAdViewGroup);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
