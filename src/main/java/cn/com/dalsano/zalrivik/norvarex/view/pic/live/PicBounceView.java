package cn.com.dalsano.zalrivik.norvarex.view.pic.live;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import cn.com.norvarex.common.interf.AnimationEndListener;

/**
 * Picture ad (effect 5) that bounces up and down three times, a second each, before its close
 * delay starts, as the bouncing picture tag does.
 */
public class PicBounceView extends PicDefaultView {
    private TranslateAnimation bounceAnimation;

    public PicBounceView(Context context) {
        super(context);
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        if (bounceAnimation != null) {
            bounceAnimation.cancel();
        }
    }

    @Override
    public void startShow() {
        imageView.setVisibility(View.VISIBLE);
        bounceAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, -.5f);
        bounceAnimation.setRepeatCount(2);
        bounceAnimation.setRepeatMode(Animation.REVERSE);
        bounceAnimation.setDuration(1000);
        bounceAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                scheduleCloseButton();
            }
        });
        imageView.startAnimation(bounceAnimation);
    }
}
