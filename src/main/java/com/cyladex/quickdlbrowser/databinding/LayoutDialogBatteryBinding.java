/*
 * Binds layout_dialog_battery, whose LinearLayout root holds a Button btnOK and an ImageView
 * ivClose. inflate builds the tree and passes it to bind. bind finds both views by id, in that
 * order, and throws a NullPointerException naming the first id it misses.
 */
package com.cyladex.quickdlbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyladex.quickdlbrowser.R;

/**
 * View binding of layout/layout_dialog_battery.xml, written as the ViewBinding generator would (no data-binding
 * compiler runs): one field per view with an id, the layout root from getRoot().
 */
public final class LayoutDialogBatteryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnOK;

    @NonNull
    public final ImageView ivClose;

    private LayoutDialogBatteryBinding(@NonNull LinearLayout rootView, @NonNull Button btnOK, @NonNull ImageView ivClose) {
        this.rootView = rootView;
        this.btnOK = btnOK;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogBatteryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogBatteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps inflate from attaching; the addView below does it instead. That
        // call needs parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_dialog_battery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogBatteryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups stop at the first miss. If btnOK is absent, ivClose is never searched and id
            // still holds R.id.btnOK for the message.
            id = R.id.btnOK;
            Button btnOK = ViewBindings.findChildViewById(rootView, id);
            if (btnOK == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the top view is a LinearLayout.
            return new LayoutDialogBatteryBinding((LinearLayout) rootView, btnOK, ivClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
