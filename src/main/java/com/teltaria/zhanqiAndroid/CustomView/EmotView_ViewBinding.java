/*
 * Binding class that ButterKnife.bind(this, this) in EmotView finds by name. It fills the four
 * annotated view fields from the inflated layout and clears them again on unbind.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.NestedViewPager;
import com.teltaria.zhanqiAndroid.R;

public class EmotView_ViewBinding implements Unbinder {
    private EmotView mTarget;

    @UiThread
    public EmotView_ViewBinding(EmotView target) {
        this(target, target);
    }

    @UiThread
    public EmotView_ViewBinding(EmotView target, View source) {
        this.mTarget = target;

        // Each lookup throws if the id is missing or the view has another type, so both EmotView
        // layouts must provide all four ids with these types.
        target.mEmotSend = Utils.findRequiredViewAsType(source, R.id.zqm_senderImage, "field 'mEmotSend'", TextView.class);
        target.mEmotSelect = Utils.findRequiredViewAsType(source, R.id.zqm_emot_select, "field 'mEmotSelect'", RecyclerView.class);
        target.mEmotViewPager = Utils.findRequiredViewAsType(source, R.id.zq_vp_expression, "field 'mEmotViewPager'", NestedViewPager.class);
        target.mEmotPagerPoint = Utils.findRequiredViewAsType(source, R.id.zq_llyt_point, "field 'mEmotPagerPoint'", LinearLayout.class);
    }

    @CallSuper
    public void unbind() {
        EmotView target = this.mTarget;
        // unbind works once. A second call throws, because the target reference is already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.mTarget = null;

        target.mEmotSend = null;
        target.mEmotSelect = null;
        target.mEmotViewPager = null;
        target.mEmotPagerPoint = null;
    }
}
