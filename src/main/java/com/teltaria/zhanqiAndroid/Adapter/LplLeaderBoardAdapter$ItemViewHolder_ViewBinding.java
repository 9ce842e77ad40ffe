/*
 * Connects the rank, name, description and team image fields of
 * LplLeaderBoardAdapter.ItemViewHolder to a row's views, and nulls them again on unbind.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class LplLeaderBoardAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private LplLeaderBoardAdapter.ItemViewHolder target;

    @UiThread
    public LplLeaderBoardAdapter$ItemViewHolder_ViewBinding(LplLeaderBoardAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has the wrong type, and names the
        // field in the error.
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
        target.fciTeamRank = Utils.findRequiredViewAsType(source, R.id.fci_team_rank, "field 'fciTeamRank'", FrescoImage.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LplLeaderBoardAdapter.ItemViewHolder target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNo = null;
        target.tvName = null;
        target.tvDescribe = null;
        target.fciTeamRank = null;
    }
}
