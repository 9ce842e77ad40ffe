/*
 * Plain Android CheckBox usable from LuaView. It is built on the Lua globals' context and pairs
 * itself with a NorvarexUDCheckBox at construction, which getUserdata returns so that Lua calls
 * reach the checked state.
 */
package cn.com.norvarex.common.lua.view;

import android.widget.CheckBox;

import cn.com.norvarex.common.lua.ud.NorvarexUDCheckBox;

import com.taobao.luaview.userdata.ui.UDView;
import com.taobao.luaview.view.interfaces.ILVView;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

public class NorvarexLVCheckBox extends CheckBox implements ILVView{

    private UDView mLuaUserdata;

    public NorvarexLVCheckBox(Globals globals,  LuaValue metaTable,  Varargs proxyTable) {
        super(globals.getContext());
        mLuaUserdata = new NorvarexUDCheckBox(this, globals, metaTable, proxyTable);
    }

    @Override
    public UDView getUserdata() {
        return mLuaUserdata;
    }
}
