/*
 * Binds an item layout with a ConstraintLayout root holding an ImageView, a BadgeView and two
 * TextViews. inflate always inflates without attaching, adds the root to the parent itself when
 * asked, and passes the root to bind. bind looks up the four children by ID in a fixed order. It
 * builds the binding if all of them exist, and otherwise throws an error naming the first absent
 * one.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.BadgeView;
import com.teltaria.zhanqiAndroid.R;

public final class IcMoreItemLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivItemImage;

    @NonNull
    public final BadgeView ivItemTips;

    @NonNull
    public final TextView tvCountdown;

    @NonNull
    public final TextView tvItemName;

    /**
     * Refers to the same ConstraintLayout as rootView, since bind passes the root for both.
     */
    @NonNull
    public final ConstraintLayout zqmMoreItemLinearLayout;

    private IcMoreItemLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivItemImage, @NonNull BadgeView ivItemTips,
            @NonNull TextView tvCountdown, @NonNull TextView tvItemName,
            @NonNull ConstraintLayout zqmMoreItemLinearLayout) {
        this.rootView = rootView;
        this.ivItemImage = ivItemImage;
        this.ivItemTips = ivItemTips;
        this.tvCountdown = tvCountdown;
        this.tvItemName = tvItemName;
        this.zqmMoreItemLinearLayout = zqmMoreItemLinearLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IcMoreItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the root carries no parent-derived layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IcMoreItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ic_more_item_layout, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent makes this call throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IcMoreItemLayoutBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one jumps to the error below.
        int id;
        // The shared id variable is reassigned before each lookup, so when a break fires it holds
        // exactly the ID that returned null. For instance, a missing tv_countdown after the image
        // and badge are found leaves id at R.id.tv_countdown.
        missingId: {
            id = R.id.iv_item_image;
            ImageView ivItemImage = rootView.findViewById(id);
            if (ivItemImage == null) {
                break missingId;
            }

            id = R.id.iv_item_tips;
            BadgeView ivItemTips = rootView.findViewById(id);
            if (ivItemTips == null) {
                break missingId;
            }

            id = R.id.tv_countdown;
            TextView tvCountdown = rootView.findViewById(id);
            if (tvCountdown == null) {
                break missingId;
            }

            id = R.id.tv_item_name;
            TextView tvItemName = rootView.findViewById(id);
            if (tvItemName == null) {
                break missingId;
            }

            ConstraintLayout zqmMoreItemLinearLayout = (ConstraintLayout) rootView;

            return new IcMoreItemLayoutBinding((ConstraintLayout) rootView, ivItemImage, ivItemTips,
                    tvCountdown, tvItemName, zqmMoreItemLinearLayout);
        }
        // The name comes from the root's resources, giving the package:id/entry form used in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
