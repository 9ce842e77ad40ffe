/*
 * Plays a timed ripple from four wave images held in two 60 dp containers placed on the same spot.
 * startRipple posts five delayed messages to a Handler. Each of the first four shows one image and
 * starts its animator, and the fifth calls the RippleListener. stopRipple removes any queued
 * messages, cancels all four animators and hides the images, so a stopped run never reaches onEnd.
 * Placement is applied to both containers together so the two ripples stay aligned.
 */
package cn.com.norvarex.common.widget.magic;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

public class RippleView extends FrameLayout{




    private static final int FIRST_DELAY = 500;

    private static final int MSG_FIRST_WAVE = 1;
    private static final int MSG_SECOND_WAVE = 2;
    private static final int MSG_THIRD_WAVE = 3;
    private static final int MSG_FOURTH_WAVE = 4;
    private static final int MSG_END = 5;

    private Context context;

    private FrameLayout.LayoutParams firstContainerParams;

    private FrameLayout firstContainer;

    private ImageView firstWaveImage1;

    private ImageView firstWaveImage2;

    private AnimatorSet firstAnimatorSet1;

    private AnimatorSet firstAnimatorSet2;

    private FrameLayout.LayoutParams secondContainerParams;

    private FrameLayout secondContainer;

    private ImageView secondWaveImage1;

    private ImageView secondWaveImage2;

    private AnimatorSet secondAnimatorSet1;

    private AnimatorSet secondAnimatorSet2;

