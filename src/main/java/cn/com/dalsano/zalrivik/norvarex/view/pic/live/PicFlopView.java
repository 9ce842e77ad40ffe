/*
 * A picture ad variant that plays a FlipAnimation on the picture once it loads, then schedules the
 * close button and the auto-finish. clearAnimation cancels the flip before the base release runs.
 */
package cn.com.dalsano.zalrivik.norvarex.view.pic.live;

import android.content.Context;
import android.view.animation.Animation;

import norvarex.live.animation.FlipAnimation;
import cn.com.norvarex.common.interf.AnimationEndListener;

public class PicFlopView extends PicDefaultView {
    private FlipAnimation flipAnimation;


    public PicFlopView(Context context) {
        super(context);
    }

    @Override
    public void clearAnimation() {
        if (flipAnimation != null) {
            flipAnimation.cancel();
        }
        super.clearAnimation();
    }


    @Override
    public void startShow() {
        flipAnimation = new FlipAnimation(getContext(), 0, 180,
                width / 2, 0, 20.0f, true);
        flipAnimation.setDuration(1500);
        // One repeat in REVERSE mode plays the flip forward and then backward, 3000 ms in all. The
        // end callback therefore fires only after both halves.
        flipAnimation.setRepeatMode(Animation.REVERSE);
        flipAnimation.setRepeatCount(1);
        flipAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                scheduleCloseButton();
            }
        });
        imageView.startAnimation(flipAnimation);
    }
}
