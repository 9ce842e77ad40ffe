/*
 * Gives Lua scripts start and stop controls for a NorvarexLoadingView, forwarding each call to the
 * view.
 */
package cn.com.norvarex.common.lua.ud;

import cn.com.norvarex.common.lua.view.NorvarexLoadingView;

import com.taobao.luaview.userdata.ui.UDViewGroup;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

public class NorvarexUDLoadingView extends UDViewGroup<NorvarexLoadingView> {

    public NorvarexUDLoadingView(NorvarexLoadingView view, Globals globals, LuaValue metaUD, Varargs javaUD) {
        super(view, globals, metaUD, javaUD);
    }

    /**
     * Returns true when the call reached a view, and false when none is attached, in which case
     * nothing is started.
     */
    public boolean start() {
        NorvarexLoadingView view = getView();
        if(view != null) {
            view.start();
            return true;
        }
        return false;
    }

    /**
     * Same contract as start: false means no view was attached and no stop happened.
     */
    public boolean stop() {
        NorvarexLoadingView view = getView();
        if(view != null) {
            view.stop();
            return true;
        }
        return false;
    }
}
