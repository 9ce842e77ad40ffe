/*
 * Maps an integer animation type to a new instance of one of ten PicDefaultView classes. The type
 * is fixed at construction, and each create call builds a fresh view with the context it is given.
 * Type 0 gives the plain PicDefaultView and 1 to 9 give its animated variants; any other type
 * makes create return null, so callers must check the result.
 */
package live.pic.overlay;

import android.content.Context;

import cn.com.dalsano.zalrivik.norvarex.view.pic.live.PicBounceView;
import cn.com.dalsano.zalrivik.norvarex.view.pic.live.PicBreathView;
import cn.com.dalsano.zalrivik.norvarex.view.pic.live.PicDefaultView;
import cn.com.dalsano.zalrivik.norvarex.view.pic.live.PicEnlargeView;
import cn.com.dalsano.zalrivik.norvarex.view.pic.live.PicFadeInView;
import cn.com.dalsano.zalrivik.norvarex.view.pic.live.PicFlopView;
import cn.com.dalsano.zalrivik.norvarex.view.pic.live.PicKnifeLightView;
import cn.com.dalsano.zalrivik.norvarex.view.pic.live.PicRippleView;
import cn.com.dalsano.zalrivik.norvarex.view.pic.live.PicSwapView;
import cn.com.dalsano.zalrivik.norvarex.view.pic.live.PicWaveView;

public class PicViewFactory {
    /**
     * The initializer is always replaced by the constructor argument.
     */
    private int type = 0;

    public PicViewFactory(int type) {
        this.type = type;
    }

    public PicDefaultView create(Context context) {
        PicDefaultView picView = null;
        // No default branch: a type such as 10 or -1 matches no case and leaves picView null.
        switch (type) {
            case 0:
                picView = new PicDefaultView(context);
                break;
            case 1:
                picView = new PicFadeInView(context);
                break;
            case 2:
                //放大
                picView = new PicEnlargeView(context);
                break;
            case 3:
                //翻转
                picView = new PicFlopView(context);
                break;
            case 4:
                //呼吸
                picView = new PicBreathView(context);
                break;
            case 5:
                //弹跳
                picView = new PicBounceView(context);
                break;
            case 6:
                //刀光
                picView = new PicKnifeLightView(context);
                break;
            case 7:
                // Type 7 yields the swap variant.
                picView = new PicSwapView(context);
                break;
            case 8:
                //波纹
                picView = new PicRippleView(context);
                break;
            case 9:
                // Type 9 yields the wave variant.
                picView = new PicWaveView(context);
                break;
        }
        return picView;
    }
}
