/*
 * Binds layout_dialog_tips: a LinearLayout root with an ImageView cancelButton and three
 * TextViews, msgTextView, okButton and titleTextView. inflate builds the tree and hands it to
 * bind. bind checks the four ids in that order and throws a NullPointerException naming the first
 * absent one.
 */
package com.cyladex.quickdlbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyladex.quickdlbrowser.R;

/**
 * View binding of layout/layout_dialog_tips.xml, written as the ViewBinding generator would (no data-binding
 * compiler runs): one field per view with an id, the layout root from getRoot().
 */
public final class LayoutDialogTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The types follow the layout, not the names. cancelButton is an ImageView and okButton a
     * TextView, so only the methods of those classes are available.
     */
    @NonNull
    public final ImageView cancelButton;

    @NonNull
    public final TextView msgTextView;

    @NonNull
    public final TextView okButton;

    @NonNull
    public final TextView titleTextView;

    private LayoutDialogTipsBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelButton, @NonNull TextView msgTextView, @NonNull TextView okButton, @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.msgTextView = msgTextView;
        this.okButton = okButton;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null as parent leaves the root detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here. With attachToParent true, the addView below runs and
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.layout_dialog_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogTipsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each step resets id before searching, so on a break id is the view not found. With
            // cancelButton and msgTextView present but okButton absent, the message names okButton
            // and titleTextView is never searched.
            id = R.id.cancelButton;
            ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.msgTextView;
            TextView msgTextView = ViewBindings.findChildViewById(rootView, id);
            if (msgTextView == null) {
                break missingId;
            }

            id = R.id.okButton;
            TextView okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // Fails with ClassCastException if the layout's top view is not a LinearLayout.
            return new LayoutDialogTipsBinding((LinearLayout) rootView, cancelButton, msgTextView, okButton, titleTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
