/*
 * Binds recycler_item, a LinearLayout root with two TextViews, text_view and tvcheck. inflate
 * builds the tree and passes it to bind. bind finds text_view, then tvcheck, and throws a
 * NullPointerException naming the first one missing.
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
 * View binding of layout/recycler_item.xml, written as the ViewBinding generator would (no data-binding
 * compiler runs): one field per view with an id, the layout root from getRoot().
 */
public final class RecyclerItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The layout id text_view becomes the camel-case field textView; tvcheck keeps its id as its
     * name.
     */
    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView tvcheck;

    private RecyclerItemBinding(@NonNull LinearLayout rootView, @NonNull TextView textView, @NonNull TextView tvcheck) {
        this.rootView = rootView;
        this.textView = textView;
        this.tvcheck = tvcheck;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root is detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by the addView below, not by the inflater, so a null parent with
        // attachToParent true throws.
        View root = inflater.inflate(R.layout.recycler_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Reached only if text_view was found. A missing tvcheck leaves id at R.id.tvcheck for
            // the message.
            id = R.id.tvcheck;
            TextView tvcheck = ViewBindings.findChildViewById(rootView, id);
            if (tvcheck == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            return new RecyclerItemBinding((LinearLayout) rootView, textView, tvcheck);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