    private RippleListener rippleListener;


    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread creating the
     * view, which must have one.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FIRST_WAVE:
                    firstWaveImage1.setVisibility(VISIBLE);
                    firstAnimatorSet1.start();
                    break;
                case MSG_SECOND_WAVE:
                    firstWaveImage2.setVisibility(VISIBLE);
                    firstAnimatorSet2.start();
                    break;
                case MSG_THIRD_WAVE:
                    secondWaveImage1.setVisibility(VISIBLE);
                    secondAnimatorSet1.start();
                    break;
                case MSG_FOURTH_WAVE:
                    secondWaveImage2.setVisibility(VISIBLE);
                    secondAnimatorSet2.start();
                    break;
                case MSG_END:
                    if (rippleListener != null) {
                        rippleListener.onEnd();
                    }
                    break;
            }
        }
    };

    public interface RippleListener {
        void onEnd();
    }

    public RippleView(Context context) {
        super(context);
        this.context = context;
        init();
    }


    /**
     * Both scales and the fade start together. The image doubles in size over 1500 ms and fades to
     * transparent over 2000 ms, so the set lasts 2000 ms and leaves the image at 2x scale and
     * alpha 0.
     */
    private AnimatorSet createRippleAnimator(View rippleView) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(rippleView, "scaleX", 1F, 2F);
        scaleX.setDuration(1500L);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(rippleView, "scaleY", 1F, 2F);
        scaleY.setDuration(1500L);

        ObjectAnimator alpha = ObjectAnimator.ofFloat(rippleView, "alpha", 1F, 0F);
        alpha.setDuration(2000L);

        AnimatorSet set = new AnimatorSet();
        set.play(scaleX).with(scaleY);
        set.play(scaleY).with(alpha);
        return set;
    }

    /**
     * Two 30 dp images are centred in a 60 dp container and stay hidden until their wave message
     * arrives; doubling brings each to 60 dp, the container's size.
     */
    private void initFirstRipple() {
        firstContainer = new FrameLayout(context);
        firstContainerParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(context, 60F), NorvarexUIUtil.dpToPx(context, 60F));
        this.addView(firstContainer, firstContainerParams);

        firstWaveImage1 = new ImageView(context);
        firstWaveImage1.setImageResource(ResourceUtil.getDrawableId(context, "norvarex_os_wave"));
        FrameLayout.LayoutParams firstWaveParams1 = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(context, 30F), NorvarexUIUtil.dpToPx(context, 30F));
        firstWaveImage1.setVisibility(View.INVISIBLE);
        firstWaveParams1.gravity = Gravity.CENTER;
        firstContainer.addView(firstWaveImage1, firstWaveParams1);

        firstWaveImage2 = new ImageView(context);
        firstWaveImage2.setImageResource(ResourceUtil.getDrawableId(context, "norvarex_os_wave"));
        FrameLayout.LayoutParams firstWaveParams2 = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(context, 30F), NorvarexUIUtil.dpToPx(context, 30F));
        firstWaveImage2.setVisibility(View.INVISIBLE);
        firstWaveParams2.gravity = Gravity.CENTER;
        firstContainer.addView(firstWaveImage2, firstWaveParams2);

        firstAnimatorSet1 = createRippleAnimator(firstWaveImage1);
        firstAnimatorSet2 = createRippleAnimator(firstWaveImage2);
    }

    /**
     * Same layout as the first ripple; since both containers always get identical placement, the
     * later waves replay on the same spot.
     */
    private void initSecondRipple() {
        secondContainer = new FrameLayout(context);
        secondContainerParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(context, 60F), NorvarexUIUtil.dpToPx(context, 60F));
        this.addView(secondContainer, secondContainerParams);

        secondWaveImage1 = new ImageView(context);
        secondWaveImage1.setImageResource(ResourceUtil.getDrawableId(context, "norvarex_os_wave"));
        FrameLayout.LayoutParams secondWaveParams1 = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(context, 30F), NorvarexUIUtil.dpToPx(context, 30F));
        secondWaveImage1.setVisibility(View.INVISIBLE);
        secondWaveParams1.gravity = Gravity.CENTER;
        secondContainer.addView(secondWaveImage1, secondWaveParams1);

        secondWaveImage2 = new ImageView(context);
        secondWaveImage2.setImageResource(ResourceUtil.getDrawableId(context, "norvarex_os_wave"));
        FrameLayout.LayoutParams secondWaveParams2 = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(context, 30F), NorvarexUIUtil.dpToPx(context, 30F));
        secondWaveImage2.setVisibility(View.INVISIBLE);
        secondWaveParams2.gravity = Gravity.CENTER;
        secondContainer.addView(secondWaveImage2, secondWaveParams2);

        secondAnimatorSet1 = createRippleAnimator(secondWaveImage1);
        secondAnimatorSet2 = createRippleAnimator(secondWaveImage2);
    }

    /**
     * Reapplying the params makes the new left and top margins take effect on both containers.
     */
    private void applyMargins(int left, int top) {
        secondContainerParams.leftMargin = left;
        secondContainerParams.topMargin = top;
        secondContainer.setLayoutParams(secondContainerParams);

        firstContainerParams.leftMargin = left;
        firstContainerParams.topMargin = top;
        firstContainer.setLayoutParams(firstContainerParams);
    }

    @Override
    public void clearAnimation() {
        // Also drops queued waves and animators, so clearing this view's animation can't lead to a
        // late onEnd.
        super.clearAnimation();
        stopRipple();
    }

    public void stopRipple() {
        // Pending messages go first so nothing restarts an animator after it is cancelled below.
        handler.removeMessages(MSG_FIRST_WAVE);
        handler.removeMessages(MSG_SECOND_WAVE);
        handler.removeMessages(MSG_THIRD_WAVE);
        handler.removeMessages(MSG_FOURTH_WAVE);
        handler.removeMessages(MSG_END);
        firstAnimatorSet1.cancel();
        firstAnimatorSet2.cancel();
        secondAnimatorSet1.cancel();
        secondAnimatorSet2.cancel();
        // Cancelling leaves each image at whatever scale and alpha it had reached, so hiding them
        // keeps partial frames off screen; the next start animates again from scale 1 and alpha 1.
        firstWaveImage1.setVisibility(View.INVISIBLE);
        firstWaveImage2.setVisibility(View.INVISIBLE);
        secondWaveImage1.setVisibility(View.INVISIBLE);
        secondWaveImage2.setVisibility(View.INVISIBLE);
        firstWaveImage1.clearAnimation();
        firstWaveImage2.clearAnimation();
        secondWaveImage1.clearAnimation();
        secondWaveImage2.clearAnimation();
    }

    public void init() {
        initFirstRipple();
        initSecondRipple();
    }

    public void startRipple() {
        // Waves start at 500, 1000, 2500 and 3000 ms and each runs 2000 ms, so the last ends at
        // 3000 + 2000 = 5000 ms, when onEnd is posted. Calling this again before a run ends queues
        // a second set of messages beside the first.
        handler.sendEmptyMessageDelayed(MSG_FIRST_WAVE, FIRST_DELAY);
        handler.sendEmptyMessageDelayed(MSG_SECOND_WAVE, 1000);
        handler.sendEmptyMessageDelayed(MSG_THIRD_WAVE, 2500);
        handler.sendEmptyMessageDelayed(MSG_FOURTH_WAVE, 3000);
        handler.sendEmptyMessageDelayed(MSG_END, 5000);
    }

    public void setLocation(FrameLayout.LayoutParams layoutParams) {
        // Only gravity and right margin are copied from the given params; their size and other
        // margins are ignored.
        secondContainerParams.gravity = layoutParams.gravity;
        secondContainerParams.rightMargin = layoutParams.rightMargin;
        secondContainer.setLayoutParams(secondContainerParams);

        firstContainerParams.gravity = layoutParams.gravity;
        firstContainerParams.rightMargin = layoutParams.rightMargin;
        firstContainer.setLayoutParams(firstContainerParams);
    }

    public void setRippleListener(RippleListener rippleListener) {
        this.rippleListener = rippleListener;
    }


}
