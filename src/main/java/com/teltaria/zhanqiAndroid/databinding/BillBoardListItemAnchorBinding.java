/*
 * Holds the views of one anchor row in a billboard list: an avatar frame and image, gender, level
 * and live-status icons, and name, rank and score texts under a RelativeLayout root. The inflate
 * overloads create the row from bill_board_list_item_anchor and pass its root to bind. bind
 * resolves the eight children in declaration order and builds the holder only after every one is
 * found, so each field refers to a live view of that row. Callers fill the row through the fields
 * and add it to a parent through getRoot.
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

public final class BillBoardListItemAnchorBinding implements ViewBinding {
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
    public final ImageView ivBillLiveStatus;

    @NonNull
    public final TextView tvBillName;

    @NonNull
    public final TextView tvBillNo;

    @NonNull
    public final TextView tvBillScore;

    private BillBoardListItemAnchorBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flBillAvatar,
            @NonNull FrescoImage ivBillAvatar, @NonNull ImageView ivBillGender, @NonNull ImageView ivBillLevel,
            @NonNull ImageView ivBillLiveStatus, @NonNull TextView tvBillName, @NonNull TextView tvBillNo,
            @NonNull TextView tvBillScore) {
        this.rootView = rootView;
        this.flBillAvatar = flBillAvatar;
        this.ivBillAvatar = ivBillAvatar;
        this.ivBillGender = ivBillGender;
        this.ivBillLevel = ivBillLevel;
        this.ivBillLiveStatus = ivBillLiveStatus;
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
    public static BillBoardListItemAnchorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BillBoardListItemAnchorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching returns the row root itself, which bind casts to
        // RelativeLayout; attaching the parent instead would return the parent and break that
        // cast. addView runs only when attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.bill_board_list_item_anchor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BillBoardListItemAnchorBinding bind(@NonNull View rootView) {
        int id;
        // Each of the eight steps writes its ID into id before searching, and a null result breaks
        // out with id unchanged. If tv_bill_no is missing, six lookups succeed, the seventh
        // breaks, and the score lookup never runs.
        missingId: {
            id = R.id.fl_bill_avatar;
            // findViewById searches the whole subtree, so the avatar image is found whether or not
            // it sits inside this frame; nesting is not checked.
            FrameLayout flBillAvatar = (FrameLayout) rootView.findViewById(id);
            if (flBillAvatar == null) {
                break missingId;
            }

            id = R.id.iv_bill_avatar;
            // A view with this ID that is not a FrescoImage makes the cast throw
            // ClassCastException rather than reaching the missing-ID message.
            FrescoImage ivBillAvatar = (FrescoImage) rootView.findViewById(id);
            if (ivBillAvatar == null) {
                break missingId;
            }

            id = R.id.iv_bill_gender;
            ImageView ivBillGender = (ImageView) rootView.findViewById(id);
            if (ivBillGender == null) {
                break missingId;
            }

            id = R.id.iv_bill_level;
            ImageView ivBillLevel = (ImageView) rootView.findViewById(id);
            if (ivBillLevel == null) {
                break missingId;
            }

            id = R.id.iv_bill_live_status;
            ImageView ivBillLiveStatus = (ImageView) rootView.findViewById(id);
            if (ivBillLiveStatus == null) {
                break missingId;
            }

            id = R.id.tv_bill_name;
            TextView tvBillName = (TextView) rootView.findViewById(id);
            if (tvBillName == null) {
                break missingId;
            }

            id = R.id.tv_bill_no;
            TextView tvBillNo = (TextView) rootView.findViewById(id);
            if (tvBillNo == null) {
                break missingId;
            }

            id = R.id.tv_bill_score;
            TextView tvBillScore = (TextView) rootView.findViewById(id);
            if (tvBillScore == null) {
                break missingId;
            }

            // Runs only after all eight checks pass; the root is cast to RelativeLayout, matching
            // the type returned by getRoot.
            return new BillBoardListItemAnchorBinding((RelativeLayout) rootView, flBillAvatar, ivBillAvatar,
                    ivBillGender, ivBillLevel, ivBillLiveStatus, tvBillName, tvBillNo, tvBillScore);
        }
        // Only a break reaches this point, and getResourceName turns the ID still held in id into
        // its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
