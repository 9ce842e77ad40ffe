// Stand-in for LuaView (com.taobao.luaview), written from this app's callers: the base classes of
// the app's Lua-bound native views, their binders and method mappers.
// A native view group (a RelativeLayout) created by a Lua script, with its userdata.
package com.taobao.luaview.view;

import com.taobao.luaview.userdata.ui.UDView;
import com.taobao.luaview.userdata.ui.UDViewGroup;
import com.taobao.luaview.view.interfaces.ILVView;

import android.widget.RelativeLayout;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

public class LVViewGroup extends RelativeLayout implements ILVView {

    protected UDViewGroup mLuaUserdata;

    public LVViewGroup(Globals globals, LuaValue metaTable, Varargs varargs) {
        super(globals.getContext());
        mLuaUserdata = createUserdata(globals, metaTable, varargs);
    }

    /** The userdata Lua sees for this view; subclasses give their own kind. */
    public UDViewGroup createUserdata(Globals globals, LuaValue metaTable, Varargs varargs) {
        return new UDViewGroup<>(this, globals, metaTable, varargs);
    }

    @Override
    public UDView getUserdata() {
        return mLuaUserdata;
    }
}
