/*
 * Adds start and stop as script methods on a loading view group, placed after the parent group
 * mapper's own names. invoke turns the global index into a local offset against the parent's name
 * count. invokeValue and invokeGroup both cast their receiver and reuse that same dispatch. Each
 * method returns the userdata's boolean as a Lua value.
 */
package app.rack.mapper;

import com.taobao.luaview.fun.mapper.ui.UIViewGroupMethodMapper;
import com.taobao.luaview.userdata.ui.UDViewGroup;

import app.rack.userdata.LoadingViewUserData;

import java.util.List;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

public class LoadingViewMethodMapper<U extends LoadingViewUserData> extends UIViewGroupMethodMapper<U> {
    private static final String name = "LVLoadingViewMethodMapper";
    private static final String[] functionNames = new String[]{
            "start",
            "stop"
    };

    public LuaValue start(U userData, Varargs args) {
        return valueOf(userData.start());
    }

    public LuaValue stop(U userData, Varargs args) {
        return valueOf(userData.stop());
    }

    public List<String> getAllFunctionNames() {
        return mergeFunctionNames(name, super.getAllFunctionNames(), functionNames);
    }

    @Override
    public Varargs invoke(int index, U userData, Varargs args) {
        // With a parent count of N, index N maps to start and N+1 maps to stop. Every other index
        // is handled by the parent mapper.
        switch (index - super.getAllFunctionNames().size()) {
            case 0:
                return start(userData, args);
            case 1:
                return stop(userData, args);
            default:
                return super.invoke(index, userData, args);
        }
    }

    public Varargs invokeValue(int opcode, LuaValue o, Varargs args) {
        return invoke(opcode, (U) o, args);
    }

    public Varargs invokeGroup(int opcode, UDViewGroup userData, Varargs args) {
        // The group receiver is cast unchecked to U, so it must really be a LoadingViewUserData.
        return invoke(opcode, (U) userData, args);
    }
}
