/*
 * Binds widget_layout, a LinearLayout root holding one TextView with id widget_textview. Both
 * inflate overloads lead to bind, which finds that TextView below the root or throws a
 * NullPointerException naming its resource.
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
 * View binding of layout/widget_layout.xml, written as the ViewBinding generator would (no data-binding
 * compiler runs): one field per view with an id, the layout root from getRoot().
 */
public final class WidgetLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView widgetTextview;

    private WidgetLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView widgetTextview) {
        this.rootView = rootView;
        this.widgetTextview = widgetTextview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the returned root is detached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false. The addView below attaches instead and needs parent to be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.widget_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.widget_textview;
            // A single lookup, so reaching the error path always means widget_textview is absent
            // below the root. A view of another class under this id throws ClassCastException
            // instead.
            TextView widgetTextview = ViewBindings.findChildViewById(rootView, id);
            if (widgetTextview == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new WidgetLayoutBinding((LinearLayout) rootView, widgetTextview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
