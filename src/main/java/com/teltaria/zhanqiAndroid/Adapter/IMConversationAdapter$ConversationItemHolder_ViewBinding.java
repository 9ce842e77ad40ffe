/*
 * Fills the view fields of ConversationItemHolder from a row's layout and clears them again.
 * ButterKnife.bind in ConversationItemHolder's constructor leads here. The constructor finds each
 * required view by id and casts it to the field's type. The string passed with each lookup names
 * the field.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.BadgeView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class IMConversationAdapter$ConversationItemHolder_ViewBinding implements Unbinder {
    private IMConversationAdapter.ConversationItemHolder target;

    @UiThread
    public IMConversationAdapter$ConversationItemHolder_ViewBinding(IMConversationAdapter.ConversationItemHolder target, View source) {
        this.target = target;

        target.sdvAvatar = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'sdvAvatar'", FrescoImage.class);
        target.ivOfficialV = Utils.findRequiredViewAsType(source, R.id.iv_official_v, "field 'ivOfficialV'", ImageView.class);
        target.ivAnchorSign = Utils.findRequiredViewAsType(source, R.id.iv_anchor_sign, "field 'ivAnchorSign'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'tvTitle'", TextView.class);
        target.ivOfficialSign = Utils.findRequiredViewAsType(source, R.id.iv_official_sign,  "field 'ivOfficialSign'", ImageView.class);
        target.ivBlackSign = Utils.findRequiredViewAsType(source, R.id.iv_block_sign, "field 'ivBlackSign'", ImageView.class);
        target.tvLastMsg = Utils.findRequiredViewAsType(source, R.id.tv_last_msg, "field 'tvLastMsg'", TextView.class);
        target.tvLastMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_last_msg_time, "field 'tvLastMsgTime'", TextView.class);
        target.badgeUnread = Utils.findRequiredViewAsType(source, R.id.badge_unread, "field 'badgeUnread'", BadgeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IMConversationAdapter.ConversationItemHolder target = this.target;
        // A second unbind throws, because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target reference is dropped before the fields are cleared, so the holder's views can
        // be released after unbinding.
        this.target = null;

        target.sdvAvatar = null;
        target.ivOfficialV = null;
        target.ivAnchorSign = null;
        target.tvTitle = null;
        target.ivOfficialSign = null;
        target.ivBlackSign = null;
        target.tvLastMsg = null;
        target.tvLastMsgTime = null;
        target.badgeUnread = null;
    }
}
