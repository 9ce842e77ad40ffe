package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.NestedViewPager;
import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.R;

import d.c.c_2;
import d.c.e_2;

/**
 * Binds the back button and tab views of ESportGuessRecordActivity; unbind may run only once.
 */
public class ESportGuessRecordActivity_ViewBinding implements Unbinder {
    private ESportGuessRecordActivity target;

    private View view2131297281;

    @UiThread
    public ESportGuessRecordActivity_ViewBinding(ESportGuessRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ESportGuessRecordActivity_ViewBinding(final ESportGuessRecordActivity target, View source) {
        this.target = target;

        View view;
        view = e_2.e(source, R.id.iv_back, "field 'ivBack' and method 'onClickBack'");
        target.ivBack = e_2.c(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Kept so unbind can detach the listener that holds the activity.
        view2131297281 = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View p0) {
                target.onClickBack();
            }
        });
        target.pstsTabTitle = e_2.f(source, R.id.psts_tab_title, "field 'pstsTabTitle'", PagerSlidingTabStrip.class);
        target.viewPager = e_2.f(source, R.id.view_pager, "field 'viewPager'", NestedViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ESportGuessRecordActivity target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.pstsTabTitle = null;
        target.viewPager = null;

        view2131297281.setOnClickListener(null);
        view2131297281 = null;
    }
}
