/*
 * Fills LiveHolder's hot-live grid and its "more" button from the inflated row view, then nulls
 * both on unbind so the holder no longer references those views. Construction binds, and unbind
 * releases them once.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.CustomView.HomeRoomGridView;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class HomeRecommendListAdapter$LiveHolder_ViewBinding implements Unbinder {
    private HomeRecommendListAdapter .LiveHolder target;

    @UiThread
    public HomeRecommendListAdapter$LiveHolder_ViewBinding(HomeRecommendListAdapter .LiveHolder target, View source) {
        this .target = target;

        // Optional lookup: if the layout lacks this id, the field is left null instead of
        // throwing.
        target.homeHotLiveList = Utils.findOptionalViewAsType(source, R.id.home_hot_live_list, "field 'homeHotLiveList'", HomeRoomGridView.class);
        target.homeLiveMore = Utils.findOptionalViewAsType(source, R.id.home_live_more, "field 'homeLiveMore'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeRecommendListAdapter .LiveHolder target = this .target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so any later unbind hits the check above.
        this .target = null;

        target.homeHotLiveList = null;
        target.homeLiveMore = null;
    }
}
