// Stand-in for LuaView (com.taobao.luaview), written from this app's callers: the base classes of
// the app's Lua-bound native views, their binders and method mappers.
// Reading script arguments and calling script functions.
package com.taobao.luaview.util;

import org.luaj.vm2.LuaFunction;
import org.luaj.vm2.LuaString;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

public final class LuaUtil {

    private LuaUtil() {
    }

    /** The first of the given argument positions that holds a string, or null. */
    public static String getString(Varargs varargs, int... positions) {
        for (int position : positions) {
            LuaValue value = varargs.arg(position);
            if (value instanceof LuaString) {
                return value.tojstring();
            }
        }
        return null;
    }

    /** The first of the given argument positions that holds a function, or null. */
    public static LuaFunction getFunction(Varargs varargs, int... positions) {
        for (int position : positions) {
            LuaValue value = varargs.arg(position);
            if (value instanceof LuaFunction) {
                return (LuaFunction) value;
            }
        }
        return null;
    }

    /** Calls a script function with the given values; anything not a function is not called. */
    public static Varargs callFunction(LuaValue target, LuaValue... args) {
        if (target instanceof LuaFunction) {
            return target.invoke(LuaValue.varargsOf(args));
        }
        return LuaValue.NIL;
    }
}
