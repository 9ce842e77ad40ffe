/*
 * Binds XPlayApplySelectGameFragment's four views by id and routes debounced clicks on the back
 * button to onBackClick. unbind nulls those fields, detaches the one listener and throws
 * IllegalStateException if it is called a second time.
 */
package com.teltaria.xplay.fragment.apply;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.xplay.R;

public class XPlayApplySelectGameFragment_ViewBinding implements Unbinder {
    public XPlayApplySelectGameFragment target;

    public View backView;

    @UiThread
    public XPlayApplySelectGameFragment_ViewBinding(final XPlayApplySelectGameFragment target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the quoted field if the id is missing or
        // the view has the wrong class.
        target.rcvGameList = Utils.findRequiredViewAsType(source, R.id.rcv_game_list, "field 'rcvGameList'", RecyclerView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
        View applyGamePageBack = Utils.findRequiredView(source, R.id.apply_game_page_back, "field 'applyGamePageBack' and method 'onBackClick'");
        target.applyGamePageBack = Utils.castView(applyGamePageBack, R.id.apply_game_page_back, "field 'applyGamePageBack'", ImageView.class);
        // The back view is the only one given a listener, so it is the only view kept for unbind.
        backView = applyGamePageBack;
        applyGamePageBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackClick(view);
            }
        });
        target.applyGamePageTitle = Utils.findRequiredViewAsType(source, R.id.apply_game_page_title, "field 'applyGamePageTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XPlayApplySelectGameFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before anything else, so a second unbind fails at the guard
        // instead of clearing twice.
        this.target = null;

        target.rcvGameList = null;
        target.loadingView = null;
        target.applyGamePageBack = null;
        target.applyGamePageTitle = null;
        // The listener captures the fragment, so it is removed to stop the back view from
        // referencing the fragment after unbinding.
        backView.setOnClickListener(null);
        backView = null;
    }
}
