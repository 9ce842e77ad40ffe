/*
 * Tip-style tag view with nothing of its own: its constructor and initView pass straight through,
 * so FitTagView does all the building and click handling.
 */
package cn.com.zalrivik.norvarex.views;

import android.content.Context;

import cn.com.zalrivik.norvarex.model.TimeNode;
import cn.com.zalrivik.norvarex.base.FitTagView;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;

/**
 * <p>
 * GAT 冠名的tip信息窗口
 */


public class GatTipTagView extends FitTagView {

    public GatTipTagView(Context context) {
        super(context);
    }

    @Override
    public void initView(TimeNode timeNode, OnVideoOsTagClickListener listener) {
        super.initView(timeNode, listener);
    }
}
