/*
 * Binds the logged-out view's recommendation list and wires the login button to onLoginClick
 * through a debouncing listener. unbind nulls the list field and detaches the click listener.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SubscribedFragment$NotLoginViewStub_ViewBinding implements Unbinder {
    private SubscribedFragment.NotLoginViewStub target;
    /**
     * Kept so that unbind can remove the click listener, which holds a reference to target.
     */
    private View loginButton;

    @UiThread
    public SubscribedFragment$NotLoginViewStub_ViewBinding(final SubscribedFragment.NotLoginViewStub target, View source) {
        this.target = target;

        target.recommendListView = Utils.findRequiredViewAsType(source, R.id.subscribe_child_fragment_anonymous_recommend_grid_view, "field 'recommendListView'", ListView.class);
        // The button is required but never stored on target; its only use is the click wiring
        // below.
        loginButton = Utils.findRequiredView(source, R.id.subscribe_child_fragment_anonymous_entry_login_btn, "method 'onLoginClick'");
        loginButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            {
                target.onLoginClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SubscribedFragment.NotLoginViewStub target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recommendListView = null;

        // Removing the listener drops the button's reference to the stub object.
        loginButton.setOnClickListener(null);
        loginButton = null;
    }
}
