package com.cyladex.quickdlbrowser.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * The first PhotoView is the root; the second is held only as a field.
 */
public final class LayoutPreviewBinding
implements ViewBinding {
    public final PhotoView rootPhotoView;
    public final PhotoView secondPhotoView;

    public LayoutPreviewBinding(PhotoView photoView, PhotoView secondPhotoView) {
        this.rootPhotoView = photoView;
        this.secondPhotoView = secondPhotoView;
    }

    @Override
    public View getRoot() {
        return this.rootPhotoView;
    }
}
