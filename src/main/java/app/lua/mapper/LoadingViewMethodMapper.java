/*
 * Adds the Lua methods start and stop to the view group mapper. Each forwards to
 * LoadingViewUserData and returns whether a view was there to act on.
 */
package app.lua.mapper;

import com.taobao.luaview.fun.mapper.ui.UIViewGroupMethodMapper;

import app.lua.userdata.LoadingViewUserData;

import java.util.List;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

/**
 * 加载view
 *
 */
public class LoadingViewMethodMapper<U extends LoadingViewUserData> extends UIViewGroupMethodMapper<U>
{


    public static final String NAME = "LVLoadingViewMethodMapper";


    /**
     * The order must match the switch cases in invoke(int, U, Varargs).
     */
    public static final String[] METHOD_NAMES = new String[]{
            "start",
            "stop"
    };

    @Override
    public Varargs invoke(int opcode, U u, Varargs varargs)
    {
        // The opcode is offset by the parent's name count, so with 30 inherited names opcode 30 is
        // start, 31 is stop, and any other value goes to the parent.
        switch (opcode - super.getAllFunctionNames().size())
        {
            case 0:
                return start(u, varargs);
            case 1:
                return stop(u, varargs);
            default:
                return super.invoke(opcode, u, varargs);
        }
    }

    /**
     * 开始
     */
    public LuaValue start(U u, Varargs varargs)
    {
        // The argument list is not read, because start takes no parameters.
        return valueOf(u.start());
    }

    /**
     * 停止
     */
    public LuaValue stop(U u, Varargs varargs)
    {
        return valueOf(u.stop());
    }

    public List<String> getAllFunctionNames()
    {
        return mergeFunctionNames(NAME, super.getAllFunctionNames(), METHOD_NAMES);
    }
}
