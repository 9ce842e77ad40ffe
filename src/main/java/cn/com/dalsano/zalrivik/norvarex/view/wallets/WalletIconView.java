/*
 * Draws an animated wallet badge from drawable resources: a money icon at the bottom right, a cat
 * image above it, and four small launch icons that drift outward and fade. All sizes are fixed dp
 * values computed once in setFullParams, which must run before the child views are built because
 * their sizes and margins read those fields. Construction ends by starting a chained sequence: the
 * money icon zooms in, its end starts the cat zoom, and the cat's end starts four endless loops
 * with different durations. The class is marked deprecated; clearAnimation and destory stop the
 * child animations.
 */
package cn.com.dalsano.zalrivik.norvarex.view.wallets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.dalsano.zalrivik.norvarex.util.AnimationUtil;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.interf.AnimationEndListener;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

@Deprecated
public class WalletIconView extends RelativeLayout {

    /**
     * Taken from getContext in initView; every child view and every dp conversion uses it.
     */
    private Context mContext;
    private ImageView walletIconView;
    private ImageView catImgView;
    private ImageView launchBigIconImgView0;
    private ImageView launchSmallIconImgView0;
    private ImageView launchBigIconImgView1;
    private ImageView launchSmallIconImgView1;
    /**
     * Pixel sizes set by setFullParams; they stay 0 until then, so a view built earlier would get
     * zero sizes and margins.
     */
    private int catWidth = 0;
    private int catHeight = 0;
    private int moneyWidth = 0;
    private int moneyHeight = 0;
    private int walletIconViewId = 1;

    private int scale = 2;

    public WalletIconView(Context context) {
        super(context);
        initView();
    }

