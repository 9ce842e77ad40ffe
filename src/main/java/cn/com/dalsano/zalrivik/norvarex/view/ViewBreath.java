/*
 * Shows a 44 dp breath image with a 40 dp round orange icon laid over it. The breath image's alpha
 * pulse starts in the constructor and runs until clearAnimation cancels it. The AnimatorSet built
 * from getLoad and getOut chains a fade out on the same image with a fade back in that starts
 * after a 500 ms delay.
 */
package cn.com.dalsano.zalrivik.norvarex.view;

import android.content.Context;
import android.graphics.Color;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.dalsano.zalrivik.norvarex.drawable.TextDrawable;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

public class ViewBreath extends FrameLayout {

    private ImageView breathImage;

    private FrameLayout.LayoutParams breathParams;

    private ImageView iconImage;
    private FrameLayout.LayoutParams iconParams;
    private TextDrawable iconDrawable;

    private AnimatorSet animatorSet;

    private AlphaAnimation animation;

    public ViewBreath(Context context) {
        super(context);
        init();
    }

    private void initBreathImage() {
        breathImage = new ImageView(getContext());
        int live_breath_image = NorvarexUIUtil.dpToPx(getContext(), 44);
        breathParams = new FrameLayout.LayoutParams(live_breath_image, live_breath_image);
        breathImage.setLayoutParams(breathParams);
        breathImage.setScaleType(ImageView.ScaleType.FIT_XY);
        breathImage.setBackgroundResource(ResourceUtil.getDrawableId(getContext(), "norvarex_live_animation_breath"));
    }

    private void initIcon() {
        iconImage = new ImageView(getContext());
        int padding = NorvarexUIUtil.dpToPx(getContext(), 10);
        // The 10 dp padding on each side leaves 20 dp of the 40 dp icon for the drawable. With the
        // 2 dp top and left margin, the icon spans 2 to 42 dp, inside the 44 dp parent.
        iconImage.setPadding(padding, padding, padding, padding);
        iconParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(getContext(), 40), NorvarexUIUtil.dpToPx(getContext(), 40));
        int margin = NorvarexUIUtil.dpToPx(getContext(), 2);
        iconParams.topMargin = margin;
        iconParams.leftMargin = margin;

        iconDrawable = TextDrawable.builder().buildRound("", Color.parseColor("#F05A25"));
        iconImage.setImageDrawable(iconDrawable);

        iconImage.setLayoutParams(iconParams);
    }

    private void init() {
        // Both children must exist before addView and before startFadeAnimation, which animates
        // breathImage.
        initBreathImage();
        initIcon();
        addView(breathImage);
        addView(iconImage);
        setClickable(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(getContext(), 44), NorvarexUIUtil.dpToPx(getContext(), 44));
        setLayoutParams(params);

        animatorSet = new AnimatorSet();
        // play(...).before(...) runs the fade out first and starts the fade in only when the fade
        // out ends.
        animatorSet.play(getLoad()).before(getOut());

        startFadeAnimation();
    }

    private void startFadeAnimation() {
        animation = new AlphaAnimation(0.1f, 1.0f);
        animation.setDuration(1500);
        animation.setRepeatCount(Animation.INFINITE);
        // Alpha runs 0.1 to 1 and back, so one full pulse takes 3000 ms, repeating without end.
        animation.setRepeatMode(Animation.REVERSE);
        breathImage.startAnimation(animation);
    }

    private ObjectAnimator getLoad() {
        // Fades breathImage from full to 0.1 opacity over 1500 ms, the reverse of getOut.
        ObjectAnimator animator = ObjectAnimator.ofFloat(breathImage, "alpha", 1f, 0.1f);
        animator.setDuration(1500);
        return animator;
    }

    private ObjectAnimator getOut() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(breathImage, "alpha", 0.1f, 1f);
        animator.setStartDelay(500);
        animator.setDuration(1500);
        return animator;
    }


    @Override
    public void clearAnimation() {
        super.clearAnimation();
        // animation is not null here, because the constructor creates it through init before this
        // can be called.
        animation.cancel();
    }
}
