/*
 * Wraps item_channel_attention, a ConstraintLayout with a FrescoImage, an ImageView and a title
 * TextView. Both inflate overloads pass the new tree to bind, which resolves the three children
 * once and throws naming the first missing id. A layout change therefore shows up at inflation
 * rather than when a field is first used.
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

public final class ItemChannelAttentionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrescoImage ivChannelAttentionItemImage;

    @NonNull
    public final ImageView ivChannelAttentionItemRemove;

    @NonNull
    public final TextView tvChannelAttentionItemTitle;

    private ItemChannelAttentionBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrescoImage ivChannelAttentionItemImage, @NonNull ImageView ivChannelAttentionItemRemove,
            @NonNull TextView tvChannelAttentionItemTitle) {
        this.rootView = rootView;
        this.ivChannelAttentionItemImage = ivChannelAttentionItemImage;
        this.ivChannelAttentionItemRemove = ivChannelAttentionItemRemove;
        this.tvChannelAttentionItemTitle = tvChannelAttentionItemTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChannelAttentionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChannelAttentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params; attaching is done by addView below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_channel_attention, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChannelAttentionBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order is image, remove, title: if both the remove and title ids are missing,
        // the message names iv_channel_attention_item_remove.
        missingId: {
            id = R.id.iv_channel_attention_item_image;
            // The generic findViewById result is cast to FrescoImage on assignment, so a different
            // view type under this id throws ClassCastException rather than the missing-id
            // exception.
            FrescoImage ivChannelAttentionItemImage = rootView.findViewById(id);
            if (ivChannelAttentionItemImage == null) {
                break missingId;
            }

            id = R.id.iv_channel_attention_item_remove;
            ImageView ivChannelAttentionItemRemove = rootView.findViewById(id);
            if (ivChannelAttentionItemRemove == null) {
                break missingId;
            }

            id = R.id.tv_channel_attention_item_title;
            TextView tvChannelAttentionItemTitle = rootView.findViewById(id);
            if (tvChannelAttentionItemTitle == null) {
                break missingId;
            }

            // This is reached only after all three lookups succeed; the root cast throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new ItemChannelAttentionBinding((ConstraintLayout) rootView, ivChannelAttentionItemImage,
                    ivChannelAttentionItemRemove, tvChannelAttentionItemTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
