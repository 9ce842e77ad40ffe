/*
 * Exposes the loading spinner view to Lua under the name LoadingView. The creator built here turns
 * each Lua construction call into a new LoadingView2, and LoadingViewMethodMapper handles start
 * and stop calls on it.
 */
package app.lua.binder;

import com.taobao.luaview.fun.base.BaseFunctionBinder;
import com.taobao.luaview.fun.base.BaseVarArgUICreator;
import com.taobao.luaview.view.interfaces.ILVView;

import app.lua.mapper.LoadingViewMethodMapper;
import app.lua.view.LoadingView2;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.LibFunction;

/**
 * 加载view
 *
 */
public class LoadingViewBinder extends BaseFunctionBinder
{

    public LoadingViewBinder()
    {
        super(new String[]{"LoadingView"});
    }

    public Class<? extends LibFunction> getMapperClass()
    {
        return LoadingViewMethodMapper.class;
    }

    public LuaValue createCreator(final LuaValue env, final LuaValue metaTable)
    {
        // The creator reads the Lua globals from env, so env must carry them; checkglobals raises
        // a Lua error otherwise.
        return new BaseVarArgUICreator(env.checkglobals(), metaTable, getMapperClass())
        {
            public ILVView createView(Globals globals, LuaValue metatable, Varargs varargs)
            {
                return new LoadingView2(globals, metatable, varargs);
            }
        };
    }


}
