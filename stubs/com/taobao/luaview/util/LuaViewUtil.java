// Stand-in for LuaView (com.taobao.luaview), written from this app's callers: the base classes of
// the app's Lua-bound native views, their binders and method mappers.
// Layout helpers for Lua views.
package com.taobao.luaview.util;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

public final class LuaViewUtil {

    private LuaViewUtil() {
    }

    /** Layout params that fill the parent both ways. */
    public static RelativeLayout.LayoutParams createRelativeLayoutParamsMM() {
        return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
