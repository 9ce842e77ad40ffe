/*
 * Binds a TitleViewHolder's layout field to the title_layout view inside source, failing if that
 * view is absent or is not a FirstLevelTitleLayout; unbind clears the field again and throws if
 * called a second time.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.FirstLevelTitleLayout;

import butterknife.internal.Utils;

public class AmazingChannelAdapter$TitleViewHolder_ViewBinding implements Unbinder {
    private AmazingChannelAdapter.TitleViewHolder holder;

    @UiThread
    public AmazingChannelAdapter$TitleViewHolder_ViewBinding(AmazingChannelAdapter.TitleViewHolder target, View source) {
        this.holder = target;

        target.layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'layout'", FirstLevelTitleLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AmazingChannelAdapter.TitleViewHolder holder = this.holder;
        if(holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the field so that any later unbind call hits the check above.
        this.holder = null;

        holder.layout = null;
    }
}
