// Stand-in for LuaJ as forked by LuaView (org.luaj.vm2), written from this app's callers: the Lua
// value model the app's Lua-bound views and bridges pass around. No Lua interpreter is included.
// The global table of one Lua environment, which (in LuaView's fork) knows its Android context.
package org.luaj.vm2;

import android.content.Context;

public class Globals extends LuaTable {

    private final Context mContext;

    public Globals(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public Globals checkglobals() {
        return this;
    }
}
