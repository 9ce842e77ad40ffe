/*
 * Assigns a ChannelSubscribedAdapter.SubscribedHolder's game name text and remove icon from the
 * source view by resource id, failing when either is missing or has the wrong type. unbind clears
 * them again. The target field marks the binding as live, so once unbind nulls it, another unbind
 * call throws IllegalStateException.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;

public class ChannelSubscribedAdapter$SubscribedHolder_ViewBinding implements Unbinder {

    private ChannelSubscribedAdapter.SubscribedHolder target;

    @UiThread
    public ChannelSubscribedAdapter$SubscribedHolder_ViewBinding(ChannelSubscribedAdapter.SubscribedHolder holder,
            View source) {
        this.target = holder;
        holder.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
        holder.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelSubscribedAdapter.SubscribedHolder holder = this.target;
        if (holder != null) {
            this.target = null;
            holder.tvGameName = null;
            holder.ivRemove = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
