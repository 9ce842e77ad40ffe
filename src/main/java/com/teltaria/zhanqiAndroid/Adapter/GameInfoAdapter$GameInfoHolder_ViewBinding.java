/*
 * Wires a GameInfoHolder to its item layout. The constructor looks up the icon, name and status
 * views by id and stores them in the holder's public fields, and unbind clears them again. Each
 * lookup throws if its view is missing or of another type, so the layout must contain all three
 * ids.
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

public class GameInfoAdapter$GameInfoHolder_ViewBinding implements Unbinder {
    private GameInfoAdapter.GameInfoHolder target;

    @UiThread
    public GameInfoAdapter$GameInfoHolder_ViewBinding(GameInfoAdapter.GameInfoHolder target, View source) {
        this.target = target;
        target.fiIcon = Utils.findRequiredViewAsType(source, R.id.iv_channel_attention_item_image, "field 'fiIcon'", FrescoImage.class);
        target.tvGameName = Utils.findRequiredViewAsType(source,
                R.id.tv_channel_attention_item_title, "field 'tvGameName'", TextView.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_channel_attention_item_remove, "field 'ivStatus'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameInfoAdapter.GameInfoHolder target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fiIcon = null;
        target.tvGameName = null;
        target.ivStatus = null;
    }
}
