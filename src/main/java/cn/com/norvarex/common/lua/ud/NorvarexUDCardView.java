/*
 * Exposes the shop card view to Lua scripts. Each method first checks that the wrapped
 * NorvarexLVCardView and its RackShowCaseLayout both exist, and returns false if either is
 * missing; otherwise it wires data or a callback into the layout and returns true. setData turns a
 * response string into goods for display. setItemClick and addCartListener turn layout events into
 * calls of the given Lua functions.
 */
package cn.com.norvarex.common.lua.ud;

import android.view.View;

import cn.com.norvarex.common.emall.model.GoodsData;
import cn.com.norvarex.common.emall.model.MallResponseParser;
import cn.com.norvarex.common.interf.IClickListener;
import cn.com.norvarex.common.interf.ILuaAddCartListener;
import cn.com.norvarex.common.interf.OnItemClickListener;
import cn.com.norvarex.common.lua.view.NorvarexLVCardView;
import cn.com.norvarex.common.widget.shop.rack.RackShowCaseLayout;

import com.taobao.luaview.userdata.ui.UDViewGroup;
import com.taobao.luaview.util.LuaUtil;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaInteger;
import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.LuaFunction;
import org.luaj.vm2.Varargs;

public class NorvarexUDCardView extends UDViewGroup<NorvarexLVCardView> {

    public NorvarexUDCardView(NorvarexLVCardView view, Globals globals, LuaValue metaUD, Varargs javaUD) {
        super(view, globals, metaUD, javaUD);
    }

    /**
     * A new MallResponseParser is made on each call, and its parse result is handed straight to
     * the layout's setData.
     */
    public boolean setData(final String call) {
        if (getView() == null || getView().getCardView() == null) {
            return false;
        }
        RackShowCaseLayout cardView = getView().getCardView();
        cardView.setData(new MallResponseParser().parse(call));
        return true;
    }

    public boolean setItemClick(final LuaFunction callback) {
        if (getView() == null || getView().getCardView() == null) {
            return false;
        }
        // This intermediate listener turns the url into a Lua string before invoking the callback
        // through LuaUtil.
        OnItemClickListener listener = new OnItemClickListener() {
            @Override
            public void onClick(String call) {
                LuaString goodParam = LuaValue.valueOf(call);
                LuaUtil.callFunction(callback, goodParam);
            }
        };
        // A tapped item reaches the callback as its url.
        getView().getCardView().setOnItemClickListener(new IClickListener<GoodsData.GoodsSection.GoodItem>() {
            @Override
            public void onClick(View view, GoodsData.GoodsSection.GoodItem item) {
                listener.onClick(item.getUrl());
            }
        });
        return true;
    }

    /**
     * The layout reports a count through updateSize, and that count reaches the Lua callback as a
     * Lua integer.
     */
    public boolean addCartListener(final LuaFunction callback) {
        if (getView() == null || getView().getCardView() == null) {
            return false;
        }
        RackShowCaseLayout cardView = getView().getCardView();
        cardView.setLuaAddCartListener(new ILuaAddCartListener() {
            @Override
            public void updateSize(int number) {
                LuaInteger num = LuaValue.valueOf(number);
                LuaUtil.callFunction(callback, num);
            }
        });
        return true;
    }


}
