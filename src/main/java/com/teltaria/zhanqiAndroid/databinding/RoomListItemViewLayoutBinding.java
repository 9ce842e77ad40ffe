/*
 * Binds the room_list_item_view_layout layout: it keeps a LinearLayout root plus fifteen child
 * references, made up of one ZQCardView, five FrescoImage views, one FrameLayout and seven
 * TextView views, with contentView being the root itself. Inflation always ends in bind. bind
 * first casts the root, then runs fourteen id lookups in a fixed order. It returns a binding only
 * when every lookup succeeds and otherwise throws, naming the first absent id. After construction
 * the fields are final and never reassigned.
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

public final class RoomListItemViewLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not found by id: bind assigns the root view to this field, so contentView and getRoot return
     * the same object and changes through either affect one LinearLayout.
     */
    @NonNull
    public final LinearLayout contentView;

    @NonNull
    public final ZQCardView coverContainer;

    @NonNull
    public final FrescoImage listItemCover;

    @NonNull
    public final FrescoImage listItemLiveStatus;

    @NonNull
    public final TextView listItemLocation;

    @NonNull
    public final TextView listItemNickName;

    @NonNull
    public final TextView listItemOnlineCount;

    @NonNull
    public final FrescoImage listItemTagCommon;

    /**
     * The background, left and right views are looked up from rootView, not from this FrameLayout,
     * so bind itself does not require them to be its children.
     */
    @NonNull
    public final FrameLayout listItemTagSpecial;

    @NonNull
    public final FrescoImage listItemTagSpecialBackground;

    @NonNull
    public final TextView listItemTagSpecialLeft;

    @NonNull
    public final TextView listItemTagSpecialRight;

    @NonNull
    public final FrescoImage listItemTagSystem;

    @NonNull
    public final TextView listItemTitle;

    @NonNull
    public final TextView tvRoomEndRecommendTag;

    /**
     * Seven TextView and five FrescoImage parameters share types, so swapping two of them in the
     * call from bind would compile yet attach views to the wrong fields; the parameter order must
     * match that call exactly.
     */
    private RoomListItemViewLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contentView, @NonNull ZQCardView coverContainer,
            @NonNull FrescoImage listItemCover, @NonNull FrescoImage listItemLiveStatus,
            @NonNull TextView listItemLocation, @NonNull TextView listItemNickName,
            @NonNull TextView listItemOnlineCount, @NonNull FrescoImage listItemTagCommon,
            @NonNull FrameLayout listItemTagSpecial,
            @NonNull FrescoImage listItemTagSpecialBackground,
            @NonNull TextView listItemTagSpecialLeft, @NonNull TextView listItemTagSpecialRight,
            @NonNull FrescoImage listItemTagSystem, @NonNull TextView listItemTitle,
            @NonNull TextView tvRoomEndRecommendTag) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.coverContainer = coverContainer;
        this.listItemCover = listItemCover;
        this.listItemLiveStatus = listItemLiveStatus;
        this.listItemLocation = listItemLocation;
        this.listItemNickName = listItemNickName;
        this.listItemOnlineCount = listItemOnlineCount;
        this.listItemTagCommon = listItemTagCommon;
        this.listItemTagSpecial = listItemTagSpecial;
        this.listItemTagSpecialBackground = listItemTagSpecialBackground;
        this.listItemTagSpecialLeft = listItemTagSpecialLeft;
        this.listItemTagSpecialRight = listItemTagSpecialRight;
        this.listItemTagSystem = listItemTagSystem;
        this.listItemTitle = listItemTitle;
        this.tvRoomEndRecommendTag = tvRoomEndRecommendTag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root passed to bind, which is the same object as contentView.
        return rootView;
    }

    @NonNull
    public static RoomListItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the returned root stands alone until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomListItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout's root, not the parent; attaching is
        // then done by hand, so attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.room_list_item_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomListItemViewLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The cast to LinearLayout comes before any lookup, so a root of another type throws
        // ClassCastException at once, never the missing-view NullPointerException.
        missingId: {
            // The root view itself serves as the content view
            LinearLayout contentView = (LinearLayout) rootView;

            // cover_container is the first id searched, so if it is absent the exception names it
            // and none of the other thirteen lookups run.
            id = R.id.cover_container;
            ZQCardView coverContainer = rootView.findViewById(id);
            if (coverContainer == null) {
                break missingId;
            }

            id = R.id.list_item_cover;
            FrescoImage listItemCover = rootView.findViewById(id);
            if (listItemCover == null) {
                break missingId;
            }

            id = R.id.list_item_live_status;
            FrescoImage listItemLiveStatus = rootView.findViewById(id);
            if (listItemLiveStatus == null) {
                break missingId;
            }

            id = R.id.list_item_location;
            TextView listItemLocation = rootView.findViewById(id);
            if (listItemLocation == null) {
                break missingId;
            }

            id = R.id.list_item_nickName;
            TextView listItemNickName = rootView.findViewById(id);
            if (listItemNickName == null) {
                break missingId;
            }

            id = R.id.list_item_online_count;
            TextView listItemOnlineCount = rootView.findViewById(id);
            if (listItemOnlineCount == null) {
                break missingId;
            }

            id = R.id.list_item_tag_common;
            FrescoImage listItemTagCommon = rootView.findViewById(id);
            if (listItemTagCommon == null) {
                break missingId;
            }

            // Found like the other children; a null here stops the block before the three
            // tag_special views below are searched.
            id = R.id.list_item_tag_special;
            FrameLayout listItemTagSpecial = rootView.findViewById(id);
            if (listItemTagSpecial == null) {
                break missingId;
            }

            id = R.id.list_item_tag_special_background;
            FrescoImage listItemTagSpecialBackground = rootView.findViewById(id);
            if (listItemTagSpecialBackground == null) {
                break missingId;
            }

            id = R.id.list_item_tag_special_left;
            TextView listItemTagSpecialLeft = rootView.findViewById(id);
            if (listItemTagSpecialLeft == null) {
                break missingId;
            }

            id = R.id.list_item_tag_special_right;
            TextView listItemTagSpecialRight = rootView.findViewById(id);
            if (listItemTagSpecialRight == null) {
                break missingId;
            }

            id = R.id.list_item_tag_system;
            FrescoImage listItemTagSystem = rootView.findViewById(id);
            if (listItemTagSystem == null) {
                break missingId;
            }

            id = R.id.list_item_title;
            TextView listItemTitle = rootView.findViewById(id);
            if (listItemTitle == null) {
                break missingId;
            }

            // This is the last lookup; only when it succeeds does construction happen, so any
            // binding returned holds fourteen non-null child views besides the root.
            id = R.id.tv_room_end_recommend_tag;
            TextView tvRoomEndRecommendTag = rootView.findViewById(id);
            if (tvRoomEndRecommendTag == null) {
                break missingId;
            }

            // The second cast is on the same object as contentView and cannot fail here, since the
            // first cast already passed.
            return new RoomListItemViewLayoutBinding((LinearLayout) rootView, contentView,
                    coverContainer, listItemCover, listItemLiveStatus, listItemLocation,
                    listItemNickName, listItemOnlineCount, listItemTagCommon, listItemTagSpecial,
                    listItemTagSpecialBackground, listItemTagSpecialLeft, listItemTagSpecialRight,
                    listItemTagSystem, listItemTitle, tvRoomEndRecommendTag);
        }
        // getResourceName converts the failing int id into its full resource name for the message;
        // if tv_room_end_recommend_tag alone were missing, that name would appear after the fixed
        // prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
