/*
 * Binds each annotated field of a RoomListItemView to its child view by id, checking the type, and
 * unbind clears them all again, after which a second unbind fails. Each lookup passes a field
 * description that appears in the error when the view is missing or of the wrong type.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

/**
 * RoomListItemView 的视图绑定
 */

public class RoomListItemView_ViewBinding implements Unbinder {
    private RoomListItemView target;

    @UiThread
    public RoomListItemView_ViewBinding(RoomListItemView target) {
        // With only a target, the view searches its own children.
        this(target, target);
    }

    @UiThread
    public RoomListItemView_ViewBinding(RoomListItemView target, View source) {
        // Kept so unbind can reach the fields; clearing it there marks the binding as released.
        this.target = target;

        // Each required lookup throws if the id is absent from source or the view is not of the
        // stated class, so a layout lacking any of these ids fails here.
        target.coverImage = Utils.findRequiredViewAsType(source, R.id.list_item_cover, "field 'coverImage'", FrescoImage.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.list_item_title, "field 'titleView'", TextView.class);
        target.nickNameView = Utils.findRequiredViewAsType(source, R.id.list_item_nickName, "field 'nickNameView'", TextView.class);
        target.onlineView = Utils.findRequiredViewAsType(source, R.id.list_item_online_count, "field 'onlineView'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.list_item_location, "field 'tvLocation'", TextView.class);
        target.tvLiveStatusView = Utils.findRequiredViewAsType(source, R.id.list_item_live_status, "field 'tvLiveStatusView'", FrescoImage.class);
        target.fiCommonTag = Utils.findRequiredViewAsType(source, R.id.list_item_tag_common, "field 'fiCommonTag'", FrescoImage.class);
        // The field is a plain View, so it is found without a type check.
        target.fiSpecialTag = Utils.findRequiredView(source, R.id.list_item_tag_special, "field 'fiSpecialTag'");
        target.fiSpecialTagBackground = Utils.findRequiredViewAsType(source, R.id.list_item_tag_special_background, "field 'fiSpecialTagBackground'", FrescoImage.class);
        target.tvSpecialTagLeft = Utils.findRequiredViewAsType(source, R.id.list_item_tag_special_left, "field 'tvSpecialTagLeft'", TextView.class);
        target.tvSpecialTagRight = Utils.findRequiredViewAsType(source, R.id.list_item_tag_special_right, "field 'tvSpecialTagRight'", TextView.class);
        target.fiSystemTag = Utils.findRequiredViewAsType(source, R.id.list_item_tag_system, "field 'fiSystemTag'", FrescoImage.class);
        target.tvRoomEndRecommendTag = Utils.findRequiredViewAsType(source, R.id.tv_room_end_recommend_tag, "field 'tvRoomEndRecommendTag'", TextView.class);


    }

    @Override
    @CallSuper
    public void unbind() {
        RoomListItemView target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Afterwards the item's setters that check for null, such as setTitleView, return early,
        // while setters without that check fail on use.
        target.coverImage = null;
        target.titleView = null;
        target.nickNameView = null;
        target.onlineView = null;
        target.tvLocation = null;
        target.tvLiveStatusView = null;
        target.fiCommonTag = null;
        target.fiSpecialTag = null;
        target.fiSpecialTagBackground = null;
        target.tvSpecialTagLeft = null;
        target.tvSpecialTagRight = null;
        target.fiSystemTag = null;
        target.tvRoomEndRecommendTag = null;
    }
}
