/*
 * Binds a FrameLayout layout holding a SubsamplingScaleImageView and a FrescoImage. inflate
 * inflates without attaching, adds the root to a non-null parent when asked, then calls bind. bind
 * finds both children by ID and either wraps them or throws an error naming the first one not
 * found.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class ImageViewerItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SubsamplingScaleImageView ivImage;

    @NonNull
    public final FrescoImage ivPlaceholder;

    private ImageViewerItemBinding(@NonNull FrameLayout rootView,
            @NonNull SubsamplingScaleImageView ivImage, @NonNull FrescoImage ivPlaceholder) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.ivPlaceholder = ivPlaceholder;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageViewerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageViewerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters. Attaching stays false so the method
        // works on the inflated root, not on the parent that inflate returns when it attaches.
        View root = inflater.inflate(R.layout.image_viewer_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageViewerItemBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one jumps to the error below.
        int id;
        // iv_image is checked before iv_placeholder, so if both are missing the error names
        // iv_image.
        missingId: {
            id = R.id.iv_image;
            SubsamplingScaleImageView ivImage = rootView.findViewById(id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_placeholder;
            FrescoImage ivPlaceholder = rootView.findViewById(id);
            if (ivPlaceholder == null) {
                break missingId;
            }

            // Unlike the child lookups, the root is only cast, so a root that is not a FrameLayout
            // throws ClassCastException here.
            return new ImageViewerItemBinding((FrameLayout) rootView, ivImage, ivPlaceholder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
