/*
 * Connects AccountDetailSortActivity's annotated fields and its back-button handler to views found
 * in a layout, and undoes this in unbind. The one-argument constructor searches the window's decor
 * view, while the two-argument form searches any given root view. unbind clears the stored target
 * first, so calling it a second time throws.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AccountDetailSortActivity_ViewBinding implements Unbinder {
    private AccountDetailSortActivity target;

    private View backView;

    @UiThread
    public AccountDetailSortActivity_ViewBinding(AccountDetailSortActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountDetailSortActivity_ViewBinding(final AccountDetailSortActivity target, View source) {
        this.target = target;

        View view;
        // Butter Knife's findRequiredView throws when the id is absent, and this description names
        // both the field and the method in the error.
        view = Utils.findRequiredView(source, R.id.detailed_back, "field 'detailedBack' and method 'onBackClicked'");
        target.detailedBack = Utils.castView(view, R.id.detailed_back, "field 'detailedBack'", ImageButton.class);
        // Kept so that unbind can still detach the listener after the field on target has been
        // cleared.
        backView = view;
        // Butter Knife's DebouncingOnClickListener drops clicks that arrive while an earlier click
        // is still being handled, and forwards the rest to onBackClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackClicked();
            }
        });
        target.detailedTitle = Utils.findRequiredViewAsType(source, R.id.detailed_title, "field 'detailedTitle'", TextView.class);
        target.detailedTopBar = Utils.findRequiredViewAsType(source, R.id.detailed_top_bar, "field 'detailedTopBar'", RelativeLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountDetailSortActivity target = this.target;
        // A null target means unbind already ran, because the next line clears it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.detailedBack = null;
        target.detailedTitle = null;
        target.detailedTopBar = null;
        target.rvList = null;

        // Removing the listener drops the anonymous class's reference to the old target.
        backView.setOnClickListener(null);
        backView = null;
    }
}
