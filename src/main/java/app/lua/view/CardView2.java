/*
 * Product card view for Lua that wraps a showcase layout filling the whole card and stores goods
 * in a local cache when their basket button is clicked. The constructor creates the Lua handle
 * first and then the showcase, so getShowCase returns null while the handle is being built.
 * CardViewUserData reaches the showcase through getShowCase to bind data and listeners.
 */
package app.lua.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import cn.com.norvarex.common.cache.GoodFileCache;
import cn.com.norvarex.mall.cache.GoodCacheHelper;
import cn.com.norvarex.mall.view.RackShowCaseLayout;

import com.taobao.luaview.userdata.ui.UDView;
import com.taobao.luaview.userdata.ui.UDViewGroup;
import com.taobao.luaview.view.LVViewGroup;
import com.taobao.luaview.view.interfaces.ILVNativeViewProvider;
import com.taobao.luaview.view.interfaces.ILVView;

import mall.adapter.MallGoodsAdapter;
import app.lua.userdata.CardViewUserData;
import app.model.OrderResult;

import player.util.ServerTimeStore;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

/**
 * 商品卡片
 *
 */
public class CardView2 extends LVViewGroup implements ILVView, ILVNativeViewProvider {
    public RackShowCaseLayout showCase;
    public GoodCacheHelper cacheHelper;
    public UDView userData;

    /**
     * Returns the same showcase as getShowCase, typed as a plain View.
     */
    public View b() {
        return getShowCase();
    }

    public CardView2(Globals globals, LuaValue metaTable, Varargs initParams) {
        super(globals, metaTable, initParams);
        userData = new CardViewUserData(this, globals, metaTable, initParams);
        initViews(globals.getContext());
    }

    /**
     * 初始化view
     */
    private void initViews(final Context context) {
        cacheHelper = new GoodCacheHelper(context);
        showCase = new RackShowCaseLayout(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Basket clicks go to the local cache through addItemToCart; the Lua add-cart callback is
        // set separately by CardViewUserData.
        showCase.setAddCartListener(new MallGoodsAdapter.OnBasketClickListener() {
            @Override
            public void onBasketClick(OrderResult.OrderItem.GoodsInfo goodsInfo) {
                addItemToCart(goodsInfo);
            }
        });
        showCase.setLayoutParams(layoutParams);
        addView(showCase);
    }

    /**
     * 添加商品到购物车
     */
    private void addItemToCart(OrderResult.OrderItem.GoodsInfo goodsInfo) {
        GoodFileCache.CacheEntry entry = new GoodFileCache.CacheEntry();
        entry.skuId = goodsInfo.getSkuId();
        entry.payload = goodsInfo.getPayload();
        try {
            // The stored time is the device clock shifted by the server offset: a local 1,000,000
            // ms with an offset of 2,500 gives 1,002,500.
            entry.payload.put("in_time", System.currentTimeMillis() + ServerTimeStore.getTimeOffset(getContext()));
            // Each click adds a quantity of one.
            entry.payload.put("number", 1);
        } catch (Exception e) {

        }
        // Handed to the cache helper created alongside the showcase in initViews.
        cacheHelper.addTask(entry);
    }

    public RackShowCaseLayout getShowCase() {
        return showCase;
    }


    public UDViewGroup a(Globals globals, LuaValue metatable, Varargs varargs)
    {
        // Builds a new handle on each call, separate from the one held in userData.
        return new CardViewUserData(this, globals, metatable, varargs);
    }

}
