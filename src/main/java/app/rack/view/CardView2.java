/*
 * Hosts a RackShowCaseLayout for Lua scripts and stores items added to the cart in a local goods
 * cache. The constructor runs super first, then creates the userdata, then builds the layout.
 * getView and getShowCaseLayout return null only if read before initViews has run. A cart click
 * from the layout turns the item into a timestamped cache entry with a quantity of 1.
 */
package app.rack.view;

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

import sdk.lib.core.mall.model.ApiResponse;
import app.goods.GoodsCardAdapter;
import app.rack.userdata.CardViewUserData;
import cn.com.dalsano.zalrivik.norvarex.util.time.TimeSync;

import org.json.JSONObject;
import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

public class CardView2 extends LVViewGroup implements ILVView, ILVNativeViewProvider {

    /**
     * Filled in by initViews during construction. Callers such as CardViewUserData read it through
     * getShowCaseLayout.
     */
    public RackShowCaseLayout showCaseLayout;
    private GoodCacheHelper cacheHelper;
    private UDView userData;

    public CardView2(Globals globals, LuaValue metaTable, Varargs varargs) {
        super(globals, metaTable, varargs);
        userData = new CardViewUserData(this, globals, metaTable, varargs);
        initViews(globals.getContext());
    }

    public View getView() {
        return getShowCaseLayout();
    }

    public RackShowCaseLayout getShowCaseLayout() {
        return showCaseLayout;
    }

    public UDViewGroup createUserData(Globals globals, LuaValue metaTable, Varargs varargs) {
        return new CardViewUserData(this, globals, metaTable, varargs);
    }

    private void initViews(Context context) {
        // The helper uses the context passed from the constructor, which comes from the Lua
        // globals.
        cacheHelper = new GoodCacheHelper(context);
        showCaseLayout = new RackShowCaseLayout(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // This Java-side listener does the cache write. It is attached to the layout separately
        // from the Lua listener that setLuaAddCartListener attaches.
        showCaseLayout.setAddCartListener(new GoodsCardAdapter.ClickListener() {
            @Override
            public void onJoinBasketClick(ApiResponse.RackGroup.CartItem item) {
                addToCart(item);
            }
        });
        showCaseLayout.setLayoutParams(layoutParams);
        addView(showCaseLayout);
    }

    private void addToCart(ApiResponse.RackGroup.CartItem goodItem) {
        GoodFileCache.CacheEntry entry = new GoodFileCache.CacheEntry();
        entry.skuId = goodItem.getSkuId();
        JSONObject json = entry.json = goodItem.toJson();
        try {
            // The timestamp is the device clock in milliseconds plus the offset returned by
            // TimeSync for this context.
            json.put("in_time", System.currentTimeMillis() + TimeSync.getTimeOffset(getContext()));
            entry.json.put("number", 1);
        } catch (Exception e) {
        }
        cacheHelper.enqueue(entry);
    }

}
