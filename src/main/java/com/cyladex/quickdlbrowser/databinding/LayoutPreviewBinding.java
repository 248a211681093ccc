package com.cyladex.quickdlbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.cyladex.quickdlbrowser.R;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * The first PhotoView is the root; the second is held only as a field. layout_preview is one PhotoView
 * (id photo_view), so both fields hold that same view, as ViewBinding does for a root with an id.
 */
public final class LayoutPreviewBinding
implements ViewBinding {
    public final PhotoView rootPhotoView;
    public final PhotoView secondPhotoView;

    public LayoutPreviewBinding(PhotoView photoView, PhotoView secondPhotoView) {
        this.rootPhotoView = photoView;
        this.secondPhotoView = secondPhotoView;
    }

    public static LayoutPreviewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LayoutPreviewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.layout_preview, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static LayoutPreviewBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        PhotoView photoView = (PhotoView) view;
        return new LayoutPreviewBinding(photoView, photoView);
    }

    @Override
    public View getRoot() {
        return this.rootPhotoView;
    }
}
