/*
 * Connects PrirotixLimoActivity's fields and its back click to views found under a root view, and
 * undoes that in unbind. The one-argument constructor uses the window's decor view as that root.
 */
package com.teltaria.zhanqiAndroid.prirotix.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PrirotixLimoActivity_ViewBinding implements Unbinder {
    private PrirotixLimoActivity target;

    private View backView;

    @UiThread
    public PrirotixLimoActivity_ViewBinding(PrirotixLimoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrirotixLimoActivity_ViewBinding(final PrirotixLimoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no iv_back. The view is kept in backView so
        // unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener drops a click that comes right after another, so a fast double
        // tap calls onBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack(p0);
            }
        });
        target.rcvLimo = Utils.findRequiredViewAsType(source, R.id.rcv_limo, "field 'rcvLimo'", RecyclerView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrirotixLimoActivity target = this.target;
        // unbind works only once: target is set to null first, so a second call throws instead of
        // touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.rcvLimo = null;
        target.loadingView = null;
        target.refreshLayout = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
