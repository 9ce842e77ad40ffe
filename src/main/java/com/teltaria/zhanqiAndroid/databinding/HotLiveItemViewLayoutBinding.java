/*
 * Binds the views of one list-row layout to typed fields so callers can reach them without
 * repeated lookups. The inflate methods build the layout from its resource and always hand the
 * root to bind. bind looks up eleven child views by ID in a fixed order, then either builds the
 * binding or throws an error naming the first ID it could not find. The root must be a
 * LinearLayout, and both the hotLiveItemView field and getRoot expose that same root object. Every
 * field is final and only bind calls the constructor, so a binding never changes once built.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.ZQCardView;
import com.teltaria.zhanqiAndroid.R;

public final class HotLiveItemViewLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZQCardView cdContainer;

    @NonNull
    public final FrescoImage hotLiveItemCover;

    @NonNull
    public final TextView hotLiveItemNickName;

    @NonNull
    public final TextView hotLiveItemOnlineCount;

    @NonNull
    public final FrescoImage hotLiveItemTagNormal;

    @NonNull
    public final FrameLayout hotLiveItemTagSpecial;

    @NonNull
    public final FrescoImage hotLiveItemTagSpecialBackground;

    @NonNull
    public final TextView hotLiveItemTagSpecialLeft;

    @NonNull
    public final TextView hotLiveItemTagSpecialRight;

    @NonNull
    public final FrescoImage hotLiveItemTagSystem;

    @NonNull
    public final TextView hotLiveItemTitle;

    /**
     * Refers to the same LinearLayout as rootView, because bind passes the root in both positions.
     */
    @NonNull
    public final LinearLayout hotLiveItemView;

    /**
     * Private, so the only way to get an instance is through bind, which has already checked that
     * every argument is non-null.
     */
    private HotLiveItemViewLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ZQCardView cdContainer, @NonNull FrescoImage hotLiveItemCover,
            @NonNull TextView hotLiveItemNickName, @NonNull TextView hotLiveItemOnlineCount,
            @NonNull FrescoImage hotLiveItemTagNormal, @NonNull FrameLayout hotLiveItemTagSpecial,
            @NonNull FrescoImage hotLiveItemTagSpecialBackground,
            @NonNull TextView hotLiveItemTagSpecialLeft, @NonNull TextView hotLiveItemTagSpecialRight,
            @NonNull FrescoImage hotLiveItemTagSystem, @NonNull TextView hotLiveItemTitle,
            @NonNull LinearLayout hotLiveItemView) {
        this.rootView = rootView;
        this.cdContainer = cdContainer;
        this.hotLiveItemCover = hotLiveItemCover;
        this.hotLiveItemNickName = hotLiveItemNickName;
        this.hotLiveItemOnlineCount = hotLiveItemOnlineCount;
        this.hotLiveItemTagNormal = hotLiveItemTagNormal;
        this.hotLiveItemTagSpecial = hotLiveItemTagSpecial;
        this.hotLiveItemTagSpecialBackground = hotLiveItemTagSpecialBackground;
        this.hotLiveItemTagSpecialLeft = hotLiveItemTagSpecialLeft;
        this.hotLiveItemTagSpecialRight = hotLiveItemTagSpecialRight;
        this.hotLiveItemTagSystem = hotLiveItemTagSystem;
        this.hotLiveItemTitle = hotLiveItemTitle;
        this.hotLiveItemView = hotLiveItemView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HotLiveItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root gets no layout parameters from a container and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HotLiveItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater still receives the parent, so it can build matching layout parameters, but
        // it is always told not to attach. Attaching is done by hand below, so the returned root
        // is the inflated view itself and not the parent.
        View root = inflater.inflate(R.layout.hot_live_item_view_layout, parent, false);
        // When attachToParent is true the parent must be non-null, or addView is called on null
        // and throws.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing child ID throws while the view is already
        // added to the parent.
        return bind(root);
    }

    @NonNull
    public static HotLiveItemViewLayoutBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one jumps to the error below.
        int id;
        // Falling through any break leaves id holding the ID that just failed, which the code
        // after the block turns into the error message; reaching the return skips that code
        // entirely.
        missingId: {
            id = R.id.cd_container;
            // findViewById searches the root and its descendants, and the assignment casts the
            // result to the field's type, so a view with this ID but a different class throws
            // ClassCastException here.
            ZQCardView cdContainer = rootView.findViewById(id);
            if (cdContainer == null) {
                break missingId;
            }

            id = R.id.hot_live_item_cover;
            FrescoImage hotLiveItemCover = rootView.findViewById(id);
            if (hotLiveItemCover == null) {
                break missingId;
            }

            id = R.id.hot_live_item_nickName;
            TextView hotLiveItemNickName = rootView.findViewById(id);
            if (hotLiveItemNickName == null) {
                break missingId;
            }

            id = R.id.hot_live_item_online_count;
            TextView hotLiveItemOnlineCount = rootView.findViewById(id);
            if (hotLiveItemOnlineCount == null) {
                break missingId;
            }

            id = R.id.hot_live_item_tag_normal;
            FrescoImage hotLiveItemTagNormal = rootView.findViewById(id);
            if (hotLiveItemTagNormal == null) {
                break missingId;
            }

            id = R.id.hot_live_item_tag_special;
            FrameLayout hotLiveItemTagSpecial = rootView.findViewById(id);
            if (hotLiveItemTagSpecial == null) {
                break missingId;
            }

            id = R.id.hot_live_item_tag_special_background;
            FrescoImage hotLiveItemTagSpecialBackground = rootView.findViewById(id);
            if (hotLiveItemTagSpecialBackground == null) {
                break missingId;
            }

            id = R.id.hot_live_item_tag_special_left;
            TextView hotLiveItemTagSpecialLeft = rootView.findViewById(id);
            if (hotLiveItemTagSpecialLeft == null) {
                break missingId;
            }

            id = R.id.hot_live_item_tag_special_right;
            TextView hotLiveItemTagSpecialRight = rootView.findViewById(id);
            if (hotLiveItemTagSpecialRight == null) {
                break missingId;
            }

            id = R.id.hot_live_item_tag_system;
            FrescoImage hotLiveItemTagSystem = rootView.findViewById(id);
            if (hotLiveItemTagSystem == null) {
                break missingId;
            }

            id = R.id.hot_live_item_title;
            TextView hotLiveItemTitle = rootView.findViewById(id);
            if (hotLiveItemTitle == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a layout whose top-level view is not a
            // LinearLayout throws ClassCastException instead of the missing-view error.
            LinearLayout hotLiveItemView = (LinearLayout) rootView;

            return new HotLiveItemViewLayoutBinding((LinearLayout) rootView, cdContainer,
                    hotLiveItemCover, hotLiveItemNickName, hotLiveItemOnlineCount,
                    hotLiveItemTagNormal, hotLiveItemTagSpecial, hotLiveItemTagSpecialBackground,
                    hotLiveItemTagSpecialLeft, hotLiveItemTagSpecialRight, hotLiveItemTagSystem,
                    hotLiveItemTitle, hotLiveItemView);
        }
        // getResourceName returns the full package:type/entry form. For example, if the cover
        // lookup succeeds but the nick-name lookup returns null, id still equals
        // R.id.hot_live_item_nickName and the message ends with that entry's full name.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that name, and nothing is returned on this
        // path.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
