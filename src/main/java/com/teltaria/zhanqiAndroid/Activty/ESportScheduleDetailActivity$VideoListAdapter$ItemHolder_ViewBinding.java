/*
 * Binds the five views of a VideoListAdapter item holder by id into the holder's public fields.
 * Construction fails if any id is missing or has another type. unbind clears the fields once and
 * throws IllegalStateException on a repeat call.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class ESportScheduleDetailActivity$VideoListAdapter$ItemHolder_ViewBinding implements Unbinder {
    private ESportScheduleDetailActivity.VideoListAdapter.ItemHolder target;

    @UiThread
    public ESportScheduleDetailActivity$VideoListAdapter$ItemHolder_ViewBinding(ESportScheduleDetailActivity.VideoListAdapter.ItemHolder target, View source) {
        this.target = target;

        target.videoItemCover = Utils.findRequiredViewAsType(source, R.id.video_item_cover, "field 'videoItemCover'", FrescoImage.class);
        target.videoItemTag = Utils.findRequiredViewAsType(source, R.id.video_item_tag, "field 'videoItemTag'", TextView.class);
        target.videoItemNickName = Utils.findRequiredViewAsType(source, R.id.video_item_nickName, "field 'videoItemNickName'", TextView.class);
        target.videoItemOnlineCount = Utils.findRequiredViewAsType(source, R.id.video_item_online_count, "field 'videoItemOnlineCount'", TextView.class);
        target.videoItemTitle = Utils.findRequiredViewAsType(source, R.id.video_item_title, "field 'videoItemTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ESportScheduleDetailActivity.VideoListAdapter.ItemHolder target = this.target;
        // A null target means the bindings were already cleared, so a repeat unbind is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All five fields are nulled, so any use of the holder after unbind fails with a
        // NullPointerException.
        target.videoItemCover = null;
        target.videoItemTag = null;
        target.videoItemNickName = null;
        target.videoItemOnlineCount = null;
        target.videoItemTitle = null;
    }
}