    public WalletIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WalletIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setClickable(true);
        mContext = getContext();
        // Must come first, because the init methods below read the sizes it computes.
        setFullParams();
        initCatImgView();
        initWalletIconView();
        initLaunchBigImgView0();
        initLaunchSmallImgView0();
        initLaunchBigImgView1();
        initLaunchSmallImgView1();
        // Runs during construction, so the badge starts animating as soon as it is created.
        startAnimation();
    }

    private void initLaunchBigImgView0() {
        launchBigIconImgView0 = new ImageView(mContext);
        // Hidden until its animation starts after the cat zoom ends.
        launchBigIconImgView0.setVisibility(GONE);
        launchBigIconImgView0.setImageDrawable(ResourceUtil.getDrawable(mContext, "norvarex_live_wallet_big_launch_icon"));
        int width = NorvarexUIUtil.dpToPx(mContext, 9);
        int height = NorvarexUIUtil.dpToPx(mContext, 12);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        // Below the cat: 38 + 10 = 48 dp from the top.
        layoutParams.topMargin = catHeight + NorvarexUIUtil.dpToPx(mContext, 10);

        // Left margin is 44 + 10 - 37 = 17 dp from the left edge of the 58 dp wide badge.
        layoutParams.leftMargin = catWidth + NorvarexUIUtil.dpToPx(mContext, 10) - moneyWidth;

        addView(launchBigIconImgView0, layoutParams);
    }

    private void initLaunchBigImgView1() {
        launchBigIconImgView1 = new ImageView(mContext);
        launchBigIconImgView1.setVisibility(GONE);
        launchBigIconImgView1.setImageDrawable(ResourceUtil.getDrawable(mContext, "norvarex_live_wallet_big_launch_icon"));
        int width = NorvarexUIUtil.dpToPx(mContext, 9);
        int height = NorvarexUIUtil.dpToPx(mContext, 12);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        // Top margin equals the cat height, 38 dp, and the icon is pinned 20 dp in from the right
        // edge.
        layoutParams.topMargin = catHeight;
        layoutParams.rightMargin = NorvarexUIUtil.dpToPx(mContext, 20);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(launchBigIconImgView1, layoutParams);
    }

    private void initLaunchSmallImgView0() {
        launchSmallIconImgView0 = new ImageView(mContext);
        launchSmallIconImgView0.setVisibility(GONE);
        launchSmallIconImgView0.setImageDrawable(ResourceUtil.getDrawable(mContext, "norvarex_live_wallet_small_launch_icon"));
        int width = NorvarexUIUtil.dpToPx(mContext, 6);
        int height = NorvarexUIUtil.dpToPx(mContext, 8);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.topMargin = catHeight + NorvarexUIUtil.dpToPx(mContext, 10);

        // Left margin is 44 + 18 - 37 = 25 dp, 8 dp right of the first big icon on the same 48 dp
        // row.
        layoutParams.leftMargin = catWidth + NorvarexUIUtil.dpToPx(mContext, 18) - moneyWidth;

        addView(launchSmallIconImgView0, layoutParams);
    }

    private void initLaunchSmallImgView1() {
        launchSmallIconImgView1 = new ImageView(mContext);
        launchSmallIconImgView1.setVisibility(GONE);
        launchSmallIconImgView1.setImageDrawable(ResourceUtil.getDrawable(mContext, "norvarex_live_wallet_small_launch_icon"));
        int width = NorvarexUIUtil.dpToPx(mContext, 6);
        int height = NorvarexUIUtil.dpToPx(mContext, 8);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.topMargin = catHeight;
        // 25 dp from the right, 5 dp further in than the second big icon, on the same 38 dp row.
        layoutParams.rightMargin = NorvarexUIUtil.dpToPx(mContext, 25);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(launchSmallIconImgView1, layoutParams);
    }

    /**
     * Holds the view at the given angle about its own center. Each cycle lasts 1 ms and
     * repeats forever.
     */
    public Animation createRotateAnimation(float fromDegrees) {
        RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees, fromDegrees, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        return rotateAnimation;
    }

    public void startLaunchBigIconImgAnimation0(long duration) {
        // Passing true makes the tilt, fade and drift share one interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        // Drifts by twice its own size toward the upper left: the 9 by 12 dp icon moves 18 dp left
        // and 24 dp up in each cycle.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -2f, Animation
                .RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, -2f);
        translateAnimation.setDuration(duration);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        animationSet.addAnimation(createRotateAnimation(-45));
        // The fade uses the same duration as the drift, so the icon is fully transparent as it
        // reaches the end of each cycle and restarts opaque.
        animationSet.addAnimation(createAlphaAnimation(duration));
        animationSet.addAnimation(translateAnimation);
        launchBigIconImgView0.setVisibility(VISIBLE);
        launchBigIconImgView0.startAnimation(animationSet);
    }

    public void startLaunchBigIconImgAnimation1(long duration) {
        AnimationSet animationSet = new AnimationSet(true);
        // Mirror of the first big icon: it drifts right by two widths and up by two heights.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 2f, Animation
                .RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, -2f);
        translateAnimation.setDuration(duration);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        animationSet.addAnimation(createRotateAnimation(30));
        animationSet.addAnimation(createAlphaAnimation(duration));
        animationSet.addAnimation(translateAnimation);
        launchBigIconImgView1.setVisibility(VISIBLE);
        launchBigIconImgView1.startAnimation(animationSet);
    }

    /**
     * Fades from fully opaque to invisible over one cycle and repeats without end.
     */
    private AlphaAnimation createAlphaAnimation(long duration) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        return alphaAnimation;
    }

    public void startLaunchSmallIconImgAnimation0(long duration) {
        AnimationSet animationSet = new AnimationSet(true);
        // Moves three times its own size up and left: 18 dp left and 24 dp up for the 6 by 8 dp
        // icon.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -3f, Animation
                .RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, -3f);
        translateAnimation.setDuration(duration);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        animationSet.addAnimation(createRotateAnimation(-45));
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(createAlphaAnimation(duration));

        launchSmallIconImgView0.setVisibility(VISIBLE);
        launchSmallIconImgView0.startAnimation(animationSet);
    }

    public void startLaunchSmallIconImgAnimation1(long duration) {
        AnimationSet animationSet = new AnimationSet(true);
        // Drifts right and up by three times its size, tilted only 10 degrees.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 3f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, -3f);
        translateAnimation.setDuration(duration);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        animationSet.addAnimation(createRotateAnimation(10));
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(createAlphaAnimation(duration));
        launchSmallIconImgView1.setVisibility(VISIBLE);
        launchSmallIconImgView1.startAnimation(animationSet);
    }

    /**
     * Public and without arguments, so it overloads rather than overrides
     * View.startAnimation(Animation).
     */
    public void startAnimation() {
        Animation moneyiconAnimation = AnimationUtil.createZoomInAnimation();
        moneyiconAnimation.setAnimationListener(new AnimationEndListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                // The cat zoom is created only after the money zoom ends, which makes the entrance
                // a strict two-step sequence.
                Animation catAnimation = AnimationUtil.createZoomInAnimation();
                catAnimation.setAnimationListener(new AnimationEndListener() {

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The durations differ, from 1300 to 1700 ms, so the four loops stay out
                        // of step with each other.
                        startLaunchBigIconImgAnimation0(1300);
                        startLaunchBigIconImgAnimation1(1500);
                        startLaunchSmallIconImgAnimation0(1700);
                        startLaunchSmallIconImgAnimation1(1400);
                    }
                });
                // Becomes visible only now, so the cat never shows before its own zoom starts.
                catImgView.setVisibility(VISIBLE);
                catImgView.startAnimation(catAnimation);

            }
        });
        // Moves the money icon last in child order so it is drawn above the cat, whose box reaches
        // 48 dp while the money icon starts at 38 dp.
        walletIconView.bringToFront();
        walletIconView.startAnimation(moneyiconAnimation);
    }

    private void setFullParams() {

        catWidth = NorvarexUIUtil.dpToPx(mContext, 44);
        catHeight = NorvarexUIUtil.dpToPx(mContext, 38);
        moneyWidth = NorvarexUIUtil.dpToPx(mContext, 37);
        moneyHeight = NorvarexUIUtil.dpToPx(mContext, 46);

        // The badge is 58 dp wide (cat 44 plus its 14 dp right margin) and 84 dp high (cat 38 plus
        // money 46).
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(catWidth + NorvarexUIUtil.dpToPx(mContext, 14), catHeight + moneyHeight);
        frameLayoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        // The negative margin pushes the badge 7 dp past the parent's right edge.
        frameLayoutParams.rightMargin = NorvarexUIUtil.dpToPx(mContext, -7);
        setLayoutParams(frameLayoutParams);
    }

    public void setVerticalSizeType(int type, int landscapeHeight) {

    }

    private void initCatImgView() {
        catImgView = new ImageView(mContext);
        catImgView.setVisibility(GONE);
        // 44 by 38 dp in the top-right corner, inset 10 dp from the top and 14 dp from the right.
        LayoutParams layoutParams = new LayoutParams(catWidth, catHeight);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.topMargin = NorvarexUIUtil.dpToPx(mContext, 10);
        layoutParams.rightMargin = NorvarexUIUtil.dpToPx(mContext, 14);
        catImgView.setImageDrawable(ResourceUtil.getDrawable(mContext, "norvarex_live_wallet_icon_cat"));
        addView(catImgView, layoutParams);
    }

    private void initWalletIconView() {
        walletIconView = new ImageView(mContext);
        walletIconView.setId(walletIconViewId);
        walletIconView.setImageDrawable(ResourceUtil.getDrawable(mContext, "norvarex_live_wallet_icon_money"));
        // 37 by 46 dp in the bottom-right corner; with the 84 dp badge height, its top sits at 38
        // dp.
        LayoutParams layoutParams = new LayoutParams(moneyWidth, moneyHeight);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(walletIconView, layoutParams);
    }

    /**
     * Clears only the child animations; unlike clearAnimation, it leaves this view's own animation
     * alone and lets exceptions propagate.
     */
    public void destory() {
        launchBigIconImgView0.clearAnimation();
        launchSmallIconImgView0.clearAnimation();
        launchBigIconImgView1.clearAnimation();
        launchSmallIconImgView1.clearAnimation();
        catImgView.clearAnimation();
        walletIconView.clearAnimation();
    }


    private void setNonFullParams() {
        catWidth /= scale;
        catHeight /= scale;
        moneyWidth /= scale;
        moneyHeight /= scale;
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(catWidth + NorvarexUIUtil.dpToPx(mContext, 14) / scale, catHeight + moneyHeight);
        frameLayoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        frameLayoutParams.rightMargin = NorvarexUIUtil.dpToPx(mContext, -7) / scale;
        setLayoutParams(frameLayoutParams);
    }

    private void setNonFullCatImagView() {
        LayoutParams layoutParams = new LayoutParams(catWidth, catHeight);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.topMargin = NorvarexUIUtil.dpToPx(mContext, 10) / scale;
        layoutParams.rightMargin = NorvarexUIUtil.dpToPx(mContext, 14) / scale;
        catImgView.setLayoutParams(layoutParams);
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        // Any exception while clearing the children, such as a child field that is still null, is
        // reported instead of thrown.
        try {
            launchBigIconImgView0.clearAnimation();
            launchSmallIconImgView0.clearAnimation();
            launchBigIconImgView1.clearAnimation();
            launchSmallIconImgView1.clearAnimation();
            catImgView.clearAnimation();
            walletIconView.clearAnimation();
        } catch (Exception e) {
            ReportManager.getInstance().getReport().report(e);
        }
    }
}
