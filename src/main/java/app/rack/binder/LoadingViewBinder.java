/*
 * Exposes a Lua global "LoadingView" whose creator builds a LoadingView2 for each call from a
 * script. Methods on the created view go through LoadingViewMethodMapper, which getMapperClass
 * supplies to the creator.
 */
package app.rack.binder;

import com.taobao.luaview.fun.base.BaseFunctionBinder;
import com.taobao.luaview.fun.base.BaseVarArgUICreator;
import com.taobao.luaview.view.interfaces.ILVView;

import app.rack.mapper.LoadingViewMethodMapper;
import app.rack.view.LoadingView2;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.LibFunction;

public class LoadingViewBinder extends BaseFunctionBinder {
    public LoadingViewBinder() {
        super(new String[]{"LoadingView"});
    }

    public Class<? extends LibFunction> getMapperClass() {
        return LoadingViewMethodMapper.class;
    }

    /**
     * The anonymous creator ties the view class to the mapper class. If either is swapped, scripts
     * would call methods the view's userdata lacks.
     */
    public LuaValue createCreator(LuaValue selfTable, LuaValue metaTable) {
        return new BaseVarArgUICreator(selfTable.checkglobals(), metaTable, getMapperClass()) {
            public ILVView createView(Globals globals, LuaValue arg, Varargs viewArgs) {
                return new LoadingView2(globals, arg, viewArgs);
            }
        };
    }
}
