/*
 * Binds layout_webview, a LinearLayout root containing a WebView with id webview. bind looks up
 * only that id. llcontaner is not searched for but is the root itself, so it and getRoot() return
 * the same view.
 */
package com.cyladex.quickdlbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyladex.quickdlbrowser.R;

/**
 * View binding of layout/layout_webview.xml, written as the ViewBinding generator would (no data-binding
 * compiler runs): one field per view with an id, the layout root from getRoot().
 */
public final class LayoutWebviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the same object as rootView, set in bind by casting the root.
     */
    @NonNull
    public final LinearLayout llcontaner;

    @NonNull
    public final WebView webview;

    private LayoutWebviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llcontaner, @NonNull WebView webview) {
        this.rootView = rootView;
        this.llcontaner = llcontaner;
        this.webview = webview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated detached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; the addView below does, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWebviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.webview;
            // Searches below the root. If no WebView with this id exists, id is still R.id.webview
            // at the error path.
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            // A second cast of the same root; both casts throw ClassCastException if it is not a
            // LinearLayout.
            LinearLayout llcontaner = (LinearLayout) rootView;

            return new LayoutWebviewBinding((LinearLayout) rootView, llcontaner, webview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
