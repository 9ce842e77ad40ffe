/*
 * Binds the emot_select_item layout, whose FrameLayout root is also exposed as the emotSelectView
 * field. inflate builds the tree and passes it to bind. bind looks up the image, its FrameLayout
 * holder and the text view in that order, and throws a NullPointerException naming the first one
 * absent. The root needs no lookup, so only those three ids can ever fail. A returned binding has
 * every field set.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class EmotSelectItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrescoImage emotSelectImage;

    @NonNull
    public final FrameLayout emotSelectImageView;

    @NonNull
    public final TextView emotSelectText;

    /**
     * This field holds the same object as rootView, so it and getRoot() return one view.
     */
    @NonNull
    public final FrameLayout emotSelectView;

    /**
     * Only bind calls this, passing the root twice: once as the root and once as emotSelectView.
     */
    private EmotSelectItemBinding(@NonNull FrameLayout rootView, @NonNull FrescoImage emotSelectImage, @NonNull FrameLayout emotSelectImageView, @NonNull TextView emotSelectText, @NonNull FrameLayout emotSelectView) {
        this.rootView = rootView;
        this.emotSelectImage = emotSelectImage;
        this.emotSelectImageView = emotSelectImageView;
        this.emotSelectText = emotSelectText;
        this.emotSelectView = emotSelectView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmotSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmotSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent only supplies layout parameters. attachToParent true
        // requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.emot_select_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmotSelectItemBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, keeping its id for the error.
        int id;
        // If both the image and the text view are absent, only emot_select_image is reported,
        // because it is checked first.
        missingId: {
            id = R.id.emot_select_image;
            FrescoImage emotSelectImage = rootView.findViewById(id);
            if (emotSelectImage == null) {
                break missingId;
            }

            id = R.id.emot_select_image_view;
            FrameLayout emotSelectImageView = rootView.findViewById(id);
            if (emotSelectImageView == null) {
                break missingId;
            }

            id = R.id.emot_select_text;
            TextView emotSelectText = rootView.findViewById(id);
            if (emotSelectText == null) {
                break missingId;
            }

            // The root view itself carries the emot_select_view id.
            FrameLayout emotSelectView = (FrameLayout) rootView;

            // Both casts apply to the same object. A root that is not a FrameLayout throws
            // ClassCastException here, after all three lookups have passed.
            return new EmotSelectItemBinding((FrameLayout) rootView, emotSelectImage,
                    emotSelectImageView, emotSelectText, emotSelectView);
        }
        // Only three ids can reach this point, so emot_select_view is never named in this error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
