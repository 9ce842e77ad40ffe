/*
 * Supplies a web view creator that builds MallWebView2 instances, each carrying a login callback
 * held on this binder. setPlatformLogin must run before any view is created, because each view
 * copies the callback once, when it is built.
 */
package app.rack.binder;

import cn.com.norvarex.lua.binder.NorvarexWebViewBinder;

import com.taobao.luaview.fun.base.BaseVarArgUICreator;
import com.taobao.luaview.view.interfaces.ILVView;

import app.player.callback.PlatformLogin;
import app.rack.view.MallWebView2;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

//自定义webview
public class MallWebViewBinder extends NorvarexWebViewBinder {


    private PlatformLogin platformLogin;

    /**
     * Each call makes a fresh creator. That creator reads platformLogin only when it builds a
     * view, not when the creator itself is made.
     */
    public LuaValue newWebView(final LuaValue selfTable, final LuaValue metaTable) {
        return new BaseVarArgUICreator(selfTable.checkglobals(), metaTable, getMapperClass()) {
            public ILVView createView(Globals globals, LuaValue arg, Varargs viewArgs) {
                MallWebView2 webView = new MallWebView2(globals, arg, viewArgs);
                //在这里设置登陆
                webView.setPlatformLogin(platformLogin);
                webView.initMallH5View(globals.getContext());
                return webView;
            }
        };
    }


    public void setPlatformLogin(PlatformLogin platformLogin) {
        this.platformLogin = platformLogin;
    }
}
