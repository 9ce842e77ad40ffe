// Stand-in for LuaJ as forked by LuaView (org.luaj.vm2), written from this app's callers: the Lua
// value model the app's Lua-bound views and bridges pass around. No Lua interpreter is included.
// A Lua table: values by key, in the order the keys were first set.
package org.luaj.vm2;

import java.util.LinkedHashMap;
import java.util.Map;

public class LuaTable extends LuaValue {

    private final Map<String, LuaValue[]> mEntries = new LinkedHashMap<>();

    public LuaValue get(LuaValue key) {
        LuaValue[] entry = mEntries.get(key.tojstring());
        return entry != null ? entry[1] : NIL;
    }

    public void set(LuaValue key, LuaValue value) {
        if (value == null || value.isnil()) {
            mEntries.remove(key.tojstring());
        } else {
            mEntries.put(key.tojstring(), new LuaValue[]{key, value});
        }
    }

    public LuaValue[] keys() {
        LuaValue[] keys = new LuaValue[mEntries.size()];
        int i = 0;
        for (LuaValue[] entry : mEntries.values()) {
            keys[i++] = entry[0];
        }
        return keys;
    }

    public int length() {
        return mEntries.size();
    }

    @Override
    public String tojstring() {
        return "table";
    }
}
