/*
 * Binds the logged-in subscription view's loading view, refresh layout and followed-rooms list
 * from the inflated stub root, and nulls them again in unbind, which may succeed only once.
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

public class SubscribedFragment$LoginInViewStub_ViewBinding implements Unbinder {
    private SubscribedFragment.LoginInViewStub target;

    @UiThread
    public SubscribedFragment$LoginInViewStub_ViewBinding(SubscribedFragment.LoginInViewStub target, View source) {
        this.target = target;

        // Runs from ButterKnife.bind in the LoginInViewStub constructor after the stub has been
        // inflated, so these ids are looked up in that inflated layout.
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
        target.rcvSubscribeList = Utils.findRequiredViewAsType(source, R.id.rcv_subscribe_list, "field 'rcvSubscribeList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubscribedFragment.LoginInViewStub target = this.target;
        // A second call throws because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingView = null;
        target.refreshLayout = null;
        target.rcvSubscribeList = null;
    }
}
