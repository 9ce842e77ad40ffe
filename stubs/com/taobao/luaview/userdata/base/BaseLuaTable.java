// Stand-in for LuaView (com.taobao.luaview), written from this app's callers: the base classes of
// the app's Lua-bound native views, their binders and method mappers.
// A Lua table that a native library fills, bound to the Lua environment it lives in.
package com.taobao.luaview.userdata.base;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;

public class BaseLuaTable extends LuaTable {

    private final Globals mGlobals;
    private final LuaValue mMetatable;

    public BaseLuaTable(Globals globals, LuaValue metatable) {
        mGlobals = globals;
        mMetatable = metatable;
    }
}
