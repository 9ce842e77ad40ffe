/*
 * Wraps a LoadingView2 as LuaView view-group userdata so Lua scripts can start and stop it; each
 * call forwards to the view from getView and reports through its boolean result whether a view was
 * there.
 */
package app.rack.userdata;

import com.taobao.luaview.userdata.ui.UDViewGroup;

import app.rack.view.LoadingView2;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

public class LoadingViewUserData extends UDViewGroup<LoadingView2> {

    public LoadingViewUserData(LoadingView2 view, Globals globals, LuaValue metaTable, Varargs varargs) {
        // Construction adds nothing beyond UDViewGroup; all four arguments pass through unchanged.
        super(view, globals, metaTable, varargs);
    }

    /**
     * Returns true only when a view exists to start, and false otherwise. stop follows the same
     * rule.
     */
    public boolean start() {
        LoadingView2 loadingView2 = getView();
        if (loadingView2 != null) {
            loadingView2.start();
            return true;
        }
        return false;
    }

    public boolean stop() {
        LoadingView2 loadingView2 = getView();
        if (loadingView2 != null) {
            loadingView2.stop();
            return true;
        }
        return false;
    }
}
