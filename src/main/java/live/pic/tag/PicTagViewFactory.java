/*
 * Maps an integer animation type to a new PicBaseTagView, numbering the same ten effects as
 * PicViewFactory, with case 1 giving the fade-in-out tag view. The type is fixed at construction
 * and each create call builds a fresh view for the given context. Type 0 is the plain tag view and
 * 1 to 9 the animated ones; any other type returns null, so callers must check before adding the
 * view.
 */
package live.pic.tag;

import android.content.Context;

import cn.com.dalsano.zalrivik.norvarex.view.pic.manguo.PicBaseTagView;
import cn.com.dalsano.zalrivik.norvarex.view.pic.manguo.PicBounceAnimationTagView;
import cn.com.dalsano.zalrivik.norvarex.view.pic.manguo.PicBreathAnimationTagView;
import cn.com.dalsano.zalrivik.norvarex.view.pic.manguo.PicDefaultTagView;
import cn.com.dalsano.zalrivik.norvarex.view.pic.manguo.PicEnlargeAnimationTagView;
import cn.com.dalsano.zalrivik.norvarex.view.pic.manguo.PicFadeInOutAnimationTagView;
import cn.com.dalsano.zalrivik.norvarex.view.pic.manguo.PicFlopAnimationTagView;
import cn.com.dalsano.zalrivik.norvarex.view.pic.manguo.PicKnifeLightAnimationTagView;
import cn.com.dalsano.zalrivik.norvarex.view.pic.manguo.PicRippleAnimationTagView;
import cn.com.dalsano.zalrivik.norvarex.view.pic.manguo.PicSwapAnimationTagView;
import cn.com.dalsano.zalrivik.norvarex.view.pic.manguo.PicWaveAnimationTagView;

public class PicTagViewFactory {
    /**
     * The initializer is always replaced by the constructor argument.
     */
    private int type = 0;

    public PicTagViewFactory(int type) {
        this.type = type;
    }

    public PicBaseTagView create(Context context) {
        // The local named like its type obscures the class inside create, so
        // PicBaseTagView.something here would resolve against the variable rather than the class.
        PicBaseTagView PicBaseTagView = null;
        // No default branch: types outside 0 to 9 fall through and null is returned.
        switch (type) {
            case 0:
                PicBaseTagView = new PicDefaultTagView(context);
                break;
            case 1:
                PicBaseTagView = new PicFadeInOutAnimationTagView(context);
                break;
            case 2:
                PicBaseTagView =  new PicEnlargeAnimationTagView(context);
                break;
            case 3:
                PicBaseTagView = new PicFlopAnimationTagView(context);
                break;
            case 4:
                PicBaseTagView = new PicBreathAnimationTagView(context);
                break;
            case 5:
                PicBaseTagView = new PicBounceAnimationTagView(context);
                break;
            case 6:
                PicBaseTagView = new PicKnifeLightAnimationTagView(context);
                break;
            case 7:
                PicBaseTagView = new PicSwapAnimationTagView(context);
                break;
            case 8:
                PicBaseTagView = new PicRippleAnimationTagView(context);
                break;
            case 9:
                PicBaseTagView = new PicWaveAnimationTagView(context);
                break;
        }
        return  PicBaseTagView;
    }
}
