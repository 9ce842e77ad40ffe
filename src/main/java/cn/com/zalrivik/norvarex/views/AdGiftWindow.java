/*
 * A FitWindowView subclass with no behaviour of its own: construction and initView both hand off
 * to the superclass.
 */
package cn.com.zalrivik.norvarex.views;

import android.content.Context;

import cn.com.zalrivik.norvarex.model.TimeNode;
import cn.com.zalrivik.norvarex.base.FitWindowView;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;

public class AdGiftWindow extends FitWindowView {

    public AdGiftWindow(Context context) {
        super(context);
    }


    @Override
    public void initView(TimeNode mTimeNode, OnVideoOsTagClickListener listener) {
        // Node and listener pass through unchanged.
        super.initView(mTimeNode, listener);
    }
}
