/*
 * Connects CommentMessageActivity to its layout. It looks up three required views and stores them
 * in the activity's public fields, and routes clicks on iv_back to onBackClick through a
 * debouncing listener. unbind reverses this once, clearing the fields and detaching the click
 * listener; a second call throws.
 */
package com.teltaria.zhanqiAndroid.Activty.im;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommentMessageActivity_ViewBinding implements Unbinder {
    private CommentMessageActivity target;

    private View backButton;

    @UiThread
    public CommentMessageActivity_ViewBinding(CommentMessageActivity target) {
        // The window's decor view is used as the root, so the activity's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentMessageActivity_ViewBinding(final CommentMessageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails, quoting the given description in its message, when the id
        // is absent or the view is of another type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
        target.rcvMessageList = Utils.findRequiredViewAsType(source, R.id.rcv_message_list, "field 'rcvMessageList'", RecyclerView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
        // The view is kept so unbind can remove its click listener later.
        backButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentMessageActivity target = this.target;
        // target is cleared right after this check, so a repeated unbind finds null here and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rcvMessageList = null;
        target.loadingView = null;

        backButton.setOnClickListener(null);
        backButton = null;
    }
}
