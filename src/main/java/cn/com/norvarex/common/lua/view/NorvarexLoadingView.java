/*
 * Shows a LoadingImage centred in a LuaView container, sized from the screen, with start and stop
 * passed straight to it. NorvarexUDLoadingView is the Lua-side handle, created through
 * createUserdata.
 */
package cn.com.norvarex.common.lua.view;

import android.widget.RelativeLayout;

import cn.com.norvarex.common.lua.ud.NorvarexUDLoadingView;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.norvarex.mall.view.LoadingImage;

import com.taobao.luaview.userdata.ui.UDViewGroup;
import com.taobao.luaview.view.LVViewGroup;
import com.taobao.luaview.view.interfaces.ILVView;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

public class NorvarexLoadingView extends LVViewGroup implements ILVView {
    private LoadingImage loadingView;

    public NorvarexLoadingView(Globals globals, LuaValue metaTable, Varargs proxyTable) {
        super(globals, metaTable, proxyTable);
        init();
    }

    /**
     * The side scales 30 units on a 375-unit reference width to the shorter screen edge. A
     * 1080x1920 screen gives 1080 / 375 * 30 = 86.4, truncated to 86 pixels, and that value is
     * used for both width and height so the image stays square.
     */
    private void init() {
        int cb = (int) (Math.min(NorvarexUIUtil.getScreenWidth(getContext()), NorvarexUIUtil.getScreenHeight(getContext())) / 375f * 30f);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(cb, cb);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        loadingView = new LoadingImage(getContext());
        addView(loadingView, layoutParams);
    }

    /**
     * loadingView is set in init from the constructor, so start and stop work any time after
     * construction.
     */
    public void start() {
        loadingView.start();
    }

    public void stop() {
        loadingView.stop();
    }

    @Override
    public UDViewGroup createUserdata(Globals globals, LuaValue metaTable, Varargs proxyTable) {
        return new NorvarexUDLoadingView(this, globals, metaTable, proxyTable);
    }
}
