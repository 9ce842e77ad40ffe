/*
 * Binds SportHomeFragment's section list, pull-to-refresh layout and loading view from the given
 * root view in the constructor, and sets those fields back to null in unbind. A second unbind
 * throws.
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

public class SportHomeFragment_ViewBinding implements Unbinder {
    private SportHomeFragment target;

    @UiThread
    public SportHomeFragment_ViewBinding(SportHomeFragment target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field when its id is absent from the root, so
        // all three views must exist in the layout.
        target.rcvSportSections = Utils.findRequiredViewAsType(source, R.id.rcv_sport_sections, "field 'rcvSportSections'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SportHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes any later unbind call fail the already-cleared check
        // above.
        this.target = null;

        target.rcvSportSections = null;
        target.refreshLayout = null;
        target.loadingView = null;
    }
}
