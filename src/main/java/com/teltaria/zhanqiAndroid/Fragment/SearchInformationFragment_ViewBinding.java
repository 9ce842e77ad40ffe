/*
 * Binds the loading view and result list of SearchInformationFragment from its root view by id,
 * and sets both fields back to null on unbind.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.PullToRefreshRecyclerView;

public class SearchInformationFragment_ViewBinding implements Unbinder {
    private SearchInformationFragment target;

    @UiThread
    public SearchInformationFragment_ViewBinding(SearchInformationFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the given field description if the id is missing or
        // the view has another type.
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", LoadingView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_information_list, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchInformationFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoadingView = null;
        target.mRecyclerView = null;
    }
}
