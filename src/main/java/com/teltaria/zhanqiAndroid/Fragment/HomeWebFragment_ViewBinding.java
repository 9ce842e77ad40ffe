package com.teltaria.zhanqiAndroid.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.ZhanqiWebView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

/**
 * Binds the web view and refresh layout of HomeWebFragment by id.
 */
public class HomeWebFragment_ViewBinding implements Unbinder {
    private HomeWebFragment target;

    @UiThread
    public HomeWebFragment_ViewBinding(HomeWebFragment target, View source) {
        this.target = target;
        target.zqWebView = Utils.findRequiredViewAsType(source, R.id.zq_webview, "field 'zqWebView'", ZhanqiWebView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeWebFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.zqWebView = null;
        target.refreshLayout = null;
    }
}
