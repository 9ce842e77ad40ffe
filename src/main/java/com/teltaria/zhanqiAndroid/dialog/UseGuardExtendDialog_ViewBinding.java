/*
 * ButterKnife binding for UseGuardExtendDialog. It finds and casts five views and routes clicks on
 * the close, search and use views to onClose, onSearch and onUse. unbind() nulls those fields and
 * detaches the three listeners, throwing IllegalStateException on a second call. The one-argument
 * constructor binds against the dialog window's decor view, which contains the layout only after
 * setContentView, so binding has to follow that call, as it does in onCreate.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;

public class UseGuardExtendDialog_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind(); this null marks the bindings as cleared.
     */
    private UseGuardExtendDialog target;

    private View viewClose;

    private View viewSearchUser;

    private View viewUse;

    @UiThread
    public UseGuardExtendDialog_ViewBinding(UseGuardExtendDialog target) {
        // Uses the window's decor view as the root for the search, so every required id must be
        // inside the content set on the dialog.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UseGuardExtendDialog_ViewBinding(final UseGuardExtendDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when iv_close is missing, and castView
        // then checks that it is an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClose'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search_user, "field 'tvSearchUser' and method 'onSearch'");
        target.tvSearchUser = Utils.castView(view, R.id.tv_search_user, "field 'tvSearchUser'", TextView.class);
        viewSearchUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearch(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_use, "field 'tvUse' and method 'onUse'");
        target.tvUse = Utils.castView(view, R.id.tv_use, "field 'tvUse'", TextView.class);
        viewUse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUse(p0);
            }
        });
        // The list and its container have no click handlers, so they are found and cast in one
        // step.
        target.rcvUserList = Utils.findRequiredViewAsType(source, R.id.rcv_user_list, "field 'rcvUserList'", RecyclerView.class);
        target.flUserList = Utils.findRequiredViewAsType(source, R.id.fl_user_list, "field 'flUserList'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UseGuardExtendDialog target = this.target;
        // Checked before any field is touched, so a repeated call leaves the dialog unchanged.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.tvSearchUser = null;
        target.tvUse = null;
        target.rcvUserList = null;
        target.flUserList = null;

        // Removing the listeners drops the anonymous classes' hold on the dialog once it is
        // unbound.
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewSearchUser.setOnClickListener(null);
        viewSearchUser = null;
        viewUse.setOnClickListener(null);
        viewUse = null;
    }
}
