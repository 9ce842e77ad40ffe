/*
 * Adds three script methods, setData, onItemClick and addCart, on top of those inherited from the
 * view mapper. Each forwards the call's second argument to CardViewUserData and returns that
 * call's boolean result to Lua. invoke routes a numeric index to the right method by subtracting
 * the parent's name count. The order of functionNames must therefore match the case numbers.
 */
package app.rack.mapper;

import com.taobao.luaview.fun.mapper.ui.UIViewMethodMapper;
import com.taobao.luaview.util.LuaUtil;

import app.rack.userdata.CardViewUserData;

import java.util.List;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

public class CardViewMethodMapper<U extends CardViewUserData> extends UIViewMethodMapper<U> {
    private static final String name = "LVCardViewMethodMapper";
    /**
     * The position of each name in this array is its offset in invoke's switch. Reordering the
     * array without reordering the cases would call the wrong method.
     */
    private static final String[] functionNames = new String[]{
            "setData",
            "onItemClick",
            "addCart"
    };

    public LuaValue setData(U userData, Varargs args) {
        return valueOf(userData.setData(LuaUtil.getString(args, 2)));
    }

    public LuaValue onItemClick(U userData, Varargs args) {
        return valueOf(userData.setOnItemClickListener(LuaUtil.getFunction(args, 2)));
    }

    public LuaValue addCart(U userData, Varargs args) {
        return valueOf(userData.setAddCartListener(LuaUtil.getFunction(args, 2)));
    }

    public List<String> getAllFunctionNames() {
        return mergeFunctionNames(name, super.getAllFunctionNames(), functionNames);
    }

    @Override
    public Varargs invoke(int index, U userData, Varargs args) {
        // Indexes below the parent's count belong to the parent. For example, if the parent lists
        // 40 names, index 41 gives offset 1 and reaches onItemClick. Any offset not listed here
        // falls through to super.
        switch (index - super.getAllFunctionNames().size()) {
            case 0:
                return setData(userData, args);
            case 1:
                return onItemClick(userData, args);
            case 2:
                return addCart(userData, args);
            default:
                return super.invoke(index, userData, args);
        }
    }

    public Varargs invokeValue(int opcode, LuaValue o, Varargs args) {
        // The cast is unchecked, so o is assumed to already be a CardViewUserData.
        return invoke(opcode, (U) o, args);
    }

}
