// Stand-in for LuaJ as forked by LuaView (org.luaj.vm2), written from this app's callers: the Lua
// value model the app's Lua-bound views and bridges pass around. No Lua interpreter is included.
// One Lua value; on its own it is also a one-value argument list.
package org.luaj.vm2;

public class LuaValue extends Varargs {

    public static final LuaValue NIL = new LuaValue();

    protected LuaValue() {
    }

    public static LuaBoolean valueOf(boolean b) {
        return b ? LuaBoolean.TRUE : LuaBoolean.FALSE;
    }

    public static LuaInteger valueOf(int i) {
        return new LuaInteger(i);
    }

    public static LuaString valueOf(String s) {
        return new LuaString(s);
    }

    /** Several values as one argument list. */
    public static Varargs varargsOf(final LuaValue[] values) {
        return new Varargs() {
            @Override
            public LuaValue arg(int i) {
                return i >= 1 && i <= values.length ? values[i - 1] : NIL;
            }

            @Override
            public int narg() {
                return values.length;
            }
        };
    }

    @Override
    public LuaValue arg(int i) {
        return i == 1 ? this : NIL;
    }

    @Override
    public int narg() {
        return 1;
    }

    public boolean isnil() {
        return this == NIL;
    }

    public Globals checkglobals() {
        throw new IllegalArgumentException("globals expected, got " + tojstring());
    }

    /** Calls this value as a function. */
    public Varargs invoke(Varargs args) {
        throw new IllegalStateException("attempt to call " + tojstring());
    }

    public String tojstring() {
        return "nil";
    }

    @Override
    public String toString() {
        return tojstring();
    }
}
