/*
 * Tag view that adds no behaviour of its own; initView only forwards to FitTagView.
 */
package cn.com.zalrivik.norvarex.views;

import android.content.Context;

import cn.com.zalrivik.norvarex.model.TimeNode;
import cn.com.zalrivik.norvarex.base.FitTagView;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;

public class CardTipTagView extends FitTagView {


    public CardTipTagView(Context context) {
        super(context);
    }

    @Override
    public void initView(TimeNode mTimeNode, OnVideoOsTagClickListener onNorvarexTagClickListener) {
        super.initView(mTimeNode, onNorvarexTagClickListener);
    }

}
