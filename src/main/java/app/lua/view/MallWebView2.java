/*
 * Web view for Lua that, once initH5View runs, holds a MallH5View with the stored login handler.
 * The H5 view is drawn on a software layer and added with the params from
 * createRelativeLayoutParamsMM.
 */
package app.lua.view;

import android.content.Context;

import cn.com.norvarex.lua.view.NorvarexLVWebView;
import cn.com.norvarex.mall.view.MallH5View;

import com.taobao.luaview.util.LuaViewUtil;

import player.listener.LoginHandler;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

/**
 * LuaView h5 view
 *
 */
public class MallWebView2 extends NorvarexLVWebView {
    public MallH5View h5View;
    /**
     * Must be set before initH5View, which hands it to the H5 view when creating it; later changes
     * here do not reach an existing H5 view.
     */
    public LoginHandler platformLogin;


    public MallWebView2(Globals globals, LuaValue metaTable, Varargs initParams) {
        super(globals, metaTable, initParams);
    }

    public void setPlatformLogin(LoginHandler platformLogin) {
        this.platformLogin = platformLogin;
    }

    public void initH5View(final Context context) {
        h5View = new MallH5View(context);
        h5View.setPlatformLoginInterface(platformLogin);
        h5View.setLayerType(LAYER_TYPE_SOFTWARE, null);
        addView(h5View, LuaViewUtil.createRelativeLayoutParamsMM());
    }


}
