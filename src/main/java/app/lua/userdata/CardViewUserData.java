/*
 * Lua-side handle for a CardView2 that fills its showcase with parsed order data and forwards item
 * clicks and add-to-cart events from the showcase to Lua callbacks. Every method checks that both
 * the view and its showcase exist. If either is missing it returns false without acting, so Lua
 * can tell whether the call took effect.
 */
package app.lua.userdata;

import android.view.View;

import cn.com.norvarex.mall.view.RackItemBaseLayout;
import cn.com.norvarex.mall.view.RackShowCaseLayout;

import com.taobao.luaview.userdata.ui.UDViewGroup;
import com.taobao.luaview.util.LuaUtil;

import app.callback.AddCartListener;
import app.lua.view.CardView2;
import app.mall.parser.OrderParser;

import player.listener.ItemClickListener;
import sdk.lib.core.mall.model.ApiResponse;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaFunction;
import org.luaj.vm2.LuaInteger;
import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

/**
 * 商品卡片
 *
 */
public class CardViewUserData extends UDViewGroup<CardView2>
{
    public CardViewUserData(CardView2 view, Globals globals, LuaValue metaTable, Varargs initParams)
    {
        super(view, globals, metaTable, initParams);
    }


    /**
     * 用来绑定数据的
     */
    public boolean setData(String data)
    {
        if (getView() != null)
        {
            RackItemBaseLayout showCase = getView().getShowCase();
            if (showCase != null)
            {
                showCase.setData(OrderParser.parseOrder(data));
                return true;
            }
        }
        return false;
    }

    /**
     * 监听商品
     */
    public boolean setOnItemClick(final LuaFunction callback)
    {
        if (getView() != null && getView().getShowCase() != null)
        {
            // Each call installs a new listener on the showcase, and the Lua callback receives the
            // clicked item's URL as a string.
            getView().getShowCase().setOnItemClickListener(new ItemClickListener<ApiResponse.RackGroup.CartItem>()
            {
                @Override
                public void onItemClick(View itemView, ApiResponse.RackGroup.CartItem item)
                {
                    LuaString string = LuaValue.valueOf(item.getUrl());
                    LuaUtil.callFunction(callback, string);
                }
            });

            return true;
        }
        return false;
    }

    /**
     * 监听加入购物车
     */
    public boolean setOnAddCart(final LuaFunction callback)
    {
        if (getView() != null)
        {
            RackShowCaseLayout showCase = getView().getShowCase();
            if (showCase != null)
            {
                // This listener goes through setLuaAddCartListener, apart from the basket listener
                // CardView2 sets for caching. The Lua callback gets the item position as an
                // integer.
                showCase.setLuaAddCartListener(new AddCartListener()
                {
                    @Override
                    public void onAddCart(int position)
                    {
                        LuaInteger position1 = LuaValue.valueOf(position);
                        LuaUtil.callFunction(callback, position1);
                    }
                });
                return true;
            }
        }
        return false;
    }


}
