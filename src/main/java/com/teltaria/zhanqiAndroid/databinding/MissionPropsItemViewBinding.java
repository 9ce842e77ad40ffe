/*
 * Binds an item layout made of a FrescoImage and a count TextView inside a FrameLayout root.
 * inflate creates R.layout.mission_props_item_view, and bind looks up fi_props_img and then
 * tv_props_count. It returns the binding only when both exist and otherwise throws with the
 * missing ID.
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

public final class MissionPropsItemViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrescoImage fiPropsImg;

    @NonNull
    public final TextView tvPropsCount;

    private MissionPropsItemViewBinding(@NonNull FrameLayout rootView, @NonNull FrescoImage fiPropsImg,
                                        @NonNull TextView tvPropsCount) {
        this.rootView = rootView;
        this.fiPropsImg = fiPropsImg;
        this.tvPropsCount = tvPropsCount;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MissionPropsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MissionPropsItemViewBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the parent, if any, only supplies layout parameters;
        // addView below attaches the root when attachToParent is true, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.mission_props_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MissionPropsItemViewBinding bind(@NonNull View rootView) {
        int id;
        // If fi_props_img is missing, the block exits before tv_props_count is looked up, so the
        // error names fi_props_img even when both are absent.
        missingId:
        {
            id = R.id.fi_props_img;
            FrescoImage fiPropsImg = rootView.findViewById(id);
            if (fiPropsImg == null) {
                break missingId;
            }

            id = R.id.tv_props_count;
            TextView tvPropsCount = rootView.findViewById(id);
            if (tvPropsCount == null) {
                break missingId;
            }

            // The FrameLayout cast fails with ClassCastException if the root is of another class.
            return new MissionPropsItemViewBinding((FrameLayout) rootView, fiPropsImg, tvPropsCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
