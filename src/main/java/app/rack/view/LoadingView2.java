/*
 * Shows a LoadingImage centred in a group view. Its size is scaled from the shorter screen side,
 * and its animation is started and stopped on request. The image is created in the constructor, so
 * start and stop can be called at any time after construction.
 */
package app.rack.view;

import android.widget.RelativeLayout;

import cn.com.norvarex.mall.view.LoadingImage;

import com.taobao.luaview.userdata.ui.UDViewGroup;
import com.taobao.luaview.view.LVViewGroup;
import com.taobao.luaview.view.interfaces.ILVView;

import app.rack.userdata.LoadingViewUserData;
import app.util.ScreenUtils;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

public class LoadingView2 extends LVViewGroup implements ILVView {
    private LoadingImage loadingImage;

    public LoadingView2(Globals globals, LuaValue metaTable, Varargs varargs) {
        super(globals, metaTable, varargs);
        initLoadingImage();
    }

    private void initLoadingImage() {
        int loadingWidth = 30;
        float sampleWidth = 375;
        // Thirty units on a 375-unit reference width, scaled to the real shorter side. For
        // example, a shorter side of 1080 px gives 1080 / 375 * 30 = 86.4, truncated to a square
        // 86 px image.
        int width = (int) (Math.min(ScreenUtils.getScreenWidth(getContext()), ScreenUtils.getScreenHeight(getContext())) / sampleWidth * loadingWidth);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
        // Centring in the parent keeps the square image in the middle, whatever the view's own
        // size.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        loadingImage = new LoadingImage(getContext());
        addView(loadingImage, layoutParams);
    }

    public UDViewGroup createUserdata(Globals globals, LuaValue metaTable, Varargs varargs) {
        return new LoadingViewUserData(this, globals, metaTable, varargs);
    }


    public void start() {
        loadingImage.start();
    }

    public void stop() {
        loadingImage.stop();
    }

}
