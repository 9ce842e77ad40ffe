/*
 * Finds the grid view by id in the given root and stores it in the fragment's public field, and
 * unbind sets it to null. The lookup fails if the view is missing or is not a ScrollViewRecycler.
 * unbind may run only once; a second call throws.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.CustomView.ScrollViewRecycler;
import com.teltaria.zhanqiAndroid.R;

public class GameSortedIconFragment_ViewBinding implements Unbinder {
    private GameSortedIconFragment target;

    @UiThread
    public GameSortedIconFragment_ViewBinding(GameSortedIconFragment target, View source) {
        this.target = target;

        target.mChannelRecommendRv = Utils.findRequiredViewAsType(source, R.id.rv_channel_recommend, "field 'mChannelRecommendRv'", ScrollViewRecycler.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameSortedIconFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChannelRecommendRv = null;
    }
}
