/*
 * Chooses and builds a shortcut view for an anchor item. bindResult caches the bean's type and
 * index, and createShotcut switches on the type string. It builds text and image shortcuts
 * directly and hands vote and shop types to nested factories, which switch on the cached index
 * instead. Any unmatched type or index yields null. Nothing here calls bindData on the created
 * view, so the caller must bind the bean to it.
 */
package cn.com.dalsano.zalrivik.norvarex.view.anchor.factory;

import android.content.Context;

import cn.com.dalsano.zalrivik.norvarex.bean.AnchorItemBean;
import cn.com.dalsano.zalrivik.norvarex.view.anchor.shortcuts.BaseShotcut;
import cn.com.dalsano.zalrivik.norvarex.view.anchor.shortcuts.GoodPicShotcut;
import cn.com.dalsano.zalrivik.norvarex.view.anchor.shortcuts.GoodTxtShotcut;
import cn.com.dalsano.zalrivik.norvarex.view.anchor.shortcuts.PicShotcut;
import cn.com.dalsano.zalrivik.norvarex.view.anchor.shortcuts.PicVoteShotcut;
import cn.com.dalsano.zalrivik.norvarex.view.anchor.shortcuts.TechnologyVoteShotcut;
import cn.com.dalsano.zalrivik.norvarex.view.anchor.shortcuts.TxtShotcut;
import cn.com.dalsano.zalrivik.norvarex.view.anchor.shortcuts.TxtVoteShotcut;
import cn.com.norvarex.common.interf.IBindData;

public class ShotcutFactory implements IBindData {
    protected String type;
    protected int index;
    protected Context context;
    protected AnchorItemBean resultBean;

    @Override
    public void bindData(Object data) {
        bindResult((AnchorItemBean) data);
    }

    public ShotcutFactory(Context context) {
        this.context = context;
    }

    public void bindResult(AnchorItemBean resultBean) {
        this.resultBean = resultBean;
        this.type = resultBean.getType();
        this.index = resultBean.getIndex();

    }

    public BaseShotcut createShotcut() {
        BaseShotcut baseShotCutView = null;
        // A switch on a String throws NullPointerException when type is null, which is the case if
        // bindResult was never called or the bean had no type.
        switch (type) {
            case "_vote_":
                // A fresh nested factory is built on each call and given the same bean, so it
                // reads the same index that this factory cached.
                VoteShotCutFactory voteShotCutFactory = new VoteShotCutFactory(context);
                voteShotCutFactory.bindResult(resultBean);
                baseShotCutView = voteShotCutFactory.createShotcut();
                break;
            case "_txt_":
                baseShotCutView = new TxtShotcut(context);
                break;
            case "_img_":
                baseShotCutView = new PicShotcut(context);
                break;
            case "_shop_":
                GoodsFactory goodsFactory = new GoodsFactory(context);
                goodsFactory.bindResult(resultBean);
                baseShotCutView = goodsFactory.createShotcut();
                break;
            // For an unknown type the method returns null, and callers must handle that.
            default:
                break;

        }
        return baseShotCutView;
    }


    /**
     * Picks the vote shortcut from the index alone; the type has already been matched by the outer
     * switch.
     */
    private static class VoteShotCutFactory extends ShotcutFactory {


        @Override
        public void bindData(Object data) {
            super.bindResult((AnchorItemBean) data);
        }

        public VoteShotCutFactory(Context context) {
            super(context);
        }

        @Override
        public BaseShotcut createShotcut() {
            BaseShotcut baseShotCutView = null;
            // 10200 and 10201 are rewritten to 0 and 1 so they share those branches. For example,
            // 10201 becomes 1 and yields PicVoteShotcut. The index field itself is overwritten, so
            // later reads see the mapped value.
            if (index == 10200) {
                index = 0;
            }
            if (index == 10201) {
                index = 1;
            }
            switch (index) {
                case 0:
                    baseShotCutView = new TxtVoteShotcut(context);
                    break;
                case 1:
                    baseShotCutView = new PicVoteShotcut(context);
                    break;
                case 2:
                    baseShotCutView = new TechnologyVoteShotcut(context);
                    break;
                // Any other index, including codes other than 10200 and 10201, returns null.
                default:
                    break;

            }
            return baseShotCutView;
        }
    }

    /**
     * Picks the product shortcut from the index: 0 gives the picture layout, 1 and 2 both give the
     * text layout, and anything else gives null. Unlike the vote factory, it does not remap 10200
     * or 10201.
     */
    private static class GoodsFactory extends ShotcutFactory {

        @Override
        public void bindData(Object data) {
            super.bindResult((AnchorItemBean) data);
        }

        public GoodsFactory(Context context) {
            super(context);
        }

        @Override
        public BaseShotcut createShotcut() {
            BaseShotcut baseShotCutView = null;
            switch (index) {
                case 0:
                    baseShotCutView = new GoodPicShotcut(context);
                    break;
                case 1:
                case 2:
                    baseShotCutView = new GoodTxtShotcut(context);
                    break;
                default:
                    break;

            }
            return baseShotCutView;
        }
    }
}
