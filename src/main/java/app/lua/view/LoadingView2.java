/*
 * Lua loading view that centres a LoadingImage in itself, sized from the screen, and passes start
 * and stop straight to it. The image is created in the constructor, so start and stop can be
 * called as soon as the view exists.
 */
package app.lua.view;

import android.widget.RelativeLayout;

import cn.com.norvarex.mall.view.LoadingImage;

import com.taobao.luaview.userdata.ui.UDViewGroup;
import com.taobao.luaview.view.LVViewGroup;
import com.taobao.luaview.view.interfaces.ILVView;

import app.lua.userdata.LoadingViewUserData;

import app.util.ScreenUtils;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

/**
 * LuaView 加载
 *
 */
public class LoadingView2 extends LVViewGroup implements ILVView {
    public LoadingImage loadingImage;

    // sized relative to a 375-unit wide design
    private void initLoadingImage() {
        // Using the shorter screen side keeps the size the same in portrait and landscape. A 1080
        // by 1920 screen gives a ratio of 2.88 and a size of (int) 86.4, which is 86 pixels.
        float ratio = Math.min(ScreenUtils.getScreenWidth(getContext()), ScreenUtils.getScreenHeight(getContext())) / 375.0f;
        int loadingSize = (int) (ratio * 30);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(loadingSize, loadingSize);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        loadingImage = new LoadingImage(getContext());
        addView(loadingImage, layoutParams);
    }

    public LoadingView2(Globals globals, LuaValue metaTable, Varargs initParams) {
        super(globals, metaTable, initParams);
        initLoadingImage();
    }

    /**
     * 开始
     */
    public void start() {
        loadingImage.start();
    }


    public void stop() {
        loadingImage.stop();
    }

    public UDViewGroup createUserdata(Globals globals, LuaValue metatable, Varargs varargs)
    {
        return new LoadingViewUserData(this, globals, metatable, varargs);
    }
}
