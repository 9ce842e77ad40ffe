/*
 * Animates a single praise icon floating up a given area. applyLayout fixes its size and gives it
 * a random drawable, while setArea and setDirection define where it travels. start builds a fresh
 * animator that first grows and fades the icon in, then moves it along a curve with random control
 * points from a lower corner to a random point on the top edge while fading it out. When the
 * animator ends, the EndCallback receives the view.
 */
package cn.com.dalsano.zalrivik.norvarex.view.praise;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import live.pic.animation.BezierPointEvaluator;
import live.pic.animation.MotionProvider;

import java.util.Random;

/**
 * 实现点赞动效
 *
 */
public class LoveImageView extends ImageView {
    public static final int DIRECTION_RIGHT = 0;
    public static final int DIRECTION_LEFT = 1;
    private Random random = new Random();
    private int areaWidth;
    private int areaHeight;
    private int itemWidth;
    private int itemHeight;
    private EndCallback endCallback;
    private Animator animator;
    private Context context;
    private int direction = DIRECTION_RIGHT;
    private LoveDrawableFactory drawableFactory;
    private MotionProvider motionProvider;
    private FrameLayout.LayoutParams layoutParams;

    public LoveImageView(Context context) {
        super(context);
        this.context = context;
        drawableFactory = new LoveDrawableFactory(context);
        motionProvider = new MotionProvider();
    }


    /**
     * Random control point: x in [0, |areaWidth - 100|) and y in [0, itemHeight - 10) divided by
     * i, e.g. itemHeight 90 with i = 2 gives y from 0 to 39; Random.nextInt throws when its bound
     * is zero or less, so areaWidth must not equal 100 and itemHeight must exceed 10.
     */
    private PointF randomPoint(int i) {
        PointF pointF = new PointF();
        pointF.x = random.nextInt(Math.abs(areaWidth - 100));
        pointF.y = random.nextInt(itemHeight - 10) / i;
        return pointF;
    }

    /**
     * The second playSequentially call sets the order, entrance first and then the curve; the
     * motion provider's interpolator is set on the whole set and so applies to both phases.
     */
    private Animator getAnimator() {
        AnimatorSet enterAnimator = getEnterAnimtor();
        Animator translationAndAlpha = getBezierValueAnimator();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(enterAnimator);
        animatorSet.playSequentially(enterAnimator, translationAndAlpha);
        animatorSet.setInterpolator(motionProvider.getInterpolator());
        animatorSet.setTarget(this);
        return animatorSet;
    }

    /**
     * The start lies 40 px above the spot where the item would touch the bottom edge, on the side
     * chosen by direction: for DIRECTION_RIGHT with areaWidth 400 and itemWidth 80, x is 400 - 40
     * - 40 = 320, and any other direction starts at itemWidth/2. The end is a random x across the
     * width at y 0.
     */
    private Animator getBezierValueAnimator() {
        BezierPointEvaluator bezierEvaluator = new BezierPointEvaluator(randomPoint(2), randomPoint(1));
        float startX;
        if (direction == DIRECTION_RIGHT) {
            startX = areaWidth - (itemWidth / 2) - 40;
        } else {
            startX = itemWidth / 2;
        }
        ValueAnimator translationAndAlpha = ValueAnimator.ofObject(
                bezierEvaluator,
                new PointF(startX, areaHeight - itemHeight - 40),
                new PointF(random.nextInt(areaWidth), 0)
        );
        translationAndAlpha.addUpdateListener(new WaveUpdateListener(this));
        translationAndAlpha.setTarget(this);
        translationAndAlpha.setDuration(2000);
        return translationAndAlpha;
    }

    /**
     * Entrance phase: alpha and both scales rise together from 0.2 to 1, linearly over 500 ms.
     */
    private AnimatorSet getEnterAnimtor() {
        ObjectAnimator alphaIn = ObjectAnimator.ofFloat(this, "alpha", 0.2F, 1.0F);
        ObjectAnimator scaleInX = ObjectAnimator.ofFloat(this, "scaleX", 0.2F, 1.0F);
        ObjectAnimator scaleInY = ObjectAnimator.ofFloat(this, "scaleY", 0.2F, 1.0F);
        AnimatorSet translationAndAlpha = new AnimatorSet();
        translationAndAlpha.setDuration(500);
        translationAndAlpha.setInterpolator(new LinearInterpolator());
        translationAndAlpha.playTogether(
                alphaIn,
                scaleInX,
                scaleInY
        );
        translationAndAlpha.setTarget(this);
        return translationAndAlpha;
    }

    /**
     * Call before start, since the start, end and control points are all derived from these sizes.
     */
    public LoveImageView setArea(int areaWidth, int areaHeight) {
        this.areaWidth = areaWidth;
        this.areaHeight = areaHeight;
        return this;
    }

    public LoveImageView setEndCallback(EndCallback endCallback) {
        this.endCallback = endCallback;
        return this;
    }

    /**
     * Cancelling a running animator also reports its end to listeners, so EndCallback runs on
     * cancel as well.
     */
    @Override
    public void clearAnimation() {
        super.clearAnimation();
        if (null != animator) {
            animator.cancel();
        }
    }

    /**
     * Item size is read from the params, so they need explicit pixel sizes; WRAP_CONTENT and
     * MATCH_PARENT are negative and would break randomPoint. Each call also picks a new random
     * drawable.
     */
    public LoveImageView applyLayout(FrameLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
        itemWidth = layoutParams.width;
        itemHeight = layoutParams.height;
        setLayoutParams(layoutParams);
        setImageDrawable(drawableFactory.pickDrawable());
        return this;
    }

    /**
     * Builds a new animator on every call and keeps only the latest, which is the one
     * clearAnimation cancels.
     */
    public void start() {
        animator = getAnimator();
        animator.addListener(new EndListener(this));
        animator.start();
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public interface EndCallback {
        void onFinished(View view);
    }

    public class WaveUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private View view;

        public WaveUpdateListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            // Position follows the evaluated curve point, and alpha falls with the animated
            // fraction, e.g. halfway through the icon is at 0.5.
            PointF p = (PointF) animator.getAnimatedValue();
            view.setX(p.x);
            view.setY(p.y);
            view.setAlpha(1 - animator.getAnimatedFraction());
        }
    }

    /**
     * endCallback is read when the animation ends, not when the listener is built, so a callback
     * set after start is still used.
     */
    public class EndListener extends AnimatorListenerAdapter {

        private View view;

        public EndListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            super.onAnimationEnd(animator);
            if (null != endCallback) {
                endCallback.onFinished(view);
            }
        }
    }
}
