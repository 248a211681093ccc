/*
 * Binds layout_nativ_view_ad: a LinearLayout root with TextViews for advertiser, body and title, a
 * Button cta_button, an ImageView icon_image_view, and three FrameLayouts (media_view_container,
 * options_view and star_rating_view). bind looks up the eight ids in a fixed order, so a layout
 * lacking several of them reports only the first one missing.
 */
package com.cyladex.quickdlbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyladex.quickdlbrowser.R;

/**
 * View binding of layout/layout_nativ_view_ad.xml, written as the ViewBinding generator would (no data-binding
 * compiler runs): one field per view with an id, the layout root from getRoot().
 */
public final class LayoutNativViewAdBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView advertiserTextView;

    @NonNull
    public final TextView bodyTextView;

    @NonNull
    public final Button ctaButton;

    @NonNull
    public final ImageView iconImageView;

    /**
     * The three FrameLayout fields are plain containers here. bind only checks that views with
     * these ids exist and are FrameLayouts.
     */
    @NonNull
    public final FrameLayout mediaViewContainer;

    @NonNull
    public final FrameLayout optionsView;

    @NonNull
    public final FrameLayout starRatingView;

    @NonNull
    public final TextView titleTextView;

    /**
     * Field names are the layout ids in camel case; for example, advertiser_text_view becomes
     * advertiserTextView. The constructor takes them in the order bind finds them.
     */
    private LayoutNativViewAdBinding(@NonNull LinearLayout rootView, @NonNull TextView advertiserTextView, @NonNull TextView bodyTextView, @NonNull Button ctaButton, @NonNull ImageView iconImageView, @NonNull FrameLayout mediaViewContainer, @NonNull FrameLayout optionsView, @NonNull FrameLayout starRatingView, @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.advertiserTextView = advertiserTextView;
        this.bodyTextView = bodyTextView;
        this.ctaButton = ctaButton;
        this.iconImageView = iconImageView;
        this.mediaViewContainer = mediaViewContainer;
        this.optionsView = optionsView;
        this.starRatingView = starRatingView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNativViewAdBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root is inflated detached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNativViewAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching. The addView below does it and needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_nativ_view_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNativViewAdBinding bind(@NonNull View rootView) {
        int id;
        // Each block sets id first, then breaks on a null result. For example, with the first
        // three found and icon_image_view absent, id is R.id.icon_image_view at the error path and
        // the last four ids are never searched.
        missingId: {
            id = R.id.advertiser_text_view;
            // findChildViewById searches the root's descendants, not the root itself, so these ids
            // must sit on inner views.
            TextView advertiserTextView = ViewBindings.findChildViewById(rootView, id);
            if (advertiserTextView == null) {
                break missingId;
            }

            id = R.id.body_text_view;
            TextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
            if (bodyTextView == null) {
                break missingId;
            }

            id = R.id.cta_button;
            Button ctaButton = ViewBindings.findChildViewById(rootView, id);
            if (ctaButton == null) {
                break missingId;
            }

            id = R.id.icon_image_view;
            ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
            if (iconImageView == null) {
                break missingId;
            }

            id = R.id.media_view_container;
            FrameLayout mediaViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (mediaViewContainer == null) {
                break missingId;
            }

            id = R.id.options_view;
            FrameLayout optionsView = ViewBindings.findChildViewById(rootView, id);
            if (optionsView == null) {
                break missingId;
            }

            id = R.id.star_rating_view;
            FrameLayout starRatingView = ViewBindings.findChildViewById(rootView, id);
            if (starRatingView == null) {
                break missingId;
            }

            id = R.id.title_text_view;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // Throws ClassCastException if the top view of the layout is not a LinearLayout.
            return new LayoutNativViewAdBinding((LinearLayout) rootView, advertiserTextView, bodyTextView, ctaButton, iconImageView, mediaViewContainer, optionsView, starRatingView, titleTextView);
        }
        // getResourceName gives the package:type/name string of whichever id stopped the lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
