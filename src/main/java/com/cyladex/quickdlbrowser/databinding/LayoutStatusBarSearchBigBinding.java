/*
 * Binds layout_status_bar_search_big, a LinearLayout root holding ImageViews ivBattery, ivLogo,
 * ivSearch and ivStorage, LinearLayouts llBattery, llSearch and llStorage, and TextViews for
 * battery and storage use and their percents. Both inflate overloads hand the tree to bind. bind
 * checks all eleven ids in that order and stops at the first absent one with a
 * NullPointerException naming it.
 */
package com.cyladex.quickdlbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyladex.quickdlbrowser.R;

/**
 * View binding of layout/layout_status_bar_search_big.xml, written as the ViewBinding generator would (no data-binding
 * compiler runs): one field per view with an id, the layout root from getRoot().
 */
public final class LayoutStatusBarSearchBigBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as ImageView, so bind throws ClassCastException if the layout puts another view class
     * under this id.
     */
    @NonNull
    public final ImageView ivBattery;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final ImageView ivStorage;

    /**
     * llBattery, llSearch and llStorage are nested containers distinct from the root, and each
     * must be found below it.
     */
    @NonNull
    public final LinearLayout llBattery;

    @NonNull
    public final LinearLayout llSearch;

    @NonNull
    public final LinearLayout llStorage;

    @NonNull
    public final TextView tvBatteryUse;

    @NonNull
    public final TextView tvBatteryUsePercent;

    @NonNull
    public final TextView tvStorageUse;

    @NonNull
    public final TextView tvStorageUsePercent;

    /**
     * Private, so an instance exists only after bind has found every one of the eleven views.
     */
    private LayoutStatusBarSearchBigBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBattery, @NonNull ImageView ivLogo, @NonNull ImageView ivSearch, @NonNull ImageView ivStorage, @NonNull LinearLayout llBattery, @NonNull LinearLayout llSearch, @NonNull LinearLayout llStorage, @NonNull TextView tvBatteryUse, @NonNull TextView tvBatteryUsePercent, @NonNull TextView tvStorageUse, @NonNull TextView tvStorageUsePercent) {
        this.rootView = rootView;
        this.ivBattery = ivBattery;
        this.ivLogo = ivLogo;
        this.ivSearch = ivSearch;
        this.ivStorage = ivStorage;
        this.llBattery = llBattery;
        this.llSearch = llSearch;
        this.llStorage = llStorage;
        this.tvBatteryUse = tvBatteryUse;
        this.tvBatteryUsePercent = tvBatteryUsePercent;
        this.tvStorageUse = tvStorageUse;
        this.tvStorageUsePercent = tvStorageUsePercent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutStatusBarSearchBigBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root is returned detached and lacks container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutStatusBarSearchBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation does not attach; the addView below does, and it needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_status_bar_search_big, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutStatusBarSearchBigBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each block assigns id, searches, and breaks on null. If the layout has every view
            // except tvBatteryUsePercent, the first eight lookups pass, the ninth breaks with id
            // at R.id.tvBatteryUsePercent, and the last two are never tried.
            id = R.id.ivBattery;
            // ViewBindings.findChildViewById looks only at descendants of the root, so an id set
            // on the root LinearLayout would not be matched.
            ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
            if (ivBattery == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.ivSearch;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.ivStorage;
            ImageView ivStorage = ViewBindings.findChildViewById(rootView, id);
            if (ivStorage == null) {
                break missingId;
            }

            id = R.id.llBattery;
            LinearLayout llBattery = ViewBindings.findChildViewById(rootView, id);
            if (llBattery == null) {
                break missingId;
            }

            id = R.id.llSearch;
            LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
            if (llSearch == null) {
                break missingId;
            }

            id = R.id.llStorage;
            LinearLayout llStorage = ViewBindings.findChildViewById(rootView, id);
            if (llStorage == null) {
                break missingId;
            }

            id = R.id.tvBatteryUse;
            TextView tvBatteryUse = ViewBindings.findChildViewById(rootView, id);
            if (tvBatteryUse == null) {
                break missingId;
            }

            id = R.id.tvBatteryUsePercent;
            TextView tvBatteryUsePercent = ViewBindings.findChildViewById(rootView, id);
            if (tvBatteryUsePercent == null) {
                break missingId;
            }

            id = R.id.tvStorageUse;
            TextView tvStorageUse = ViewBindings.findChildViewById(rootView, id);
            if (tvStorageUse == null) {
                break missingId;
            }

            // The last check; only when it passes is the binding constructed.
            id = R.id.tvStorageUsePercent;
            TextView tvStorageUsePercent = ViewBindings.findChildViewById(rootView, id);
            if (tvStorageUsePercent == null) {
                break missingId;
            }

            // A top view that is not a LinearLayout throws ClassCastException here.
            return new LayoutStatusBarSearchBigBinding((LinearLayout) rootView, ivBattery, ivLogo, ivSearch, ivStorage, llBattery, llSearch, llStorage, tvBatteryUse, tvBatteryUsePercent, tvStorageUse, tvStorageUsePercent);
        }
        // Produces the package:type/name of whichever id stopped the search.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
