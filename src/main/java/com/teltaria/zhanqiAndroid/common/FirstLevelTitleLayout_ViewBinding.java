/*
 * ButterKnife.bind uses this binding to fill the layout's two public view fields by id from the
 * view tree and to clear them again. Both lookups are required, so a missing view fails with an
 * error naming the field; unbind nulls the fields, and a second unbind throws.
 */
package com.teltaria.zhanqiAndroid.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;

public class FirstLevelTitleLayout_ViewBinding implements Unbinder {
    private FirstLevelTitleLayout target;

    @UiThread
    public FirstLevelTitleLayout_ViewBinding(FirstLevelTitleLayout target) {
        this(target, target);
    }

    @UiThread
    public FirstLevelTitleLayout_ViewBinding(FirstLevelTitleLayout target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.titleBg = Utils.findRequiredView(source, R.id.title_bg, "field 'titleBg'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FirstLevelTitleLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.titleBg = null;
    }
}
