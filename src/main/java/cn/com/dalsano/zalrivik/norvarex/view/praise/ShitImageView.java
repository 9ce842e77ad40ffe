/*
 * Shows a fixed 103 dp square image, offset 8 dp left and 11 dp down, that plays the frame
 * animation held as its background. Each startAnimation schedules two listener callbacks on a
 * Handler. The hit-face callback fires after a fixed 156 ms. The other callback fires after the
 * delay that PraiseAnimator.playFrames returned when the view was built. clearAnimation stops the
 * frames, removes the background and cancels whatever callbacks are still pending.
 */
package cn.com.dalsano.zalrivik.norvarex.view.praise;

import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;


import cn.com.norvarex.common.utils.NorvarexUIUtil;

import live.pic.animation.PraiseAnimator;

public class ShitImageView extends ImageView {

    private Context context;
    /**
     * Passed to playFrames and also used in getHitFaceDuration.
     */
    private final int frameCount = 13;
    private int delay = 0;
    private AnimationDrawable animationDrawable;
    private FrameLayout.LayoutParams layoutParams;
    private Handler handler;
    private ShitAnimationRunnable shitAnimationRunnable;
    private HitFaceRunnable hitFaceRunnable;
    private HitFaceListener hitFaceListener;
    private ShitAnimationListener shitAnimationListener;

    public ShitImageView(Context context) {
        super(context);
        this.context = context;
        initLayoutParams();
        initDelay();
    }

    private void initLayoutParams() {
        final int wh = NorvarexUIUtil.dpToPx(context, 103);
        layoutParams = new FrameLayout.LayoutParams(wh, wh);
        layoutParams.leftMargin = NorvarexUIUtil.dpToPx(context, 8);
        layoutParams.topMargin = NorvarexUIUtil.dpToPx(context, 11);
        setLayoutParams(layoutParams);
    }

    private void initDelay() {
        // playFrames receives this view and the frame count. Its return value becomes the
        // millisecond delay for the shit-animation callback in every startAnimation.
        delay = PraiseAnimator.getInstance(context).playFrames(this, frameCount);
    }

    public void startAnimation() {
        // Each call makes a new Handler on the calling thread's looper; callbacks still pending
        // on the previous one are removed first.
        if (handler != null) {
            handler.removeCallbacks(shitAnimationRunnable);
            handler.removeCallbacks(hitFaceRunnable);
        }
        handler = new Handler();
        // Fresh runnables on each call mean removeCallbacks on the next call or in clearAnimation
        // targets only this call's posts.
        shitAnimationRunnable = new ShitAnimationRunnable(this);
        hitFaceRunnable = new HitFaceRunnable();
        handler.postDelayed(hitFaceRunnable, getHitFaceDuration());
        handler.postDelayed(shitAnimationRunnable, delay);
        Drawable drawable = getBackground();
        // Only an AnimationDrawable background is started and remembered for clearAnimation.
        if (drawable instanceof AnimationDrawable) {
            animationDrawable = (AnimationDrawable) drawable;
            animationDrawable.start();
        }
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        // The steps run in order inside one try. If any step throws, the remaining ones are
        // skipped and the exception goes to the report.
        try {
            animationDrawable.stop();
            setBackgroundDrawable(null);
            if (handler != null) {
                handler.removeCallbacks(shitAnimationRunnable);
                handler.removeCallbacks(hitFaceRunnable);
            }
        } catch (Exception e) {
            ReportManager.getInstance().getReport().report(e);
        }
    }

    private int getHitFaceDuration() {
        int duration = 0;
        // Adds frameCount once for each of frameCount - 1 passes: 12 × 13 = 156 ms.
        for (int i = 0; i < frameCount - 1; i++) {
            duration += frameCount;
        }
        return duration;
    }

    public void setHitFaceListener(HitFaceListener listener) {
        this.hitFaceListener = listener;
    }

    public void setShitAnimationListener(ShitAnimationListener listener) {
        this.shitAnimationListener = listener;
    }

    public interface ShitAnimationListener {
        void onShitAnimation(View view);
    }

    public interface HitFaceListener {
        void onHitFace();
    }

    public class ShitAnimationRunnable implements Runnable {

        private View view;

        public ShitAnimationRunnable(View v) {
            view = v;
        }

        @Override
        public void run() {
            // The listener is read when the runnable fires, so one set after startAnimation is
            // still called, and a null listener makes the post a no-op.
            if (shitAnimationListener != null) {
                shitAnimationListener.onShitAnimation(view);
            }
        }
    }

    public class HitFaceRunnable implements Runnable {

        private HitFaceRunnable() {
        }

        @Override
        public void run() {
            if (hitFaceListener != null) {
                hitFaceListener.onHitFace();
            }
        }
    }
}
