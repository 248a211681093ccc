/*
 * Binds layout_download_show_small, a LinearLayout root with an ImageView imageVideoLogo, a
 * ProgressBar progressBarLoad and TextViews tvState and tvTitle. inflate creates the tree and
 * calls bind. bind resolves each id in turn and stops with a NullPointerException naming the first
 * id it does not find.
 */
package com.cyladex.quickdlbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyladex.quickdlbrowser.R;

/**
 * View binding of layout/layout_download_show_small.xml, written as the ViewBinding generator would (no data-binding
 * compiler runs): one field per view with an id, the layout root from getRoot().
 */
public final class LayoutDownloadShowSmallBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageVideoLogo;

    /**
     * Typed as ProgressBar, so callers can set progress directly. The layout must put a
     * ProgressBar or subclass under this id, or bind fails with ClassCastException.
     */
    @NonNull
    public final ProgressBar progressBarLoad;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvTitle;

    private LayoutDownloadShowSmallBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageVideoLogo, @NonNull ProgressBar progressBarLoad, @NonNull TextView tvState, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imageVideoLogo = imageVideoLogo;
        this.progressBarLoad = progressBarLoad;
        this.tvState = tvState;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDownloadShowSmallBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent: the root comes back detached, with no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDownloadShowSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to the addView below rather than to the inflater, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_download_show_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDownloadShowSmallBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imageVideoLogo;
            ImageView imageVideoLogo = ViewBindings.findChildViewById(rootView, id);
            if (imageVideoLogo == null) {
                break missingId;
            }

            id = R.id.progressBarLoad;
            ProgressBar progressBarLoad = ViewBindings.findChildViewById(rootView, id);
            if (progressBarLoad == null) {
                break missingId;
            }

            // Reached only after imageVideoLogo and progressBarLoad were found. If tvState is
            // missing, id holds R.id.tvState when the break jumps to the error path.
            id = R.id.tvState;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new LayoutDownloadShowSmallBinding((LinearLayout) rootView, imageVideoLogo, progressBarLoad, tvState, tvTitle);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
