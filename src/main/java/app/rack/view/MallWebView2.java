/*
 * Extends the platform Lua web view by nesting a MallH5View that is given a login callback. The
 * binder must call setPlatformLogin and then initMallH5View in that order. The login is handed to
 * the H5 view once, during initialisation.
 */
package app.rack.view;

import android.content.Context;
import android.view.View;

import cn.com.norvarex.lua.view.NorvarexLVWebView;
import cn.com.norvarex.mall.view.MallH5View;

import com.taobao.luaview.util.LuaViewUtil;

import app.player.callback.PlatformLogin;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

public class MallWebView2 extends NorvarexLVWebView{
    private MallH5View mallH5View;

    private PlatformLogin platformLogin;

    public MallWebView2(Globals globals, LuaValue metaTable, Varargs varargs) {
        super(globals, metaTable, varargs);
    }

    public void initMallH5View(Context context){
        // Calling this again builds and adds another H5 view and replaces the reference to the
        // previous one.
        mallH5View = new MallH5View(context);
        mallH5View.setPlatformLoginInterface(platformLogin);
        // The H5 view is drawn with software rendering instead of a hardware layer.
        mallH5View.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        addView(mallH5View, LuaViewUtil.createRelativeLayoutParamsMM());
    }

    public void setPlatformLogin(PlatformLogin platformLogin) {
        // Later calls update only this field, not an H5 view that has already been built.
        this.platformLogin = platformLogin;
    }

}
