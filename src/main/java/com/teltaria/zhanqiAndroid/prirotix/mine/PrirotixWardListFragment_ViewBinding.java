/*
 * Binds four required views of the ward list layout to fields of a PrirotixWardListFragment and
 * clears them again. The constructor throws if any id is missing or has the wrong type. unbind
 * nulls each field and the target, and a second unbind throws.
 */
package com.teltaria.zhanqiAndroid.prirotix.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;

/**
 * Designed for : 我的页面--我的守护--粉丝或关注列表
 */

public class PrirotixWardListFragment_ViewBinding implements Unbinder {
    private PrirotixWardListFragment target;

    @UiThread
    public PrirotixWardListFragment_ViewBinding(PrirotixWardListFragment target, View source) {
        // The target is kept only so that unbind can clear its fields. No click listeners are
        // wired here.
        this.target = target;
        target.tvWardCount = Utils.findRequiredViewAsType(source, R.id.tv_ward_count, "field 'tvWardCount'", TextView.class);
        target.rcvWardUserList = Utils.findRequiredViewAsType(source, R.id.rcv_ward_user_list, "field 'rcvWardUserList'", RecyclerView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
        target.tvWardCountType = Utils.findRequiredViewAsType(source, R.id.tv_ward_count_type, "field 'tvWardCountType'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        PrirotixWardListFragment t = target;

        // A null target means unbind already ran once, so a repeat call fails loudly.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            t.tvWardCount = null;
            t.rcvWardUserList = null;
            t.loadingView = null;
            t.tvWardCountType = null;

            this.target = null;
        }
    }
}
