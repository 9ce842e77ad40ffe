// Stand-in for LuaView (com.taobao.luaview), written from this app's callers: the base classes of
// the app's Lua-bound native views, their binders and method mappers.
// The Lua methods of a view group's userdata.
package com.taobao.luaview.fun.mapper.ui;

import com.taobao.luaview.userdata.ui.UDViewGroup;

public class UIViewGroupMethodMapper<U extends UDViewGroup> extends UIViewMethodMapper<U> {
}
