// Stand-in for LuaJ as forked by LuaView (org.luaj.vm2), written from this app's callers: the Lua
// value model the app's Lua-bound views and bridges pass around. No Lua interpreter is included.
// A list of Lua values (arguments or results), counted from 1.
package org.luaj.vm2;

public abstract class Varargs {

    public abstract LuaValue arg(int i);

    public abstract int narg();

    public LuaValue arg1() {
        return arg(1);
    }
}
