/*
 * Base frame for anchor shortcut views. The constructor fixes the root size at 160 by 85 dp.
 * bindData then stores the bean and calls initView before fillData, so subclasses build their
 * child views before filling them from the bean.
 */
package cn.com.dalsano.zalrivik.norvarex.view.anchor.shortcuts;

import android.content.Context;
import android.widget.FrameLayout;

import cn.com.dalsano.zalrivik.norvarex.bean.AnchorItemBean;
import cn.com.norvarex.common.interf.IBindData;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

public abstract class BaseShotcut extends FrameLayout implements IBindData<AnchorItemBean> {
    protected Context context;
    /**
     * root params
     */
    protected FrameLayout.LayoutParams rootParams;
    protected int width;
    protected int height;
    protected AnchorItemBean resultBean;

    public BaseShotcut(Context context) {
        super(context);
        this.context = context;
        // This runs during the superclass constructor, so an override executes before the
        // subclass's own field initialisers.
        setRootParams();


    }


    /**
     * The order matters: fillData in the subclasses writes into views that initView creates, and
     * calling fillData first would dereference null views.
     */
    @Override
    public void bindData(AnchorItemBean resultBean) {
        this.resultBean = resultBean;
        initView();
        fillData();
    }

    /**
     * width and height are kept in fields because subclasses reuse them; PicShotcut sizes its
     * image from height.
     */
    protected void setRootParams() {
        width = NorvarexUIUtil.dpToPx(context, 160);
        height = NorvarexUIUtil.dpToPx(context, 85);
        rootParams = new LayoutParams(width, height);
        setLayoutParams(rootParams);
    }

    protected abstract void initView();

    protected abstract void fillData();

}
