/*
 * Adds an endlessly swinging rotation of the icon each time the title is shown, and stops it when
 * animations are cleared.
 */
package cn.com.dalsano.zalrivik.norvarex.view.pic.manguo;

import android.animation.ValueAnimator;
import android.content.Context;

import android.animation.ObjectAnimator;

public class PicSwapAnimationTagView extends PicDefaultTagView {

    private ObjectAnimator rotationAnimator;

    public PicSwapAnimationTagView(Context context) {
        super(context);
    }

    @Override
    public void showTitle(boolean showTitle) {
        // Each call cancels any earlier animator, then builds and starts a new one.
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
        // Rotation is in degrees, and with REVERSE mode each 1 s repeat is one full swing between
        // 45 and -45.
        rotationAnimator = ObjectAnimator.ofFloat(iconView, "rotation", 45, -45);
        rotationAnimator.setDuration(1000);
        // repeat forever, swinging back and forth
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setRepeatMode(ValueAnimator.REVERSE);
        rotationAnimator.start();
        super.showTitle(showTitle);
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        // The null check covers a clear that happens before showTitle has ever run.
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
    }
}
