/*
 * A ButterKnife binding that stores the three views of PlayerOneListActivity into its public
 * fields and clears them again on unbind. The one-argument constructor uses the window's decor
 * view as the search root.
 */
package com.teltaria.xplay.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.xplay.R;

public class PlayerOneListActivity_ViewBinding implements Unbinder {
    private PlayerOneListActivity activity;

    @UiThread
    public PlayerOneListActivity_ViewBinding(PlayerOneListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayerOneListActivity_ViewBinding(PlayerOneListActivity target, View source) {
        this.activity = target;

        // Each lookup throws, naming the field, if the id is missing or the view has another type,
        // so the layout must contain all three views.
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
        target.rcvPlayers = Utils.findRequiredViewAsType(source, R.id.rcv_players, "field 'rcvPlayers'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PlayerOneListActivity target = this.activity;
        // A second unbind throws instead of passing silently. Nulling activity first marks the
        // binding as used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.loadingView = null;
        target.rcvPlayers = null;
        target.refreshLayout = null;
    }
}
