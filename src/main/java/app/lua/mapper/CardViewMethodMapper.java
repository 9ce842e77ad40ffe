/*
 * Maps the Lua methods setData, onItemClick and addCart onto CardViewUserData, and every other
 * opcode falls to the parent view mapper. invoke assumes this mapper's own entries follow the
 * parent's in the merged name list.
 */
package app.lua.mapper;

import com.taobao.luaview.fun.mapper.ui.UIViewMethodMapper;
import com.taobao.luaview.util.LuaUtil;

import app.lua.userdata.CardViewUserData;

import java.util.List;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

/**
 * lua文件端api
 *
 */
public class CardViewMethodMapper<U extends CardViewUserData> extends UIViewMethodMapper<U>
{
    public final static String NAME = "LVCardViewMethodMapper";

    /**
     * The order must match the switch cases in invoke(int, U, Varargs).
     */
    public static final String[] METHOD_NAMES = new String[]{
            "setData",
            "onItemClick",
            "addCart"
    };

    @Override
    public Varargs invoke(int opcode, U u, Varargs varargs)
    {
        // Subtracting the parent's count turns the opcode into an index into METHOD_NAMES. With a
        // parent list of 40 names, opcode 40 runs setData and 42 runs addCart, while opcode 12
        // gives -28 and goes to the parent.
        switch (opcode - super.getAllFunctionNames().size())
        {
            case 0:
                return setData(u, varargs);
            case 1:
                return onItemClick(u, varargs);
            case 2:
                return addCart(u, varargs);
            default:
                return super.invoke(opcode, u, varargs);
        }
    }

    /**
     * 设置绑定数据
     */
    public LuaValue setData(U u, Varargs varargs)
    {

        // Index 2 is the first argument after the view itself.
        String result = LuaUtil.getString(varargs, new int[]{2});
        return valueOf(u.setData(result));
    }

    /**
     * 监听视图item
     */
    public LuaValue onItemClick(U u, Varargs varargs)
    {

        return valueOf(u.setOnItemClick(LuaUtil.getFunction(varargs, new int[]{2})));
    }


    /**
     * 监听加入购物车
     */
    public LuaValue addCart(U u, Varargs varargs)
    {
        return valueOf(u.setOnAddCart(LuaUtil.getFunction(varargs, new int[]{2})));
    }

    public List<String> getAllFunctionNames()
    {
        return mergeFunctionNames(NAME, super.getAllFunctionNames(), METHOD_NAMES);
    }
}
