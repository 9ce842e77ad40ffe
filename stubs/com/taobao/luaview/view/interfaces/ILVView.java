// Stand-in for LuaView (com.taobao.luaview), written from this app's callers: the base classes of
// the app's Lua-bound native views, their binders and method mappers.
// A native view that Lua scripts can drive through its userdata.
package com.taobao.luaview.view.interfaces;

import com.taobao.luaview.userdata.ui.UDView;

public interface ILVView {

    UDView getUserdata();
}
