// Stand-in for LuaView (com.taobao.luaview), written from this app's callers: the base classes of
// the app's Lua-bound native views, their binders and method mappers.
// The Lua methods of a view's userdata, numbered by opcode: subclasses add their names after the
// inherited ones and handle their opcodes, passing the rest to invoke.
package com.taobao.luaview.fun.mapper.ui;

import com.taobao.luaview.userdata.ui.UDView;

import org.luaj.vm2.LuaUserdata;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.LibFunction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UIViewMethodMapper<U extends UDView> extends LibFunction {

    private static final Map<String, List<String>> sFunctionNames = new HashMap<>();

    public List<String> getAllFunctionNames() {
        return new ArrayList<>();
    }

    /** The inherited names followed by the class's own, kept per mapper name. */
    public List<String> mergeFunctionNames(String name, List<String> inherited, String[] own) {
        synchronized (sFunctionNames) {
            List<String> names = sFunctionNames.get(name);
            if (names == null) {
                names = new ArrayList<>(inherited);
                names.addAll(Arrays.asList(own));
                sFunctionNames.put(name, names);
            }
            return names;
        }
    }

    /** An opcode that no mapper in the chain knows gives nil. */
    public Varargs invoke(int opcode, U u, Varargs varargs) {
        return NIL;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Varargs invoke(Varargs args) {
        LuaUserdata target = args.arg1() instanceof LuaUserdata ? (LuaUserdata) args.arg1() : null;
        return target instanceof UDView ? invoke(opcode, (U) target, args) : NIL;
    }
}
