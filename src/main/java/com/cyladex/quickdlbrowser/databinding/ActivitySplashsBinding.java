/*
 * Binds the activity_splashs layout. inflate builds the view tree and passes it to bind, which
 * finds each required child by id and wraps them together with the root FrameLayout. A missing
 * child makes bind throw NullPointerException naming that id, so a caller gets either every view
 * or no binding at all.
 */
package com.cyladex.quickdlbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyladex.quickdlbrowser.R;
import com.cyladex.quickdlbrowser.ui.CircleRingProgressView;

/**
 * View binding of layout/activity_splashs.xml, written as the ViewBinding generator would (no data-binding
 * compiler runs): one field per view with an id, the layout root from getRoot().
 */
public final class ActivitySplashsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CircleRingProgressView circleRingProgressStorage;

    @NonNull
    public final ComposeView composeView;

    private ActivitySplashsBinding(@NonNull FrameLayout rootView, @NonNull CircleRingProgressView circleRingProgressStorage, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.circleRingProgressStorage = circleRingProgressStorage;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so parent only supplies the layout params. Attaching happens
        // on the next line only when it is requested, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_splashs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashsBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup break out while id still holds the id that
        // was not found, so the single throw below can report it.
        missingId: {
            id = R.id.circleRingProgressStorage;
            CircleRingProgressView circleRingProgressStorage = ViewBindings.findChildViewById(rootView, id);
            if (circleRingProgressStorage == null) {
                break missingId;
            }

            id = R.id.compose_view;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout; any other root type throws
            // ClassCastException.
            return new ActivitySplashsBinding((FrameLayout) rootView, circleRingProgressStorage, composeView);
        }
        // getResourceName gives the full resource name of the missing id for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
