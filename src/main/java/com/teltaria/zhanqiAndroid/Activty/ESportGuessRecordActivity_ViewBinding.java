/*
 * Connects an ESportGuessRecordActivity to its layout. The back image is stored in ivBack and also
 * given a debouncing listener that calls onClickBack; the tab strip and pager are only stored.
 * unbind clears the three fields and the back listener, and a second call throws.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.NestedViewPager;
import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ESportGuessRecordActivity_ViewBinding implements Unbinder {
    private ESportGuessRecordActivity target;

    /**
     * The back image, kept so unbind can remove its click listener.
     */
    private View view2131297281;

    @UiThread
    public ESportGuessRecordActivity_ViewBinding(ESportGuessRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ESportGuessRecordActivity_ViewBinding(final ESportGuessRecordActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click binding, so the listener goes on the same
        // view stored in ivBack.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClickBack'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131297281 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        target.pstsTabTitle = Utils.findRequiredViewAsType(source, R.id.psts_tab_title, "field 'pstsTabTitle'", PagerSlidingTabStrip.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NestedViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ESportGuessRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first is what makes a repeated unbind fail.
        this.target = null;

        target.ivBack = null;
        target.pstsTabTitle = null;
        target.viewPager = null;

        view2131297281.setOnClickListener(null);
        view2131297281 = null;
    }
}
