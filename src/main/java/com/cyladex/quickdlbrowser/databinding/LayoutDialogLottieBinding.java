/*
 * Binds layout_dialog_lottie, a FrameLayout root around one LottieAnimationView with id
 * lottieView. inflate builds the tree and delegates to bind, which finds that view or throws a
 * NullPointerException carrying its resource name.
 */
package com.cyladex.quickdlbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cyladex.quickdlbrowser.R;

/**
 * View binding of layout/layout_dialog_lottie.xml, written as the ViewBinding generator would (no data-binding
 * compiler runs): one field per view with an id, the layout root from getRoot().
 */
public final class LayoutDialogLottieBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The lookup result is assigned to this type in bind. A view with this id but of another class
     * therefore throws ClassCastException there.
     */
    @NonNull
    public final LottieAnimationView lottieView;

    private LayoutDialogLottieBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView lottieView) {
        this.rootView = rootView;
        this.lottieView = lottieView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogLottieBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogLottieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater itself never attaches the root. With attachToParent true, parent must be
        // non-null for the addView call below.
        View root = inflater.inflate(R.layout.layout_dialog_lottie, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogLottieBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Only one lookup runs, so reaching the error path always means lottieView is missing
            // from below the root.
            id = R.id.lottieView;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout.
            return new LayoutDialogLottieBinding((FrameLayout) rootView, lottieView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
