// Stand-in for LuaJ as forked by LuaView (org.luaj.vm2), written from this app's callers: the Lua
// value model the app's Lua-bound views and bridges pass around. No Lua interpreter is included.
// A Lua boolean.
package org.luaj.vm2;

public final class LuaBoolean extends LuaValue {

    static final LuaBoolean TRUE = new LuaBoolean(true);
    static final LuaBoolean FALSE = new LuaBoolean(false);

    public final boolean v;

    private LuaBoolean(boolean v) {
        this.v = v;
    }

    @Override
    public String tojstring() {
        return v ? "true" : "false";
    }
}
