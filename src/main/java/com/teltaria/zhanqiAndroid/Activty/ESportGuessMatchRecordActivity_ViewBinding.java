/*
 * Connects an ESportGuessMatchRecordActivity to its layout. The constructor looks up five required
 * views and stores them in the activity's fields. It wires the back image and the all-record text
 * to the activity's click handlers through debouncing listeners. unbind reverses this once: it
 * clears those fields and detaches both listeners, so the views no longer point back to the
 * activity.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ESportGuessMatchRecordActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields get filled; unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private ESportGuessMatchRecordActivity target;

    private View view2131297281;
    private View view2131299714;

    @UiThread
    public ESportGuessMatchRecordActivity_ViewBinding(ESportGuessMatchRecordActivity target) {
        // Uses the window's decor view as the search root, so each id may sit anywhere in the
        // activity's view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ESportGuessMatchRecordActivity_ViewBinding(final ESportGuessMatchRecordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description when the id is absent, instead of
        // leaving ivBack null.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // The clicked view is kept so unbind can remove its listener later.
        view2131297281 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all_record, "field 'tvAllRecord' and method 'onAllRecordClick'");
        target.tvAllRecord = Utils.castView(view, R.id.tv_all_record, "field 'tvAllRecord'", TextView.class);
        view2131299714 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAllRecordClick(p0);
            }
        });
        target.tvMatchName = Utils.findRequiredViewAsType(source, R.id.tv_match_name, "field 'tvMatchName'", TextView.class);
        target.rcvRecordList = Utils.findRequiredViewAsType(source, R.id.rcv_record_list, "field 'rcvRecordList'", RecyclerView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ESportGuessMatchRecordActivity target = this.target;
        // Calling unbind twice is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvAllRecord = null;
        target.tvMatchName = null;
        target.rcvRecordList = null;
        target.loadingView = null;

        // Removing the listeners stops the views from holding the anonymous classes that reference
        // the activity.
        view2131297281.setOnClickListener(null);
        view2131297281 = null;
        view2131299714.setOnClickListener(null);
        view2131299714 = null;
    }
}
