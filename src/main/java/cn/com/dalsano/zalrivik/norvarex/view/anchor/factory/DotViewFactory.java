/*
 * Keeps an anchor item together with its type and index so that a subclass's createView can choose
 * which dot view to build. bindData or bindResult must run before createView, because subclasses
 * read only the cached index and never the bean.
 */
package cn.com.dalsano.zalrivik.norvarex.view.anchor.factory;

import android.content.Context;

import cn.com.dalsano.zalrivik.norvarex.bean.AnchorItemBean;
import cn.com.dalsano.zalrivik.norvarex.view.anchor.dots.DotBaseView;
import cn.com.norvarex.common.interf.IBindData;

public abstract class DotViewFactory implements IBindData {
    protected Context context;
    protected String type;
    protected int index;
    protected AnchorItemBean resultBean;

    @Override
    public void bindData(Object data) {
        // The cast throws ClassCastException for anything that is not an AnchorItemBean.
        bindResult((AnchorItemBean) data);
    }

    public DotViewFactory(Context context) {
        this.context = context;
    }

    public void bindResult(AnchorItemBean resultBean) {
        this.resultBean = resultBean;
        this.type = resultBean.getType();
        this.index = resultBean.getIndex();
    }

    public abstract DotBaseView createView();
}
