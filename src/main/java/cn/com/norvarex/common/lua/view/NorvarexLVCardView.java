/*
 * Hosts a RackShowCaseLayout that fills this LuaView container and serves as the native view,
 * which the Lua userdata reaches through getCardView. The constructor creates the userdata and
 * then builds the layout, so the card view exists once construction returns. When the layout
 * reports an add-to-cart for an item, that item is written into a local goods cache with an entry
 * time and a quantity of one.
 */
package cn.com.norvarex.common.lua.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.com.norvarex.common.cache.GoodFileCache;
import cn.com.norvarex.common.emall.data.GoodsData;
import cn.com.norvarex.common.lua.ud.NorvarexUDCardView;
import cn.com.norvarex.common.utils.PreferenceUtil;
import cn.com.norvarex.common.widget.shop.GoodCacheHelper;
import cn.com.norvarex.common.widget.shop.adapter.RackItemAdapter;
import cn.com.norvarex.common.widget.shop.rack.RackShowCaseLayout;

import com.taobao.luaview.userdata.ui.UDView;
import com.taobao.luaview.userdata.ui.UDViewGroup;
import com.taobao.luaview.view.LVViewGroup;
import com.taobao.luaview.view.interfaces.ILVNativeViewProvider;
import com.taobao.luaview.view.interfaces.ILVView;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

public class NorvarexLVCardView extends LVViewGroup implements ILVNativeViewProvider ,ILVView{

    private UDView mLuaUserdata;

    private GoodCacheHelper goodCacheHelper;
    protected RackShowCaseLayout rackShowCaseLayout;

    public NorvarexLVCardView(Globals globals, LuaValue metaTable, Varargs proxyTable) {
        super(globals, metaTable, proxyTable);
        mLuaUserdata = new NorvarexUDCardView(this, globals, metaTable, proxyTable);
        init(globals.getContext());
    }

    /**
     * Runs from the constructor, and the layout is sized MATCH_PARENT in both directions so it
     * covers the whole container.
     */
    private void init(Context context) {
        goodCacheHelper = new GoodCacheHelper(context);
        rackShowCaseLayout = new RackShowCaseLayout(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        RackItemAdapter.AddCartListener addCartListener = new RackItemAdapter.AddCartListener() {
            @Override
            public void addCart(GoodsData.GoodsSection.GoodItem goodItem) {
                save(goodItem);
            }
        };
        rackShowCaseLayout.setAddCartListener(addCartListener);
        rackShowCaseLayout.setLayoutParams(layoutParams);
        addView(rackShowCaseLayout);
    }


    /**
     * The entry's json is whatever getParams returns, with in_time set to the current milliseconds
     * plus a preference-stored offset and number set to 1. For example, a clock of 1000 ms with an
     * offset of 500 stores 1500. If either put throws, the exception is dropped and the entry is
     * still enqueued.
     */
    private void save(GoodsData.GoodsSection.GoodItem goodItem) {
        GoodFileCache.CacheEntry cacheEntry = new GoodFileCache.CacheEntry();
        cacheEntry.id = goodItem.getId();
        cacheEntry.json = goodItem.getParams();
        try {
            cacheEntry.json.put("in_time", System.currentTimeMillis() + PreferenceUtil.getTimeOffset(getContext()));
            cacheEntry.json.put("number", 1);
        } catch (Exception e) {

        }
        goodCacheHelper.enqueue(cacheEntry);
    }

    public RackShowCaseLayout getCardView(){
        return rackShowCaseLayout;
    }


    /**
     * Builds a fresh NorvarexUDCardView around this view on every call, separate from the instance
     * made in the constructor.
     */
    @Override
    public UDViewGroup createUserdata(Globals globals, LuaValue metaTable, Varargs proxyTable) {
        return new NorvarexUDCardView(this,globals,metaTable,proxyTable);
    }

    @Override
    public View getNativeView() {
        return getCardView();
    }
}
