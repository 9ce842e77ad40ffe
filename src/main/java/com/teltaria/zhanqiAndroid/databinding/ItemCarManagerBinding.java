/*
 * Wraps item_car_manager, a ConstraintLayout row with a FrescoImage, an ImageView and three
 * TextViews for name, remaining days and the use label. Both inflate overloads end in bind, which
 * looks up all five children once and fails fast with the missing id's name, so adapters can write
 * to the fields directly.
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

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class ItemCarManagerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrescoImage fiImg;

    @NonNull
    public final ImageView ivUseTag;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRemainDay;

    @NonNull
    public final TextView tvUse;

    private ItemCarManagerBinding(@NonNull ConstraintLayout rootView, @NonNull FrescoImage fiImg,
            @NonNull ImageView ivUseTag, @NonNull TextView tvName, @NonNull TextView tvRemainDay,
            @NonNull TextView tvUse) {
        this.rootView = rootView;
        this.fiImg = fiImg;
        this.ivUseTag = ivUseTag;
        this.tvName = tvName;
        this.tvRemainDay = tvRemainDay;
        this.tvUse = tvUse;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCarManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCarManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params without attaching; addView below does the attaching,
        // so a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.item_car_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCarManagerBinding bind(@NonNull View rootView) {
        int id;
        // The five lookups run in field order, and the block is left at the first miss with id
        // still set: a layout missing tv_name and tv_use reports tv_name.
        missingId: {
            id = R.id.fi_img;
            // findViewById is generic, so its result is cast to FrescoImage on assignment; a view
            // of another type under fi_img throws ClassCastException instead of taking the
            // missing-id path.
            FrescoImage fiImg = rootView.findViewById(id);
            if (fiImg == null) {
                break missingId;
            }

            id = R.id.iv_use_tag;
            ImageView ivUseTag = rootView.findViewById(id);
            if (ivUseTag == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_remain_day;
            TextView tvRemainDay = rootView.findViewById(id);
            if (tvRemainDay == null) {
                break missingId;
            }

            id = R.id.tv_use;
            TextView tvUse = rootView.findViewById(id);
            if (tvUse == null) {
                break missingId;
            }

            // All five lookups succeeded here. Three arguments share the TextView type, so
            // swapping them would still compile but bind the wrong views.
            return new ItemCarManagerBinding((ConstraintLayout) rootView, fiImg, ivUseTag, tvName, tvRemainDay,
                    tvUse);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
