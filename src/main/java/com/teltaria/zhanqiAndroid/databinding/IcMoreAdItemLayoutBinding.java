/*
 * Binds an item layout whose top-level view is a ConstraintLayout holding a FrescoImage and a
 * TextView. inflate builds the layout from its resource without letting the inflater attach it,
 * adds it to the parent if asked, then calls bind. bind finds the two child views by ID and throws
 * an error naming the first missing one.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class IcMoreAdItemLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrescoImage ivItemImage;

    @NonNull
    public final TextView tvItemName;

    /**
     * Same object as rootView; bind casts the root once for each of the two parameters.
     */
    @NonNull
    public final ConstraintLayout zqmMoreItemLinearLayout;

    private IcMoreAdItemLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrescoImage ivItemImage, @NonNull TextView tvItemName,
            @NonNull ConstraintLayout zqmMoreItemLinearLayout) {
        this.rootView = rootView;
        this.ivItemImage = ivItemImage;
        this.tvItemName = tvItemName;
        this.zqmMoreItemLinearLayout = zqmMoreItemLinearLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IcMoreAdItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IcMoreAdItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left false here so the returned root is the inflated item rather than the
        // parent. addView below does the attaching when requested, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.ic_more_ad_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IcMoreAdItemLayoutBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one jumps to the error below.
        int id;
        // Lookup order decides which ID is reported: with neither child present, the error names
        // iv_item_image, since that check fails first.
        missingId: {
            id = R.id.iv_item_image;
            FrescoImage ivItemImage = rootView.findViewById(id);
            if (ivItemImage == null) {
                break missingId;
            }

            id = R.id.tv_item_name;
            TextView tvItemName = rootView.findViewById(id);
            if (tvItemName == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast with ClassCastException rather
            // than the missing-view message.
            ConstraintLayout zqmMoreItemLinearLayout = (ConstraintLayout) rootView;

            return new IcMoreAdItemLayoutBinding((ConstraintLayout) rootView, ivItemImage, tvItemName,
                    zqmMoreItemLinearLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
