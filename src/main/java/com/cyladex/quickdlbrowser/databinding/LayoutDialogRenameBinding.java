/*
 * Binds layout_dialog_rename, a LinearLayout root holding an EditText with id editRename. Both
 * inflate overloads reach bind, which finds the EditText below the root or throws a
 * NullPointerException naming editRename's resource.
 */
package com.cyladex.quickdlbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyladex.quickdlbrowser.R;

/**
 * View binding of layout/layout_dialog_rename.xml, written as the ViewBinding generator would (no data-binding
 * compiler runs): one field per view with an id, the layout root from getRoot().
 */
public final class LayoutDialogRenameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as EditText, so callers reach the editable text without a cast.
     */
    @NonNull
    public final EditText editRename;

    private LayoutDialogRenameBinding(@NonNull LinearLayout rootView, @NonNull EditText editRename) {
        this.rootView = rootView;
        this.editRename = editRename;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogRenameBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is built detached and without layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogRenameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false. Attachment happens through the addView below, which requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_dialog_rename, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogRenameBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.editRename;
            // ViewBindings looks only below rootView, so an editRename id placed on the root
            // itself would not be found.
            EditText editRename = ViewBindings.findChildViewById(rootView, id);
            if (editRename == null) {
                break missingId;
            }

            // Throws ClassCastException if the top view is not a LinearLayout.
            return new LayoutDialogRenameBinding((LinearLayout) rootView, editRename);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
