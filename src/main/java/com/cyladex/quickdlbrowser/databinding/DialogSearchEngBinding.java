/*
 * Binds dialog_search_eng: a LinearLayout root, three FrameLayout backgrounds, two Buttons and
 * three ImageViews, each found by id. bind checks them in a fixed order, bgBind through ic_yahool,
 * and stops at the first missing one. A layout with several absent views therefore reports only
 * the earliest in that order.
 */
package com.cyladex.quickdlbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyladex.quickdlbrowser.R;

/**
 * View binding of layout/dialog_search_eng.xml, written as the ViewBinding generator would (no data-binding
 * compiler runs): one field per view with an id, the layout root from getRoot().
 */
public final class DialogSearchEngBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Field names are the layout ids in camel case, so ic_bing becomes icBing; the other ids are
     * used as they stand.
     */
    @NonNull
    public final FrameLayout bgBind;

    @NonNull
    public final FrameLayout bgGoogle;

    @NonNull
    public final FrameLayout bgYahoo;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnOK;

    @NonNull
    public final ImageView icBing;

    @NonNull
    public final ImageView icGoogle;

    @NonNull
    public final ImageView icYahool;

    /**
     * Private. Every argument is a view that bind has already checked non-null, passed in the
     * order the lookups run.
     */
    private DialogSearchEngBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bgBind, @NonNull FrameLayout bgGoogle, @NonNull FrameLayout bgYahoo, @NonNull Button btnCancel, @NonNull Button btnOK, @NonNull ImageView icBing, @NonNull ImageView icGoogle, @NonNull ImageView icYahool) {
        this.rootView = rootView;
        this.bgBind = bgBind;
        this.bgGoogle = bgGoogle;
        this.bgYahoo = bgYahoo;
        this.btnCancel = btnCancel;
        this.btnOK = btnOK;
        this.icBing = icBing;
        this.icGoogle = icGoogle;
        this.icYahool = icYahool;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSearchEngBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflated root has no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSearchEngBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; attaching is the addView below. attachToParent true
        // with a null parent therefore throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_search_eng, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSearchEngBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup overwrites id first. For example, if bgBind and bgGoogle are found and
        // bgYahoo is not, the break leaves id at R.id.bgYahoo and the later ids are never
        // searched.
        missingId: {
            id = R.id.bgBind;
            // findChildViewById searches below rootView rather than rootView itself, so an id set
            // on the root would not match.
            FrameLayout bgBind = ViewBindings.findChildViewById(rootView, id);
            if (bgBind == null) {
                break missingId;
            }

            id = R.id.bgGoogle;
            FrameLayout bgGoogle = ViewBindings.findChildViewById(rootView, id);
            if (bgGoogle == null) {
                break missingId;
            }

            id = R.id.bgYahoo;
            FrameLayout bgYahoo = ViewBindings.findChildViewById(rootView, id);
            if (bgYahoo == null) {
                break missingId;
            }

            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnOK;
            Button btnOK = ViewBindings.findChildViewById(rootView, id);
            if (btnOK == null) {
                break missingId;
            }

            id = R.id.ic_bing;
            ImageView icBing = ViewBindings.findChildViewById(rootView, id);
            if (icBing == null) {
                break missingId;
            }

            id = R.id.ic_google;
            ImageView icGoogle = ViewBindings.findChildViewById(rootView, id);
            if (icGoogle == null) {
                break missingId;
            }

            id = R.id.ic_yahool;
            ImageView icYahool = ViewBindings.findChildViewById(rootView, id);
            if (icYahool == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top view is not a
            // LinearLayout.
            return new DialogSearchEngBinding((LinearLayout) rootView, bgBind, bgGoogle, bgYahoo, btnCancel, btnOK, icBing, icGoogle, icYahool);
        }
        // Resolves the numeric id to its package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
