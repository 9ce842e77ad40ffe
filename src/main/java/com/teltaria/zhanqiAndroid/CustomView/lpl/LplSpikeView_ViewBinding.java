/*
 * Binds six views of an LplSpikeView layout into that view's public fields with ButterKnife
 * helpers, and unbind sets those fields back to null. No click listeners are attached here. The
 * one-argument constructor uses the view itself as the lookup root.
 */
package com.teltaria.zhanqiAndroid.CustomView.lpl;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class LplSpikeView_ViewBinding implements Unbinder {
    private LplSpikeView target;

    @UiThread
    public LplSpikeView_ViewBinding(LplSpikeView target) {
        this(target, target);
    }

    @UiThread
    public LplSpikeView_ViewBinding(LplSpikeView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or has a different type, naming the field in the
        // message.
        target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", RelativeLayout.class);
        target.tvSpikeLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_spike_left_time, "field 'tvSpikeLeftTime'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvGiftPrice = Utils.findRequiredViewAsType(source, R.id.tv_gift_price, "field 'tvGiftPrice'", TextView.class);
        target.tvRedTeamCommit = Utils.findRequiredViewAsType(source, R.id.tv_red_team_commit, "field 'tvRedTeamCommit'", TextView.class);
        target.tvBlueTeamCommit = Utils.findRequiredViewAsType(source, R.id.tv_blue_team_commit, "field 'tvBlueTeamCommit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LplSpikeView target = this.target;
        // A second unbind throws here, since the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainView = null;
        target.tvSpikeLeftTime = null;
        target.tvDesc = null;
        target.tvGiftPrice = null;
        target.tvRedTeamCommit = null;
        target.tvBlueTeamCommit = null;
    }
}
