// Stand-in for LuaJ as forked by LuaView (org.luaj.vm2), written from this app's callers: the Lua
// value model the app's Lua-bound views and bridges pass around. No Lua interpreter is included.
// A Java object handed to Lua, with the metatable that gives it its Lua methods.
package org.luaj.vm2;

public class LuaUserdata extends LuaValue {

    public Object m_instance;
    public LuaValue m_metatable;

    public LuaUserdata(Object obj, LuaValue metatable) {
        m_instance = obj;
        m_metatable = metatable;
    }

    public Object touserdata() {
        return m_instance;
    }

    @Override
    public String tojstring() {
        return "userdata";
    }
}
