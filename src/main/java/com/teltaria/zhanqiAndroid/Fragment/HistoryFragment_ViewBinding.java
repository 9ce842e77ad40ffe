/*
 * Looks up the three views of HistoryFragment's layout by id, stores them in its public fields,
 * and clears them again on unbind.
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

public class HistoryFragment_ViewBinding implements Unbinder {
    private HistoryFragment target;

    /**
     * Each lookup requires a view with the given id and type, and its error names the field.
     */
    @UiThread
    public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
        this.target = target;

        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.ld_loading, "field 'mLoadingView'", LoadingView.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.prl_refresh, "field 'mRefreshView'", PullRefreshLayout.class);
        target.mHistoryListView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mHistoryListView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryFragment target = this.target;
        // A second unbind throws, because target is set to null below on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null until they are bound again.
        target.mLoadingView = null;
        target.mRefreshView = null;
        target.mHistoryListView = null;
    }
}
