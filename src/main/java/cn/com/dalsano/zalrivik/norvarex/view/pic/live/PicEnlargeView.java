/*
 * A picture ad variant that grows the picture from nothing to full size around its centre once it
 * has loaded. The close button and the auto-finish are scheduled only when the growth ends.
 * clearAnimation runs the base release and then cancels the growth.
 */
package cn.com.dalsano.zalrivik.norvarex.view.pic.live;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import cn.com.norvarex.common.interf.AnimationEndListener;

public class PicEnlargeView extends PicDefaultView {
    private ScaleAnimation enlargeAnimation;

    public PicEnlargeView(Context context) {
        super(context);
    }


    /**
     * 进行一些释放工作,如停止动画
     */
    @Override
    public void clearAnimation() {
        super.clearAnimation();
        if (enlargeAnimation != null) {
            enlargeAnimation.cancel();
        }
    }

    @Override
    public void startShow() {
        imageView.setVisibility(View.VISIBLE);
        // Scales from 0 to 1 on both axes around the picture's centre over 2500 ms with
        // ease-in-out. fillAfter holds the picture at full size once the growth is done.
        enlargeAnimation = new ScaleAnimation(0, 1.0f, 0, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        enlargeAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        enlargeAnimation.setDuration(2500);
        enlargeAnimation.setFillAfter(true);
        enlargeAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                scheduleCloseButton();
            }
        });
        imageView.startAnimation(enlargeAnimation);
    }

}
