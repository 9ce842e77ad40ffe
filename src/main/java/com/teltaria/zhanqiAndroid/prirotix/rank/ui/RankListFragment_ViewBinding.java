/*
 * Attaches the fragment's view fields to views in its inflated root; ButterKnife.bind in
 * RankListFragment finds this class by its name. The constructor looks up each of the seven
 * @BindView ids and fails with an exception naming the field if a view is missing or has the wrong
 * type. unbind clears the fields again. The podium views are not bound here; the fragment finds
 * them in its header with findViewById.
 */
package com.teltaria.zhanqiAndroid.prirotix.rank.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class RankListFragment_ViewBinding implements Unbinder {
    private RankListFragment target;

    @UiThread
    public RankListFragment_ViewBinding(RankListFragment target, View source) {
        this.target = target;

        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.rank_refresh, "field 'mRefreshView'", SwipeRefreshLayout.class);
        target.rankRv = Utils.findRequiredViewAsType(source, R.id.rl_rank_list, "field 'rankRv'", RecyclerView.class);
        target.tvMyRank = Utils.findRequiredViewAsType(source, R.id.tv_my_rank, "field 'tvMyRank'", TextView.class);
        target.ivMyAvatar = Utils.findRequiredViewAsType(source, R.id.iv_my_avatar, "field 'ivMyAvatar'", FrescoImage.class);
        target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
        target.ivMyLevel = Utils.findRequiredViewAsType(source, R.id.iv_my_level, "field 'ivMyLevel'", ImageView.class);
        target.userSelfView = Utils.findRequiredViewAsType(source, R.id.rl_user_self, "field 'userSelfView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankListFragment target = this.target;
        // The target reference is cleared before the fields, so a second unbind throws instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshView = null;
        target.rankRv = null;
        target.tvMyRank = null;
        target.ivMyAvatar = null;
        target.tvMyName = null;
        target.ivMyLevel = null;
        target.userSelfView = null;
    }
}
