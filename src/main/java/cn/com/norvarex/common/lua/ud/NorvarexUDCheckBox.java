/*
 * Lets Lua scripts read and set the checked state of a wrapped CheckBox, answering false whenever
 * no view is attached.
 */
package cn.com.norvarex.common.lua.ud;

import android.widget.CheckBox;

import com.taobao.luaview.userdata.ui.UDTextView;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

public class NorvarexUDCheckBox extends UDTextView<CheckBox> {

    public NorvarexUDCheckBox(CheckBox view, Globals globals, LuaValue metaUD, Varargs javaUD) {
        super(view, globals, metaUD, javaUD);
    }

    /**
     * A missing view reads as unchecked, so false alone does not tell the caller whether a view
     * exists.
     */
    public boolean isLuaCheckboxChecked(){
        if(getView() == null){
            return false;
        }
        return getView().isChecked();
    }



    /**
     * Returns true once the state has been set on an attached view.
     */
    public boolean luaCheckboxChecked(boolean checked){
        if(getView() == null){
            return false;
        }
        getView().setChecked(checked);
        return getView() != null;
    }



}
