// Stand-in for LuaView (com.taobao.luaview), written from this app's callers: the base classes of
// the app's Lua-bound native views, their binders and method mappers.
// A Lua view that wraps a native view and gives it out.
package com.taobao.luaview.view.interfaces;

import android.view.View;

public interface ILVNativeViewProvider {

    View getView();
}
