/*
 * Shows a two-stage ripple on top of the inherited PicDefaultView. Two 60dp frames sit at the same
 * margins, and each holds two centred 30dp copies of one wave drawable that swell to double size
 * while fading out. startShow posts timed step messages to a RippleHandler, which reveals the
 * images one by one, then shows the inherited imageView and calls scheduleCloseButton. setLocation
 * copies the inherited locationX and locationY into both frames' margins. stopRipple, which
 * clearAnimation also runs, drops every pending step.
 */
package cn.com.dalsano.zalrivik.norvarex.view.pic.live;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import java.lang.ref.WeakReference;

public class PicRippleView extends PicDefaultView {

    /**
     * Kept as a field so applyLayoutMargins can change the margins later and re-apply the same
     * params object.
     */
    private FrameLayout.LayoutParams firstLayoutParams;
    private FrameLayout firstLayout;
    private ImageView firstInnerImage;
    private AnimatorSet firstInnerAnim;
    private ImageView secondInnerImage;
    private AnimatorSet secondInnerAnim;

    private FrameLayout.LayoutParams secondLayoutParams;
    private FrameLayout secondLayout;
    private ImageView firstOuterImage;
    private AnimatorSet firstOuterAnim;
    private ImageView secondOuterImage;
    private AnimatorSet secondOuterAnim;

    //第一次显示时候的显示步骤
    private static final int FIRST_STEP = 1;
    private static final int SECOND_STEP = 2;
    private static final int THIRD_STEP = 3;
    private static final int FOURTH_STEP = 4;
    private static final int FIFTH_STEP = 5;
    private static final int SIXTH_STEP = 6;
    /**
     * Base unit of the step timeline in startShow; every delay there is a multiple of it.
     */
    private static final int START_DELAY_MS = 500;

    public PicRippleView(Context context) {
        super(context);
        init();
    }

    /**
     * Every message this view posts is a step code, so the null-token removeCallbacksAndMessages
     * at the end clears all of them, SIXTH_STEP included. Steps not yet delivered never run, so
     * imageView stays hidden until a later startShow reaches its last step.
     */
    public void stopRipple() {
        handler.removeMessages(FIRST_STEP);
        handler.removeMessages(SECOND_STEP);
        handler.removeMessages(THIRD_STEP);
        handler.removeMessages(FOURTH_STEP);
        handler.removeMessages(FIFTH_STEP);
        handler.removeCallbacksAndMessages(null);
        firstOuterImage.setVisibility(INVISIBLE);
        imageView.setVisibility(INVISIBLE);

        firstInnerImage.clearAnimation();
        secondInnerImage.clearAnimation();
        firstOuterImage.clearAnimation();
        secondOuterImage.clearAnimation();
    }

    /**
     * Runs from the constructor. imageView starts hidden because only the last handler step
     * reveals it. firstLayout is added before secondLayout, so the outer pair draws on top of the
     * inner pair.
     */
    public void init() {
        imageView.setVisibility(INVISIBLE);

        initFirstLayer();
        initSecondLayer();
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        stopRipple();
    }

    @Override
    public void setLocation(int px) {
        // The superclass handles px first; the frames then take whatever locationX and locationY
        // hold afterwards.
        super.setLocation(px);

        applyLayoutMargins();
    }

    @Override
    public void startShow() {
        handler.sendEmptyMessageDelayed(FIRST_STEP, START_DELAY_MS);
        handler.sendEmptyMessageDelayed(SECOND_STEP, START_DELAY_MS * 2);
        handler.sendEmptyMessageDelayed(THIRD_STEP, START_DELAY_MS * 5);
        handler.sendEmptyMessageDelayed(FOURTH_STEP, START_DELAY_MS * 6);
        handler.sendEmptyMessageDelayed(FIFTH_STEP, START_DELAY_MS * 10);
        handler.sendEmptyMessageDelayed(SIXTH_STEP, START_DELAY_MS * 14);
    }

