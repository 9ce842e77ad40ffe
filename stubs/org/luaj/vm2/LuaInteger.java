// Stand-in for LuaJ as forked by LuaView (org.luaj.vm2), written from this app's callers: the Lua
// value model the app's Lua-bound views and bridges pass around. No Lua interpreter is included.
// A Lua integer.
package org.luaj.vm2;

public class LuaInteger extends LuaValue {

    public final int v;

    LuaInteger(int v) {
        this.v = v;
    }

    @Override
    public String tojstring() {
        return Integer.toString(v);
    }
}
