// Stand-in for LuaView (com.taobao.luaview), written from this app's callers: the base classes of
// the app's Lua-bound native views, their binders and method mappers.
// The Lua userdata of a native text view.
package com.taobao.luaview.userdata.ui;

import android.widget.TextView;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

public class UDTextView<T extends TextView> extends UDView<T> {

    public UDTextView(T view, Globals globals, LuaValue metaTable, Varargs initParams) {
        super(view, globals, metaTable, initParams);
    }
}
