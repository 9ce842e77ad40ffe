// Stand-in for LuaView (com.taobao.luaview), written from this app's callers: the base classes of
// the app's Lua-bound native views, their binders and method mappers.
// The Lua userdata of a native view.
package com.taobao.luaview.userdata.ui;

import android.view.View;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaUserdata;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

public class UDView<T extends View> extends LuaUserdata {

    private final Globals mGlobals;
    private final Varargs mInitParams;

    public UDView(T view, Globals globals, LuaValue metaTable, Varargs initParams) {
        super(view, metaTable);
        mGlobals = globals;
        mInitParams = initParams;
    }

    @SuppressWarnings("unchecked")
    public T getView() {
        return (T) m_instance;
    }
}
