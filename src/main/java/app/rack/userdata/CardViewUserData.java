/*
 * Connects script calls to the showcase layout inside a CardView2. It loads JSON data and attaches
 * Lua callbacks for item clicks and cart changes. Each method returns false when the view or its
 * layout is absent and does nothing then, so a script can check whether the call took effect.
 */
package app.rack.userdata;

import android.view.View;

import cn.com.norvarex.mall.view.RackItemBaseLayout;
import cn.com.norvarex.mall.view.RackShowCaseLayout;

import com.taobao.luaview.userdata.ui.UDViewGroup;
import com.taobao.luaview.util.LuaUtil;

import sdk.core.lib.shop.lua.CartCountListener;
import app.mall.json.MallJsonParser;
import player.listener.ItemClickListener;
import sdk.lib.core.mall.model.ApiResponse;
import app.rack.view.CardView2;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaFunction;
import org.luaj.vm2.LuaInteger;
import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

public class CardViewUserData extends UDViewGroup<CardView2> {

    public CardViewUserData(CardView2 view, Globals globals, LuaValue initParams, Varargs varargs) {
        super(view, globals, initParams, varargs);
    }


    /**
     * The raw string is parsed by MallJsonParser.parseResponse before the layout receives it. The
     * layout never sees the JSON text itself.
     */
    public boolean setData(String data) {
        if (null != getView()) {
            RackItemBaseLayout showCaseLayout = getView().getShowCaseLayout();
            if (null != showCaseLayout) {
                showCaseLayout.setData(MallJsonParser.parseResponse(data));
                return true;
            }
        }
        return false;
    }

    public boolean setOnItemClickListener(final LuaFunction listener) {
        if (null != getView() && null != getView().getShowCaseLayout()) {
            // the listener is attached to the showcase layout and told the clicked item's link
            getView().getShowCaseLayout().setOnItemClickListener(new ItemClickListener<ApiResponse.RackGroup.CartItem>() {
                @Override
                public void onItemClick(View itemView, ApiResponse.RackGroup.CartItem item) {
                    // The Lua callback receives a single string argument, the clicked item's URL.
                    LuaString luaString = LuaValue.valueOf(item.getUrl());
                    LuaUtil.callFunction(listener, luaString);
                }

            });
            return true;
        }
        return false;
    }

    //加入购物车的回调
    public boolean setAddCartListener(final LuaFunction listener) {
        if (null != getView()) {
            RackShowCaseLayout showCaseLayout = getView().getShowCaseLayout();
            if (showCaseLayout != null) {
                showCaseLayout.setLuaAddCartListener(new CartCountListener() {
                    @Override
                    public void onCountChanged(int count) {
                        LuaInteger luaInteger = LuaValue.valueOf(count);
                        LuaUtil.callFunction(listener, luaInteger);
                    }
                });
                return true;
            }
        }
        return false;
    }
}
