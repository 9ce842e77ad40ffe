/*
 * Fills the public view fields of a UserOrderListAdapter item holder from an inflated row, and
 * later clears them. The constructor finds fourteen views by resource id and writes each one into
 * the holder. unbind drops the holder reference first and then nulls the same fields, so a second
 * unbind throws. ButterKnife.bind, called in the holder's constructor, finds this class by the
 * holder's class name.
 */
package com.teltaria.xplay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.xplay.R;

public class UserOrderListAdapter$ItemHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound; it is set to null by unbind.
     */
    private UserOrderListAdapter.ItemHolder target;

    @UiThread
    public UserOrderListAdapter$ItemHolder_ViewBinding(UserOrderListAdapter.ItemHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row layout or the view has a different
        // class, and the quoted field name goes into the error. A layout without one of these ids
        // therefore fails as soon as the holder is created.
        target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.fiAvatar = Utils.findRequiredViewAsType(source, R.id.fi_avatar, "field 'fiAvatar'", FrescoImage.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
        target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
        target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
        target.tvOrderStartTime = Utils.findRequiredViewAsType(source, R.id.tv_order_start_time, "field 'tvOrderStartTime'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.tvConnect = Utils.findRequiredViewAsType(source, R.id.tv_connect, "field 'tvConnect'", TextView.class);
        // The three action buttons are required too, even though setData hides them for most
        // statuses; hiding them with GONE keeps them in the layout.
        target.tvCancelOrder = Utils.findRequiredViewAsType(source, R.id.tv_cancel_order, "field 'tvCancelOrder'", TextView.class);
        target.tvCompleteConfirm = Utils.findRequiredViewAsType(source, R.id.tv_complete_confirm, "field 'tvCompleteConfirm'", TextView.class);
        target.tvReview = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'tvReview'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserOrderListAdapter.ItemHolder target = this.target;
        // Guards against a second unbind, which would otherwise run on a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the holder has no views, and setData on it would throw a
        // NullPointerException.
        target.tvOrderCreateTime = null;
        target.tvStatus = null;
        target.fiAvatar = null;
        target.tvNickname = null;
        target.ivGender = null;
        target.tvGameName = null;
        target.tvOrderPrice = null;
        target.tvOrderStartTime = null;
        target.tvRemark = null;
        target.tvOrderStatus = null;
        target.tvConnect = null;
        target.tvCancelOrder = null;
        target.tvCompleteConfirm = null;
        target.tvReview = null;
    }
}
