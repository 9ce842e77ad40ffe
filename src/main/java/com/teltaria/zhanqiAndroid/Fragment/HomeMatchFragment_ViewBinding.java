/*
 * Fills the list, pull-refresh container and loading view fields of HomeMatchFragment from the
 * inflated view, and clears them again on unbind.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class HomeMatchFragment_ViewBinding implements Unbinder {
    private HomeMatchFragment target;

    @UiThread
    public HomeMatchFragment_ViewBinding(HomeMatchFragment target, View source) {
        this.target = target;

        // Each lookup is optional: an id missing from the layout leaves its field null rather than
        // throwing.
        target.rcvRace = Utils.findOptionalViewAsType(source, R.id.rcv_race, "field 'rcvRace'", RecyclerView.class);
        target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
        target.loadingView = Utils.findOptionalViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    }

    /**
     * Subclasses that override unbind must call this version so these three fields are cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        HomeMatchFragment target = this.target;
        // The first call releases the target. Any later call throws instead of unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvRace = null;
        target.refreshLayout = null;
        target.loadingView = null;
    }
}
