/*
 * Binds recycler_view, whose root is itself a ListView. No child is searched for, and recyclerView
 * and getRoot() refer to the same object.
 */
package com.cyladex.quickdlbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyladex.quickdlbrowser.R;

/**
 * View binding of layout/recycler_view.xml, written as the ViewBinding generator would (no data-binding
 * compiler runs): one field per view with an id, the layout root from getRoot().
 */
public final class RecyclerViewBinding implements ViewBinding {
    @NonNull
    private final ListView rootView;

    /**
     * A ListView holding the same object as rootView.
     */
    @NonNull
    public final ListView recyclerView;

    private RecyclerViewBinding(@NonNull ListView rootView, @NonNull ListView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ListView getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root detached, with no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach. With attachToParent true, the addView below needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.recycler_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerViewBinding bind(@NonNull View rootView) {
        // The only check bind makes. A non-null root that is not a ListView throws
        // ClassCastException at the cast below instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        ListView recyclerView = (ListView) rootView;
        return new RecyclerViewBinding((ListView) rootView, recyclerView);
    }
}
