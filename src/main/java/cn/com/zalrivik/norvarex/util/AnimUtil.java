package cn.com.zalrivik.norvarex.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AnimUtil {

    /** Fades a view in over 300 ms. */
    public static Animation createShowAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        return animation;
    }
}
