/*
 * Binds the three views of a ChannelAttentionAdapter.ItemViewHolder by resource id and releases
 * them again. The constructor looks up each id in the source view and assigns the view to the
 * holder's public field, failing if a view is missing or has the wrong type. unbind clears those
 * fields and the stored target, and a second unbind throws because the target is already null.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public class ChannelAttentionAdapter$ItemViewHolder_ViewBinding implements Unbinder {

    private ChannelAttentionAdapter.ItemViewHolder target;

    @UiThread
    public ChannelAttentionAdapter$ItemViewHolder_ViewBinding(ChannelAttentionAdapter.ItemViewHolder holder,
            View source) {
        this.target = holder;
        holder.itemTitle = Utils.findRequiredViewAsType(source, R.id.tv_channel_attention_item_title, "field 'itemTitle'",
                TextView.class);
        holder.itemImage = Utils.findRequiredViewAsType(source, R.id.iv_channel_attention_item_image, "field 'itemImage'",
                FrescoImage.class);
        holder.itemRemoveImage = Utils.findRequiredViewAsType(source, R.id.iv_channel_attention_item_remove, "field 'itemRemoveImage'",
                ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelAttentionAdapter.ItemViewHolder holder = this.target;
        // A non-null target means the fields are still bound.
        if (holder != null) {
            this.target = null;
            holder.itemTitle = null;
            holder.itemImage = null;
            holder.itemRemoveImage = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
