/*
 * Binds a LinearLayout item layout holding a FrescoImage and two TextViews. inflate inflates
 * without attaching, adds the root to the parent when asked, and calls bind. bind finds the three
 * children by ID in order and either builds the binding or throws an error naming the first one
 * not found.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class ItemAlbumRelatedAnchorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrescoImage fiAnchorAvatar;

    @NonNull
    public final TextView tvAnchorFollowCnt;

    @NonNull
    public final TextView tvAnchorName;

    private ItemAlbumRelatedAnchorBinding(@NonNull LinearLayout rootView,
            @NonNull FrescoImage fiAnchorAvatar, @NonNull TextView tvAnchorFollowCnt,
            @NonNull TextView tvAnchorName) {
        this.rootView = rootView;
        this.fiAnchorAvatar = fiAnchorAvatar;
        this.tvAnchorFollowCnt = tvAnchorFollowCnt;
        this.tvAnchorName = tvAnchorName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAlbumRelatedAnchorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAlbumRelatedAnchorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching stays false so inflate returns the item root; addView below attaches it
        // instead and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_album_related_anchor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAlbumRelatedAnchorBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one jumps to the error below.
        int id;
        // With fi_anchor_avatar present and tv_anchor_follow_cnt missing, the second break fires
        // and the message names tv_anchor_follow_cnt, even if tv_anchor_name is also absent.
        missingId: {
            id = R.id.fi_anchor_avatar;
            FrescoImage fiAnchorAvatar = rootView.findViewById(id);
            if (fiAnchorAvatar == null) {
                break missingId;
            }

            id = R.id.tv_anchor_follow_cnt;
            TextView tvAnchorFollowCnt = rootView.findViewById(id);
            if (tvAnchorFollowCnt == null) {
                break missingId;
            }

            id = R.id.tv_anchor_name;
            TextView tvAnchorName = rootView.findViewById(id);
            if (tvAnchorName == null) {
                break missingId;
            }

            // The root is cast to LinearLayout without a check, so any other root class throws
            // ClassCastException.
            return new ItemAlbumRelatedAnchorBinding((LinearLayout) rootView, fiAnchorAvatar,
                    tvAnchorFollowCnt, tvAnchorName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins the fixed prefix with the full resource name of the failing ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
