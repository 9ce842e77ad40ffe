/*
 * Abstract base for views that show a section's goods list. The constructor calls two hooks: one
 * sets the background, the other builds the list container. setData unwraps GoodsData down to its
 * item list and passes it to a third hook that attaches an adapter. The click and add-to-cart
 * listeners are only stored here, for subclasses to wire up.
 */
package cn.com.norvarex.common.widget.shop.rack;

import android.content.Context;
import androidx.annotation.NonNull;

import cn.com.norvarex.common.emall.model.GoodsData;
import cn.com.norvarex.common.interf.IClickListener;
import cn.com.norvarex.common.widget.shop.adapter.RackItemAdapter;
import cn.com.norvarex.common.widget.shop.base.BaseTagView;

import java.util.List;

public abstract class RackItemBaseLayout extends BaseTagView<String> {
    protected IClickListener<GoodsData.GoodsSection.GoodItem> mOnItemClickListener;
    protected RackItemAdapter.AddCartListener mAddCartListener;

    public RackItemBaseLayout(@NonNull Context context) {
        super(context);
        // These hooks run inside the constructor chain, before the subclass's own field
        // initializers. Implementations therefore cannot rely on subclass fields set at
        // declaration or in the subclass constructor.
        setLayoutBackground();
        initListLayout();
    }

    public void setAddCartListener(RackItemAdapter.AddCartListener addCartListener) {
        this.mAddCartListener = addCartListener;
    }

    protected abstract void setLayoutBackground();

    protected abstract void initListLayout();

    /**
     * The raw IClickListener argument is stored unchecked in the typed field.
     */
    public void setOnItemClickListener(IClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setData(GoodsData goodsData) {
        showGoodsList(goodsData);
    }

    /**
     * A null GoodsData, section or item list leaves the current list unchanged; an empty list is
     * still passed on.
     */
    public void showGoodsList(GoodsData goodsData) {
        if (goodsData != null) {
            GoodsData.GoodsSection section = goodsData.getGoodsSection();
            if (section != null) {
                List<GoodsData.GoodsSection.GoodItem> items = section.getGoodItems();
                if (items != null) {
                    setListLayoutAdapter(items);
                }
            }
        }
    }

    protected abstract void setListLayoutAdapter(List<GoodsData.GoodsSection.GoodItem> items);
}
