// Stand-in for LuaJ as forked by LuaView (org.luaj.vm2), written from this app's callers: the Lua
// value model the app's Lua-bound views and bridges pass around. No Lua interpreter is included.
// A library function implemented in Java; one class may serve several Lua names, told apart by opcode.
package org.luaj.vm2.lib;

import org.luaj.vm2.LuaFunction;

public abstract class LibFunction extends LuaFunction {

    protected int opcode;
    protected String name;
}
