/*
 * Abstract base for rack views that unpack a response into a goods list and hand it to a subclass.
 * The constructor calls initLayout and then initViews. Both run before any subclass field
 * initializer or constructor body, so those methods must not rely on subclass fields. The
 * listeners are public fields that subclasses read when wiring their lists.
 */
package cn.com.norvarex.mall.view;

import android.content.Context;

import androidx.annotation.NonNull;

import player.listener.ItemClickListener;
import app.goods.GoodsCardAdapter;
import sdk.lib.core.mall.model.ApiResponse;

import java.util.List;

public abstract class RackItemBaseLayout extends BaseTagView<String> {

    public ItemClickListener<ApiResponse.RackGroup.CartItem> itemClickListener;
    public GoodsCardAdapter.ClickListener addCartListener;

    public RackItemBaseLayout(@NonNull Context context) {
        super(context);
        initLayout();
        initViews();
    }

    public abstract void initLayout();

    public abstract void initViews();

    /**
     * Stops without changes if the response, its data or its goods list is null; an empty list
     * still reaches setListLayoutAdapter.
     */
    public void bindData(ApiResponse apiResponse) {
        if (apiResponse == null) return;
        ApiResponse.RackGroup rackGroup = apiResponse.getData();
        if (rackGroup == null) {
            return;
        }
        List<ApiResponse.RackGroup.CartItem> goods = rackGroup.getGoods();
        if (goods == null) {
            return;
        }
        setListLayoutAdapter(goods);
    }

    public abstract void setListLayoutAdapter(List<ApiResponse.RackGroup.CartItem> goods);

    public void setAddCartListener(GoodsCardAdapter.ClickListener addCartListener) {
        this.addCartListener = addCartListener;
    }

    public void setData(ApiResponse apiResponse) {
        bindData(apiResponse);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
