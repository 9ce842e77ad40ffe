/*
 * Rocks the inherited imageView between 30 and -30 degrees of rotation, one second per swing,
 * until clearAnimation cancels it.
 */
package cn.com.dalsano.zalrivik.norvarex.view.pic.live;

import android.animation.ValueAnimator;
import android.content.Context;

import android.animation.ObjectAnimator;

public class PicSwapView extends PicDefaultView {

    public PicSwapView(Context context) {
        super(context);
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        // rotationAnim stays null until startShow has run, hence the check.
        if (rotationAnim != null) {
            rotationAnim.cancel();
        }
    }

    @Override
    public void startShow() {
        rotationAnim = ObjectAnimator.ofFloat(imageView, "rotation", 30f, -30f);
        rotationAnim.setDuration(1000L);
        // repeat forever, reversing direction each time
        rotationAnim.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnim.setRepeatMode(ValueAnimator.REVERSE);
        rotationAnim.start();
    }

    private ObjectAnimator rotationAnim;

}
