/*
 * A picture ad variant that fades the picture in over 2500 ms after it loads. When the fade ends,
 * it schedules the close button and the auto-finish. Clearing fades the whole view out.
 * fadeOutAndFinish is a separate fade-out that tells the controller to finish when it ends.
 */
package cn.com.dalsano.zalrivik.norvarex.view.pic.live;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import cn.com.norvarex.common.interf.AnimationEndListener;

public class PicFadeInView extends PicDefaultView {
    public PicFadeInView(Context context) {
        super(context);
    }

    @Override
    public void clearAnimation() {
        // The picture's own animation is stopped without its end callback and the base release
        // runs. The whole view fades out over 2500 ms, with no callback at
        // the end.
        Animation picAnim = imageView.getAnimation();
        if (picAnim != null) {
            // Dropping the listener first means that a clear during the fade-in does not go on to
            // schedule the close button.
            picAnim.setAnimationListener(null);
        }
        imageView.clearAnimation();
        super.clearAnimation();
        AlphaAnimation fadeOutAnim = new AlphaAnimation(1, 0);
        fadeOutAnim.setDuration(2500);
        this.startAnimation(fadeOutAnim);

    }

    /**
     * Unlike clearAnimation, this neither clears the picture nor sends a close report. onFinish
     * runs after 2500 ms, and only if a controller is attached by then.
     */
    public void fadeOutAndFinish() {
        AlphaAnimation fadeOutAnim = new AlphaAnimation(1, 0);
        fadeOutAnim.setDuration(2500);
        fadeOutAnim.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (adsController != null) {
                    adsController.onFinish();
                }
            }
        });
        this.startAnimation(fadeOutAnim);
    }


    @Override
    public void startShow() {
        imageView.setVisibility(View.VISIBLE);
        AlphaAnimation fadeInAnim = new AlphaAnimation(0, 1);
        fadeInAnim.setDuration(2500);
        fadeInAnim.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                scheduleCloseButton();
            }
        });
        imageView.startAnimation(fadeInAnim);

    }
}
