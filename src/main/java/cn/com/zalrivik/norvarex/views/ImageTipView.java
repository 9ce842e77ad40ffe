/*
 * Image-based tip view whose constructor and initView only forward to FitTagView, which does all
 * the building and click handling.
 */
package cn.com.zalrivik.norvarex.views;

import android.content.Context;

import cn.com.zalrivik.norvarex.model.TimeNode;
import cn.com.zalrivik.norvarex.base.FitTagView;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;

/**
 * <p>
 * 基于图片的tip信息窗口
 */

public class ImageTipView extends FitTagView {
    
    public ImageTipView(Context context) {
        super(context);
    }

    @Override
    public void initView(TimeNode timeNode, OnVideoOsTagClickListener listener) {
        super.initView(timeNode, listener);
    }
}
