/*
 * Binds layout_push_notify_small, a LinearLayout root that must contain a LinearLayout llTitle and
 * TextViews tvSecTitle, tvTitle and tvTitleStart. Both inflate overloads reach bind. bind resolves
 * these ids one by one and throws a NullPointerException naming the first it cannot find.
 */
package com.cyladex.quickdlbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyladex.quickdlbrowser.R;

/**
 * View binding of layout/layout_push_notify_small.xml, written as the ViewBinding generator would (no data-binding
 * compiler runs): one field per view with an id, the layout root from getRoot().
 */
public final class LayoutPushNotifySmallBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final TextView tvSecTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleStart;

    /**
     * Private: instances only come from bind, after all four lookups returned non-null views.
     */
    private LayoutPushNotifySmallBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTitle, @NonNull TextView tvSecTitle, @NonNull TextView tvTitle, @NonNull TextView tvTitleStart) {
        this.rootView = rootView;
        this.llTitle = llTitle;
        this.tvSecTitle = tvSecTitle;
        this.tvTitle = tvTitle;
        this.tvTitleStart = tvTitleStart;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPushNotifySmallBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the returned root detached, with no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPushNotifySmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; the addView below does it. That call needs parent to
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_push_notify_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPushNotifySmallBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The first failing lookup breaks out with id still set to it. For example, an absent
            // llTitle stops the search at once and the message names llTitle.
            id = R.id.llTitle;
            LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.tvSecTitle;
            TextView tvSecTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSecTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTitleStart;
            TextView tvTitleStart = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleStart == null) {
                break missingId;
            }

            // A ClassCastException follows if the top view is not a LinearLayout.
            return new LayoutPushNotifySmallBinding((LinearLayout) rootView, llTitle, tvSecTitle, tvTitle, tvTitleStart);
        }
        // getResourceName yields the package:type/name form of the failing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
