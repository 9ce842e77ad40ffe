/*
 * Exposes the product card view to Lua under the name CardView. Each Lua construction call goes
 * through the creator built here, which makes a new CardView2. Calls on the resulting object are
 * routed through CardViewMethodMapper.
 */
package app.lua.binder;

import com.taobao.luaview.fun.base.BaseFunctionBinder;
import com.taobao.luaview.fun.base.BaseVarArgUICreator;
import com.taobao.luaview.view.interfaces.ILVView;

import app.lua.mapper.CardViewMethodMapper;
import app.lua.view.CardView2;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.LibFunction;

/**
 * binder注册类
 * 商品卡片
 *
 */
public class CardViewBinder extends BaseFunctionBinder
{

    public CardViewBinder()
    {
        // The name array lists the Lua global this binder registers.
        super(new String[]{"CardView"});
    }

    public Class<? extends LibFunction> getMapperClass()
    {
        return CardViewMethodMapper.class;
    }


    public LuaValue createCreator(final LuaValue env, final LuaValue metaTable)
    {
        return new BaseVarArgUICreator(env.checkglobals(), metaTable, getMapperClass())
        {
            public ILVView createView(Globals globals, LuaValue metatable, Varargs varargs)
            {
                return new CardView2(globals, metatable, varargs);
            }
        };
    }



}
