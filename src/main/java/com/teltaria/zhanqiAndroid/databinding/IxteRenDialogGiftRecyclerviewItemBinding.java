/*
 * Binds a gift item row whose RelativeLayout root holds an icon, a right-hand line view, a name
 * and a price. inflate builds the row from R.layout.anchor_task_dialog_gift_recyclerview_item and
 * hands it to bind. bind resolves the four children by ID in a fixed order and throws a
 * NullPointerException naming the first one that is missing. The public final fields are set once
 * in the constructor and give callers typed access to each part of the row.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class IxteRenDialogGiftRecyclerviewItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout ixteRenDialogGiftItem;

    @NonNull
    public final FrescoImage ixteRenDialogGiftItemIcon;

    @NonNull
    public final View ixteRenDialogGiftItemLineRight;

    @NonNull
    public final TextView ixteRenDialogGiftItemName;

    @NonNull
    public final TextView ixteRenDialogGiftItemPrice;

    private IxteRenDialogGiftRecyclerviewItemBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RelativeLayout ixteRenDialogGiftItem,
            @NonNull FrescoImage ixteRenDialogGiftItemIcon,
            @NonNull View ixteRenDialogGiftItemLineRight,
            @NonNull TextView ixteRenDialogGiftItemName,
            @NonNull TextView ixteRenDialogGiftItemPrice) {
        this.rootView = rootView;
        this.ixteRenDialogGiftItem = ixteRenDialogGiftItem;
        this.ixteRenDialogGiftItemIcon = ixteRenDialogGiftItemIcon;
        this.ixteRenDialogGiftItemLineRight = ixteRenDialogGiftItemLineRight;
        this.ixteRenDialogGiftItemName = ixteRenDialogGiftItemName;
        this.ixteRenDialogGiftItemPrice = ixteRenDialogGiftItemPrice;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IxteRenDialogGiftRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IxteRenDialogGiftRecyclerviewItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout params; attaching happens through addView
        // afterwards. That way the returned binding wraps the row itself, not the parent. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.anchor_task_dialog_gift_recyclerview_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IxteRenDialogGiftRecyclerviewItemBinding bind(@NonNull View rootView) {
        // The root is the item container itself, so getRoot() and ixteRenDialogGiftItem are the
        // same view. A root that is not a RelativeLayout throws ClassCastException here.
        RelativeLayout ixteRenDialogGiftItem = (RelativeLayout) rootView;

        int id;
        // The labeled block is the single failure exit. For example, if icon and line views are
        // found but the name view is not, the block exits with id equal to
        // R.id.anchor_task_dialog_gift_item_name, and the price lookup never runs.
        missingId: {
            id = R.id.anchor_task_dialog_gift_item_icon;
            // findViewById infers its return type from the variable. A view of another class under
            // this ID fails with ClassCastException at this assignment, not with the missing-view
            // message.
            FrescoImage ixteRenDialogGiftItemIcon = rootView.findViewById(R.id.anchor_task_dialog_gift_item_icon);
            if (ixteRenDialogGiftItemIcon == null) {
                break missingId;
            }

            id = R.id.anchor_task_dialog_gift_item_line_right;
            View ixteRenDialogGiftItemLineRight = rootView.findViewById(R.id.anchor_task_dialog_gift_item_line_right);
            if (ixteRenDialogGiftItemLineRight == null) {
                break missingId;
            }

            id = R.id.anchor_task_dialog_gift_item_name;
            TextView ixteRenDialogGiftItemName = rootView.findViewById(R.id.anchor_task_dialog_gift_item_name);
            if (ixteRenDialogGiftItemName == null) {
                break missingId;
            }

            id = R.id.anchor_task_dialog_gift_item_price;
            TextView ixteRenDialogGiftItemPrice = rootView.findViewById(R.id.anchor_task_dialog_gift_item_price);
            if (ixteRenDialogGiftItemPrice == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order. Name and price are both
            // TextViews, so swapping them would still compile but would bind each field to the
            // other view.
            return new IxteRenDialogGiftRecyclerviewItemBinding((RelativeLayout) rootView, ixteRenDialogGiftItem,
                    ixteRenDialogGiftItemIcon, ixteRenDialogGiftItemLineRight, ixteRenDialogGiftItemName,
                    ixteRenDialogGiftItemPrice);
        }
        // The ID left in id is resolved to its package:id/entry name so the exception says which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
