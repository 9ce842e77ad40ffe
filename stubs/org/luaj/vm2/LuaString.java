// Stand-in for LuaJ as forked by LuaView (org.luaj.vm2), written from this app's callers: the Lua
// value model the app's Lua-bound views and bridges pass around. No Lua interpreter is included.
// A Lua string.
package org.luaj.vm2;

public class LuaString extends LuaValue {

    private final String mValue;

    LuaString(String value) {
        mValue = value;
    }

    @Override
    public String tojstring() {
        return mValue;
    }
}
