/*
 * Draws a picture tag whose title box slides in from the side it is anchored to, while a small 25
 * dp light image sweeps again and again across the title. initViews must run before either layout
 * method, because it creates the light view that those methods position and animate. layoutLeft
 * and layoutRight mirror each other. The icon, title and light all take the same start or end
 * gravity. The light then moves toward the opposite edge: rightward through getLoad on the left,
 * and leftward through getOut on the right.
 */
package cn.com.dalsano.zalrivik.norvarex.view.pic.manguo;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.widget.AnimationFactory;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

public class PicKnifeLightAnimationTagView extends PicBaseTagView {
    /**
     * Created in initKnifeLight and added beneath the icon. Each layoutLeft or layoutRight call
     * replaces its background drawable and animation.
     */
    private ImageView knifeLightView;

    public PicKnifeLightAnimationTagView(Context context) {
        super(context);
    }

    private void initKnifeLight() {
        knifeLightView = new ImageView(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(getContext(), 25.0F), NorvarexUIUtil.dpToPx(getContext(), 25.0F));
        knifeLightView.setLayoutParams(lp);
        // Added before iconView in initViews, so the icon, which is added later, is drawn above
        // the light where they overlap.
        addView(knifeLightView);
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        // The light's animation is stored on its own child view, so clearing this tag alone would
        // leave the sweep running.
        knifeLightView.clearAnimation();
    }

    @Override
    public void initViews() {
        super.initViews();
        initKnifeLight();
        addView(iconView);
    }

    @Override
    public void layoutLeft() {
        FrameLayout.LayoutParams layoutParams = (LayoutParams) iconView.getLayoutParams();
        layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        iconView.setLayoutParams(layoutParams);
        // Moves the icon to the top of the child order, so the title box anchored to the same
        // start edge is drawn under it.
        iconView.bringToFront();
        LayoutParams tParams = (LayoutParams) titleView.getLayoutParams();
        tParams.width = textBoxWidth;
        tParams.height = textBoxHeight;
        tParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        tParams.leftMargin = NorvarexUIUtil.dpToPx(getContext(), 20.0F);
        titleView.setLayoutParams(tParams);
        titleView.setPadding(NorvarexUIUtil.dpToPx(getContext(), 10.0F), 0, 0, 0);
        roundRightCorners();
        titleView.startAnimation(AnimationFactory.slideInFromLeft());


        FrameLayout.LayoutParams kParams = (LayoutParams) knifeLightView.getLayoutParams();
        kParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        kParams.leftMargin = NorvarexUIUtil.dpToPx(getContext(), 16.0F);
        knifeLightView.setLayoutParams(kParams);
        knifeLightView.setBackgroundResource(ResourceUtil.getDrawableId(getContext(), "norvarex_live_animation_knifelight_left"));

        // Clearing first drops any sweep left from an earlier layout call. setAnimation attaches
        // the new sweep without starting it at once, so it runs once the view is drawn, after its
        // 500 ms offset.
        knifeLightView.clearAnimation();
        knifeLightView.setAnimation(getLoad());
    }

    /**
     * The X distance is the title width, as NorvarexUIUtil.measureWidth reports it, plus 20 dp, so
     * the light travels from its 16 dp margin past the far end of the title. For a 200 px title at
     * 3x density that is 200 + 60 = 260 px. Each pass lasts 1 s and repeats without end.
     */
    private Animation getLoad() {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                0.0F, NorvarexUIUtil.measureWidth(titleView) + NorvarexUIUtil.dpToPx(getContext(), 20.0F), 0.0F, 0.0F);
        translateAnimation.setDuration(1000);
        translateAnimation.setStartOffset(500);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setFillAfter(true);
        translateAnimation.setFillEnabled(true);
        return translateAnimation;
    }

    /**
     * Mirror of getLoad for the right-hand layout. A negative X delta moves the light toward the
     * start edge by the title width plus 25 dp, for example -(200 + 75) = -275 px at 3x density.
     */
    private Animation getOut() {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                0.0F, -(NorvarexUIUtil.measureWidth(titleView) + NorvarexUIUtil.dpToPx(getContext(), 25.0F)), 0.0F, 0.0F);
        translateAnimation.setDuration(1000);
        translateAnimation.setStartOffset(500);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setFillAfter(true);
        translateAnimation.setFillEnabled(true);
        return translateAnimation;
    }

    @Override
    public void layoutRight() {
        FrameLayout.LayoutParams layoutParams = (LayoutParams) iconView.getLayoutParams();
        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        iconView.setLayoutParams(layoutParams);
        iconView.bringToFront();
        LayoutParams tParams = (LayoutParams) titleView.getLayoutParams();
        tParams.width = textBoxWidth;
        tParams.height = textBoxHeight;
        tParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        tParams.rightMargin = NorvarexUIUtil.dpToPx(getContext(), 20.0F);
        titleView.setLayoutParams(tParams);
        titleView.setPadding(0, 0, NorvarexUIUtil.dpToPx(getContext(), 10.0F), 0);
        roundLeftCorners();
        FrameLayout.LayoutParams kParams = (LayoutParams) knifeLightView.getLayoutParams();
        kParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        kParams.rightMargin = NorvarexUIUtil.dpToPx(getContext(), 16.0F);
        knifeLightView.setLayoutParams(kParams);
        knifeLightView.setBackgroundResource(ResourceUtil.getDrawableId(getContext(), "norvarex_live_animation_knifelight_right"));

        knifeLightView.clearAnimation();
        // Same replace-then-attach step as in layoutLeft, here with the leftward sweep.
        knifeLightView.setAnimation(getOut());
        titleView.startAnimation(AnimationFactory.slideInFromRight());
    }
}
