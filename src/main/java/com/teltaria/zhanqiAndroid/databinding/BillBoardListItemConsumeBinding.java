/*
 * Binds the views of the bill_board_list_item_consume layout to final typed fields so callers can
 * reach them without their own lookups. inflate builds the layout, optionally adds it to a parent,
 * and hands the root to bind. bind can also be called directly on a view inflated elsewhere. bind
 * resolves seven views by id under that root and only then constructs the binding, so an instance
 * always holds every view, and getRoot returns the RelativeLayout it was made from.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class BillBoardListItemConsumeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flBillAvatar;

    @NonNull
    public final FrescoImage ivBillAvatar;

    @NonNull
    public final ImageView ivBillGender;

    @NonNull
    public final ImageView ivBillLevel;

    @NonNull
    public final TextView tvBillName;

    @NonNull
    public final TextView tvBillNo;

    @NonNull
    public final TextView tvBillScore;

    /**
     * Arguments are positional and several share a type (two ImageViews, three TextViews), so
     * swapping two of them in the bind call still compiles but fills the wrong fields.
     */
    private BillBoardListItemConsumeBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flBillAvatar,
            @NonNull FrescoImage ivBillAvatar, @NonNull ImageView ivBillGender, @NonNull ImageView ivBillLevel,
            @NonNull TextView tvBillName, @NonNull TextView tvBillNo, @NonNull TextView tvBillScore) {
        this.rootView = rootView;
        this.flBillAvatar = flBillAvatar;
        this.ivBillAvatar = ivBillAvatar;
        this.ivBillGender = ivBillGender;
        this.ivBillLevel = ivBillLevel;
        this.tvBillName = tvBillName;
        this.tvBillNo = tvBillNo;
        this.tvBillScore = tvBillScore;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BillBoardListItemConsumeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is attached nowhere and gets no layout params derived from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BillBoardListItemConsumeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the layout's own root rather than
        // parent, which is what bind needs; parent is still used to build the root's layout
        // params.
        View root = inflater.inflate(R.layout.bill_board_list_item_consume, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so a null parent at this point throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BillBoardListItemConsumeBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one is reported by its resource name.
        int id;
        // If tv_bill_no is absent, the five lookups before it succeed, id is left at
        // R.id.tv_bill_no, the break skips tv_bill_score, and the error message ends in
        // id/tv_bill_no.
        missingId: {
            id = R.id.fl_bill_avatar;
            FrameLayout flBillAvatar = rootView.findViewById(id);
            if (flBillAvatar == null) {
                break missingId;
            }
            id = R.id.iv_bill_avatar;
            FrescoImage ivBillAvatar = rootView.findViewById(id);
            if (ivBillAvatar == null) {
                break missingId;
            }
            id = R.id.iv_bill_gender;
            ImageView ivBillGender = rootView.findViewById(id);
            if (ivBillGender == null) {
                break missingId;
            }
            id = R.id.iv_bill_level;
            ImageView ivBillLevel = rootView.findViewById(id);
            if (ivBillLevel == null) {
                break missingId;
            }
            id = R.id.tv_bill_name;
            TextView tvBillName = rootView.findViewById(id);
            if (tvBillName == null) {
                break missingId;
            }
            id = R.id.tv_bill_no;
            TextView tvBillNo = rootView.findViewById(id);
            if (tvBillNo == null) {
                break missingId;
            }
            id = R.id.tv_bill_score;
            TextView tvBillScore = rootView.findViewById(id);
            if (tvBillScore == null) {
                break missingId;
            }
            // The cast runs only after all seven lookups succeed; a root that is not a
            // RelativeLayout throws ClassCastException here instead of a missing-view error.
            return new BillBoardListItemConsumeBinding((RelativeLayout) rootView, flBillAvatar,
                    ivBillAvatar, ivBillGender, ivBillLevel, tvBillName, tvBillNo, tvBillScore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
