// Stand-in for LuaJ as forked by LuaView (org.luaj.vm2), written from this app's callers: the Lua
// value model the app's Lua-bound views and bridges pass around. No Lua interpreter is included.
// A Lua function; subclasses say what a call does.
package org.luaj.vm2;

public abstract class LuaFunction extends LuaValue {

    @Override
    public abstract Varargs invoke(Varargs args);

    @Override
    public String tojstring() {
        return "function";
    }
}
