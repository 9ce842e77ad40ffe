// Stand-in for LuaView (com.taobao.luaview), written from this app's callers: the base classes of
// the app's Lua-bound native views, their binders and method mappers.
// Binds a native view kind to Lua under the given names: the mapper class holds its Lua methods,
// the creator makes instances.
package com.taobao.luaview.fun.base;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.LibFunction;

public abstract class BaseFunctionBinder {

    public final String[] luaNames;

    public BaseFunctionBinder(String... luaNames) {
        this.luaNames = luaNames;
    }

    public abstract Class<? extends LibFunction> getMapperClass();

    public abstract LuaValue createCreator(LuaValue env, LuaValue metaTable);
}
