/*
 * Lua handle for a LoadingView2 whose start and stop pass straight to the view's spinner. Each
 * returns true when a view was present and false when getView gives null.
 */
package app.lua.userdata;

import com.taobao.luaview.userdata.ui.UDViewGroup;

import app.lua.view.LoadingView2;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

/**
 * 加载view
 *
 */
public class LoadingViewUserData extends UDViewGroup<LoadingView2>
{
    public LoadingViewUserData(LoadingView2 view, Globals globals, LuaValue metaTable, Varargs initParams)
    {
        super(view, globals, metaTable, initParams);
    }


    /**
     * 开始
     */
    public boolean start()
    {
        // Holding the view in a local means the null check and the call use the same reference.
        LoadingView2 view = getView();
        if (view != null)
        {
            view.start();
            return true;
        }
        return false;
    }


    /**
     * 停止
     */
    public boolean stop()
    {
        LoadingView2 view = getView();
        if (view != null)
        {
            view.stop();
            return true;
        }
        return false;
    }


}
