// Stand-in for LuaView (com.taobao.luaview), written from this app's callers: the base classes of
// the app's Lua-bound native views, their binders and method mappers.
// The Lua function that creates a native view from a script's arguments and gives back its userdata.
package com.taobao.luaview.fun.base;

import com.taobao.luaview.view.interfaces.ILVView;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.LibFunction;

public abstract class BaseVarArgUICreator extends LibFunction {

    protected final Globals globals;
    protected final LuaValue metatable;
    protected final Class<? extends LibFunction> libClass;

    public BaseVarArgUICreator(Globals globals, LuaValue metatable, Class<? extends LibFunction> libClass) {
        this.globals = globals;
        this.metatable = metatable;
        this.libClass = libClass;
    }

    public abstract ILVView createView(Globals globals, LuaValue metatable, Varargs varargs);

    @Override
    public Varargs invoke(Varargs args) {
        ILVView view = createView(globals, metatable, args);
        return view != null && view.getUserdata() != null ? view.getUserdata() : NIL;
    }
}
