/*
 * Binds ESportScheduleActivity's views by id from a source view, by default the window's decor
 * view, into the activity's public fields. It also wires the back button to onClickBack through a
 * debouncing click listener. Every lookup is required, so a missing id or a view of the wrong type
 * fails during construction, with the quoted field description in the error. unbind undoes the
 * work once and throws on a second call.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ESportScheduleActivity_ViewBinding implements Unbinder {
    private ESportScheduleActivity target;

    /**
     * Kept only so unbind can detach the click listener from the back button.
     */
    private View navigationBackView;

    @UiThread
    public ESportScheduleActivity_ViewBinding(ESportScheduleActivity target) {
        // Uses the activity's decor view as the root, so the layout must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ESportScheduleActivity_ViewBinding(final ESportScheduleActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method because this one view backs the
        // ivNavigationBack field and the onClickBack handler.
        view = Utils.findRequiredView(source, R.id.iv_navigation_back, "field 'ivNavigationBack' and method 'onClickBack'");
        target.ivNavigationBack = Utils.castView(view, R.id.iv_navigation_back, "field 'ivNavigationBack'", ImageView.class);
        navigationBackView = view;
        // ButterKnife's debouncing listener drops rapid repeat taps, so a double tap does not call
        // finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        target.tvNavigationTitle = Utils.findRequiredViewAsType(source, R.id.tv_navigation_title, "field 'tvNavigationTitle'", TextView.class);
        target.ctvRightButton = Utils.findRequiredViewAsType(source, R.id.ctv_right_button, "field 'ctvRightButton'", CustomDrawableTextView.class);
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", RelativeLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
        target.rcvSchedules = Utils.findRequiredViewAsType(source, R.id.rcv_schedules, "field 'rcvSchedules'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ESportScheduleActivity target = this.target;
        // A null target means unbind already ran, so a second call fails loudly instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so that any later call hits the guard above.
        this.target = null;

        target.ivNavigationBack = null;
        target.tvNavigationTitle = null;
        target.ctvRightButton = null;
        target.navigationBar = null;
        target.loadingView = null;
        target.rcvSchedules = null;
        target.refreshLayout = null;

        // Removing the listener drops the anonymous class's reference to the activity before the
        // view reference itself is released.
        navigationBackView.setOnClickListener(null);
        navigationBackView = null;
    }
}
