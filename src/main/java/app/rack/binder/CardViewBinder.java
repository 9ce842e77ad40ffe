/*
 * Registers the Lua global "CardView" with the binder base class. The creator it hands back builds
 * a CardView2 for each view a script creates. The script methods on that view are resolved through
 * CardViewMethodMapper.
 */
package app.rack.binder;

import com.taobao.luaview.fun.base.BaseFunctionBinder;
import com.taobao.luaview.fun.base.BaseVarArgUICreator;
import com.taobao.luaview.view.interfaces.ILVView;

import app.rack.mapper.CardViewMethodMapper;
import app.rack.view.CardView2;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.LibFunction;

public class CardViewBinder extends BaseFunctionBinder {
    public CardViewBinder() {
        super(new String[]{"CardView"});
    }

    public Class<? extends LibFunction> getMapperClass() {
        return CardViewMethodMapper.class;
    }

    /**
     * The anonymous creator takes its globals from selfTable and its mapper from getMapperClass().
     * The view type and the mapper type therefore stay paired.
     */
    public LuaValue createCreator(LuaValue selfTable, LuaValue metaTable) {
        return new BaseVarArgUICreator(selfTable.checkglobals(), metaTable, getMapperClass()) {
            public ILVView createView(Globals globals, LuaValue arg, Varargs viewArgs) {
                return new CardView2(globals, arg, viewArgs);
            }
        };
    }
}