    /**
     * All three animators start together because both play(...).with(...) chains share
     * objectAnimatorY. Scale goes from 1 to 2 over 1500 ms while alpha goes from 1 to 0 over 2000
     * ms. A 30dp image therefore reaches 60dp, the full frame, and keeps fading for another 500
     * ms. The explicit start values make each restart begin again at scale 1 and alpha 1.
     */
    private AnimatorSet createRippleAnimation(View view) {
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 2.f);
        objectAnimatorX.setDuration(1500L);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 2.f);
        objectAnimatorY.setDuration(1500L);
        ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0f);
        objectAnimatorAlpha.setDuration(2000L);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimatorX).with(objectAnimatorY);
        animatorSet.play(objectAnimatorY).with(objectAnimatorAlpha);
        return animatorSet;
    }

    /**
     * Builds the frame and two identical images, all hidden until their handler step. The animator
     * sets are made once here and reused by every startShow.
     */
    private void initFirstLayer() {
        firstLayout = new FrameLayout(getContext());
        firstLayoutParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(getContext(), 60), NorvarexUIUtil.dpToPx(getContext(), 60));
        addView(firstLayout, firstLayoutParams);
        int width = NorvarexUIUtil.dpToPx(getContext(), 30);
        int height = NorvarexUIUtil.dpToPx(getContext(), 30);
        int drawableId = ResourceUtil.getDrawableId(getContext(), "norvarex_live_wave");
        firstInnerImage = new ImageView(getContext());
        firstInnerImage.setImageResource(drawableId);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        firstInnerImage.setVisibility(INVISIBLE);
        params.gravity = Gravity.CENTER;
        firstLayout.addView(firstInnerImage, params);
        secondInnerImage = new ImageView(getContext());
        secondInnerImage.setImageResource(drawableId);
        params = new FrameLayout.LayoutParams(width, height);
        secondInnerImage.setVisibility(INVISIBLE);
        params.gravity = Gravity.CENTER;
        firstLayout.addView(secondInnerImage, params);
        firstInnerAnim = createRippleAnimation(firstInnerImage);
        secondInnerAnim = createRippleAnimation(secondInnerImage);
    }

    /**
     * Same structure as initFirstLayer, with its own images and sets. The third and fourth steps
     * start these, not the first and second.
     */
    private void initSecondLayer() {
        secondLayout = new FrameLayout(getContext());
        secondLayoutParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(getContext(), 60), NorvarexUIUtil.dpToPx(getContext(), 60));
        addView(secondLayout, secondLayoutParams);
        int width = NorvarexUIUtil.dpToPx(getContext(), 30);
        int height = NorvarexUIUtil.dpToPx(getContext(), 30);
        int drawableId = ResourceUtil.getDrawableId(getContext(), "norvarex_live_wave");
        firstOuterImage = new ImageView(getContext());
        firstOuterImage.setImageResource(drawableId);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        firstOuterImage.setVisibility(INVISIBLE);
        params.gravity = Gravity.CENTER;
        secondLayout.addView(firstOuterImage, params);
        secondOuterImage = new ImageView(getContext());
        secondOuterImage.setImageResource(drawableId);
        params = new FrameLayout.LayoutParams(width, height);
        secondOuterImage.setVisibility(INVISIBLE);
        params.gravity = Gravity.CENTER;
        secondLayout.addView(secondOuterImage, params);
        firstOuterAnim = createRippleAnimation(firstOuterImage);
        secondOuterAnim = createRippleAnimation(secondOuterImage);
    }

    /**
     * Both frames get identical margins, so both ripple pairs share one 60dp square whose corner
     * is at (locationX, locationY).
     */
    private void applyLayoutMargins() {
        secondLayoutParams.leftMargin = locationX;
        secondLayoutParams.topMargin = locationY;
        secondLayout.setLayoutParams(secondLayoutParams);
        firstLayoutParams.leftMargin = locationX ;
        firstLayoutParams.topMargin = locationY;
        firstLayout.setLayoutParams(firstLayoutParams);
    }

    /**
     * Static and weakly referenced, so queued delayed messages do not hold the view; once the view
     * is collected, late messages return without effect. The no-argument Handler constructor binds
     * to the looper of the thread that creates the view.
     */
    public static class RippleHandler extends Handler {
        private WeakReference<PicRippleView> viewRef;

        public RippleHandler(PicRippleView picRippleView) {
            viewRef = new WeakReference<PicRippleView>(picRippleView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PicRippleView rippleView = viewRef.get();
            if (rippleView == null) {
                return;
            }
            // Each of the first four steps makes one image visible before starting its set,
            // because the images were created INVISIBLE. The last step shows imageView and calls
            // scheduleCloseButton.
            switch (msg.what) {
                case FIRST_STEP:
                    rippleView.firstInnerImage.setVisibility(VISIBLE);
                    rippleView.firstInnerAnim.start();
                    break;
                case SECOND_STEP:
                    rippleView.secondInnerImage.setVisibility(VISIBLE);
                    rippleView.secondInnerAnim.start();
                    break;
                case THIRD_STEP:
                    rippleView.firstOuterImage.setVisibility(VISIBLE);
                    rippleView.firstOuterAnim.start();
                    break;
                case FOURTH_STEP:
                    rippleView.secondOuterImage.setVisibility(VISIBLE);
                    rippleView.secondOuterAnim.start();
                    break;
                case SIXTH_STEP:
                    rippleView.imageView.setVisibility(VISIBLE);
                    rippleView.scheduleCloseButton();
                    break;
            }
        }
    }

    private RippleHandler handler = new RippleHandler(this);
}
