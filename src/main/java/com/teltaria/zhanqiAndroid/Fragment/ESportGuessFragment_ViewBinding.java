/*
 * Binds the fragment's two @BindView fields by id, and findRequiredViewAsType fails if a view is
 * missing or of the wrong type. unbind nulls those fields and drops the target reference, so it
 * can run only once.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class ESportGuessFragment_ViewBinding implements Unbinder {
    private ESportGuessFragment target;

    @UiThread
    public ESportGuessFragment_ViewBinding(ESportGuessFragment target, View source) {
        this.target = target;

        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.prl_refresh, "field 'mRefreshView'", PullRefreshLayout.class);
        target.mESportGuessRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_esport_guess, "field 'mESportGuessRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ESportGuessFragment target = this.target;
        // A second unbind finds the target already cleared and throws instead of nulling fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshView = null;
        target.mESportGuessRecyclerView = null;
    }
}
