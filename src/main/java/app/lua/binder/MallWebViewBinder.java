/*
 * Builds the mall web view for Lua on top of the parent web view binder. createCreator delegates
 * to a, whose creator builds one MallWebView2 per Lua call. Each new view gets the login handler
 * stored here before its H5 content is created.
 */
package app.lua.binder;

import cn.com.norvarex.lua.binder.NorvarexWebViewBinder;

import com.taobao.luaview.fun.base.BaseVarArgUICreator;
import com.taobao.luaview.view.interfaces.ILVView;

import app.lua.view.MallWebView2;

import player.listener.LoginHandler;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

/**
 * 电商主页面
 * 电商  h5 view
 *
 */
public class MallWebViewBinder extends NorvarexWebViewBinder {
    /**
     * Read each time a view is created, so a handler set later reaches only views built after it.
     */
    public LoginHandler platformLogin;

    public MallWebViewBinder() {

        super();
    }

    public void setPlatformLogin(LoginHandler platformLogin) {
        this.platformLogin = platformLogin;
    }

    @Override
    public LuaValue createCreator(LuaValue env, LuaValue metaTable) {
        return a(env, metaTable);
    }

    public LuaValue a(final LuaValue env, final LuaValue metaTable) {
        return new BaseVarArgUICreator(env.checkglobals(), metaTable, getMapperClass()) {
            @Override
            public ILVView createView(Globals globals, LuaValue metatable, Varargs varargs) {
                return a(globals, metatable, varargs);
            }

            public ILVView a(Globals globals, LuaValue metatable, Varargs varargs) {
                MallWebView2 webView = new MallWebView2(globals, metatable, varargs);
                // Must come before initH5View, which passes this handler on to the H5 view.
                webView.setPlatformLogin(platformLogin);
                webView.initH5View(globals.getContext());
                return webView;
            }
        };
    }

}
