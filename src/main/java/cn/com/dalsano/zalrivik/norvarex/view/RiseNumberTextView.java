/*
 * TextView that counts up from a derived start value to a target number with a ValueAnimator,
 * showing either whole numbers or a two-decimal percentage. A setter picks the target, the start
 * value and the display mode, and start() then runs the matching animation. On the final frame the
 * update listener puts the state back to idle and notifies the end listener. Calls to start()
 * while an animation is running are ignored.
 */
package cn.com.dalsano.zalrivik.norvarex.view;

import android.content.Context;
import android.widget.TextView;

import android.animation.ValueAnimator;
import app.view.listener.RiseNumberController;

import java.text.DecimalFormat;

public class RiseNumberTextView extends TextView implements RiseNumberController {
    private static final int STATE_IDLE = 0;

    private static final int STATE_RUNNING = 1;

    /**
     * Largest value with one through nine digits. The final Integer.MAX_VALUE entry means
     * countDigits stops inside the array for any int.
     */
    public static final int[] NUMBERS = {9, 99, 999, 9999, 99999, 999999, 9999999, 99999999, 999999999,
            Integer.MAX_VALUE};

    /**
     * 当前状态
     */
    private int state = STATE_IDLE;

    /**
     * 开始值
     */
    private float startValue;

    /**
     * 结束值
     */
    private float endValue;

    /**
     * 执行时间
     */
    private long duration = 1500;

    /**
     * 执行模式
     */
    private int mode = 2;

    /**
     * 结束监听
     */
    private OnEndListener endListener = null;
    /**
     * Renders at least one integer digit and exactly two decimals, e.g. 7.5 becomes 7.50.
     */
    private DecimalFormat format = new DecimalFormat("##0.00");

    public RiseNumberTextView(Context context) {
        super(context);
        // The single-argument overload takes scaled pixels.
        setTextSize(30);
    }

    public interface OnEndListener {
        void onEnd();
    }


    private void animateFloat() {
        ValueAnimator animator = ValueAnimator.ofFloat(startValue, endValue);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value goes through the decimal format with a percent sign added, so
                // 12.5 shows as 12.50%.
                setText(String.format("%s%%", format.format(Float.parseFloat(animation.getAnimatedValue().toString()))));
                // Reaching fraction 1 resets the state so start() can run again, then the end
                // listener is told.
                if (animation.getAnimatedFraction() >= 1) {
                    state = STATE_IDLE;
                    if (null != endListener) {
                        endListener.onEnd();
                    }
                }
            }
        });
        animator.start();
    }

    private void animateInt() {
        ValueAnimator animator = ValueAnimator.ofInt((int) startValue, (int) endValue);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(animation.getAnimatedValue().toString());
                if (animation.getAnimatedFraction() >= 1) {
                    state = STATE_IDLE;
                    if (null != endListener) {
                        endListener.onEnd();
                    }
                }
            }
        });
        animator.start();
    }

    /**
     * Returns the digit count of a positive int by finding the first threshold not below it. For
     * 1234, the loop passes 9, 99 and 999, stops at 9999 with count 3, and returns 4. Zero and
     * negative values return 1.
     */
    public static int countDigits(int endValue) {
        int count = 0;
        while (endValue > NUMBERS[count]) {
            count++;
        }
        count++;
        return count;
    }

    @Override
    public void setFloatValue(float value) {
        this.endValue = value;
        mode = 2;
        if (value > 1000) {
            // Large float targets start one power of ten below the leading digit's place: 1234.5
            // has 4 digits, so counting starts at 1234.5 - 1000 = 234.5. Smaller targets start at
            // half the value.
            startValue = value - (float) Math.pow(10, countDigits((int) value) - 1);
        } else {
            startValue = value / 2;
        }
    }

    @Override
    public void setIntValue(int value) {
        this.endValue = value;
        mode = 1;
        if (value > 1000) {
            // Large int targets start only one place lower: 1234 has 4 digits, so counting starts
            // at 1234 - 100 = 1134.
            startValue = value - (float) Math.pow(10, countDigits(value) - 2);
        } else {
            // Integer division truncates before the result is widened, so a target of 7 starts at
            // 3.
            startValue = value / 2;
        }
    }

    public boolean isRunning() {
        return state == STATE_RUNNING;
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public void setOnEndListener(OnEndListener endListener) {
        this.endListener = endListener;
    }

    @Override
    public void start() {
        if (!isRunning()) {
            state = STATE_RUNNING;
            // Mode 1 comes only from setIntValue. Any other mode, including the default 2, runs
            // the percentage animation.
            if (mode == 1) {
                animateInt();
            } else {
                animateFloat();
            }
        }
    }
}
