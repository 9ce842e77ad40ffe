/*
 * Shows a row of five numbered cards over a looping two-frame background strip, with one card
 * drawn larger as the current one. The constructor builds the 178x57dp frame, then the strip, then
 * the horizontal row and its cards, so the row draws over the strip. switchItem makes the old card
 * shrink and the new one grow. When each animation ends, its callback removes the animated view
 * and inserts a freshly built card at the same child index. selectedIndex is the state that
 * switchItem, the rebuild methods and the margin rules in addItemView all share.
 */
package cn.com.dalsano.zalrivik.norvarex.view.lottery;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.norvarex.common.interf.AnimationEndListener;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

/**
 * @description 顶部卡片滚动容器
 */
public class LotteryCraneTopCardProgress extends FrameLayout {

    private LinearLayout itemsLayout;

    /**
     * Size of the digit image inside every card, 12x18dp.
     */
    private final int itemWidth;
    private final int itemHeight;
    /**
     * Child index of the large card in itemsLayout; 0 after construction.
     */
    private int selectedIndex;
    /**
     * These sizes are static, so each new instance recomputes them for its own Context, and every
     * instance then shares the latest values.
     */
    private static int normalWidth;
    private static int normalHeight;
    private static int selectWidth;
    private static int selectHeight;
    private final Context context;

    public LotteryCraneTopCardProgress(Context context) {
        super(context);
        this.context = context;
        normalWidth = NorvarexUIUtil.dpToPx(context, 27);
        normalHeight = NorvarexUIUtil.dpToPx(context, 28);
        selectWidth = NorvarexUIUtil.dpToPx(context, 38);
        selectHeight = NorvarexUIUtil.dpToPx(context, 50);

        itemWidth = NorvarexUIUtil.dpToPx(context, 12);
        itemHeight = NorvarexUIUtil.dpToPx(context, 18);


        initSize();         //初始化自己
        initProgressBg();   //初始化背景
        initItemsLayout();  //初始化items的容器
        initItems();        //初始化各个元素
    }

    /**
     * Builds the large current card. The digit resource uses controlIndex + 1, so child index 0
     * shows digit 1, and the 2dp bottom margin shifts the centred digit up slightly.
     */
    private FrameLayout createSelectedItem(int controlIndex) {
        FrameLayout flSelected = new FrameLayout(context);
        flSelected.setBackgroundResource(ResourceUtil.getDrawableId(context, "norvarex_live_crane_lottery_current_num_bg"));
        ImageView currentNum = new ImageView(context);
        FrameLayout.LayoutParams currentNumLp = new FrameLayout.LayoutParams(itemWidth, itemHeight, Gravity.CENTER);
        currentNumLp.bottomMargin = NorvarexUIUtil.dpToPx(context, 2);
        currentNum.setBackgroundResource(ResourceUtil.getDrawableId(context, "norvarex_live_crane_lottery__num_" + (controlIndex + 1) + "_select"));
        flSelected.addView(currentNum, currentNumLp);
        return flSelected;
    }

    private void initItems() {
        // i runs from 1 to 5 and each card lands at child index i - 1. Only the first card is
        // built large, and only the last gets a 10dp right margin to close the row.
        for (int i = 1; i < 6; i++) {
            int margin = NorvarexUIUtil.dpToPx(context, 10);
            int leftMargin = NorvarexUIUtil.dpToPx(context, 3);
            FrameLayout frameLayout;
            LinearLayout.LayoutParams layoutParams;
            if (i == 1) {
                selectedIndex = 0;

                layoutParams = new LinearLayout.LayoutParams(selectWidth, selectHeight);
                layoutParams.leftMargin = margin;
                layoutParams.bottomMargin = NorvarexUIUtil.dpToPx(context, 5);

                frameLayout = createSelectedItem(selectedIndex);
            } else {
                layoutParams = new LinearLayout.LayoutParams(normalWidth, normalHeight);
                layoutParams.leftMargin = leftMargin;
                layoutParams.bottomMargin = margin;

                if (i == 5) {
                    layoutParams.rightMargin = margin;
                }
                // createAfterItem takes the 1-based i directly, so child index 2 (i = 3) shows
                // digit 3. This is the same numbering the other builders get from controlIndex +
                // 1.
                frameLayout = createAfterItem(i);
            }
            // Bottom gravity lines up the 50dp and 28dp cards along the row's bottom edge, each
            // lifted by its own bottom margin.
            layoutParams.gravity = Gravity.BOTTOM;
            itemsLayout.addView(frameLayout, layoutParams);
        }
    }

    private void initItemsLayout() {
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.HORIZONTAL);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(itemsLayout, layoutParams);
    }

    /**
     * Only the initial row uses this builder, and its cards get the yellow-orange gradient. Cards
     * rebuilt after a deselect use the grey background from createPreItem instead.
     */
    private FrameLayout createAfterItem(int controlIndex) {
        FrameLayout flAfter = new FrameLayout(context);
        flAfter.setBackgroundDrawable(getAfterItemBg());

        ImageView afterNum = new ImageView(context);
        FrameLayout.LayoutParams currentNumLp = new FrameLayout.LayoutParams(
                itemWidth, itemHeight, Gravity.CENTER);
        afterNum.setBackgroundResource(ResourceUtil.getDrawableId(context, "norvarex_live_crane_lottery__num_" + controlIndex + "_select"));
        flAfter.addView(afterNum, currentNumLp);
        return flAfter;
    }

    /**
     * Rebuild step after the grow animation: sets selectedIndex to the value switchItem already
     * set, then inserts a large 38x50dp card at controlIndex.
     */
    private void showSelectedItem(int controlIndex) {
        selectedIndex = controlIndex;
        //调整数字
        View flSelected = createSelectedItem(controlIndex);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                selectWidth, selectHeight);
        addItemView(flSelected, controlIndex, layoutParams);
    }

    /**
     * Margins default to 3dp left and 10dp bottom. A card at selectedIndex gets a 5dp bottom
     * margin instead and keeps 3dp left even at index 0, because that branch is checked first. A
     * non-selected card at index 0 gets 10dp left, matching the initial row.
     */
    private void addItemView(View flSelected, int controlIndex, LinearLayout.LayoutParams layoutParams) {
        //调整位置
        layoutParams.leftMargin = NorvarexUIUtil.dpToPx(context, 3);
        layoutParams.bottomMargin = NorvarexUIUtil.dpToPx(context, 10);
        if (controlIndex == selectedIndex) {
            layoutParams.bottomMargin = NorvarexUIUtil.dpToPx(context, 5);
        } else if (controlIndex == 0) {
            layoutParams.leftMargin = NorvarexUIUtil.dpToPx(context, 10);
        }
        layoutParams.gravity = Gravity.BOTTOM;
        // Inserting at controlIndex puts the card back in its old place, because the end callback
        // removed the animated view from that index just before.
        itemsLayout.addView(flSelected, controlIndex, layoutParams);
    }

    private FrameLayout createPreItem(int controlIndex) {
        FrameLayout flpre = new FrameLayout(context);
        flpre.setBackgroundDrawable(getPreItemBg());

        ImageView numImage = new ImageView(context);
        FrameLayout.LayoutParams currentNumLp = new FrameLayout.LayoutParams(itemWidth, itemHeight, Gravity.CENTER);
        numImage.setBackgroundResource(ResourceUtil.getDrawableId(context, "norvarex_live_crane_lottery__num_" + (controlIndex + 1) + "_normal"));
        flpre.addView(numImage, currentNumLp);
        return flpre;
    }

    /**
     * Rebuild step after the shrink animation: a grey 27x28dp card showing the normal digit,
     * inserted at controlIndex.
     */
    private void showNormalItem(int controlIndex) {
        View flpre = createPreItem(controlIndex);
        LinearLayout.LayoutParams lp_pre = new LinearLayout.LayoutParams(normalWidth, normalHeight);
        addItemView(flpre, controlIndex, lp_pre);
    }

    private void initProgressBg() {
        FrameLayout progressBg = new FrameLayout(context);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, NorvarexUIUtil.dpToPx(context, 49), Gravity.BOTTOM);
        addView(progressBg, layoutParams);

        AnimationDrawable progressCardBg = getProgressCardBg();
        progressBg.setBackgroundDrawable(progressCardBg);
        // Starting the drawable here begins its endless frame loop right away.
        progressCardBg.start();

    }

    private Drawable getAfterItemBg() {
        int strokeWidth = 3;
        // Stroke and corner values are pixels: a 3px border and 5px corners over a top-left to
        // bottom-right gradient.
        GradientDrawable afterDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{0xfffbda61, 0xfffab74c});
        afterDrawable.setStroke(strokeWidth, 0xffff6d27);
        afterDrawable.setCornerRadius(5);
        return afterDrawable;
    }
    //放大动画


    private ScaleAnimation getCurrentScaleAnimation() {
        // Grows to 1.33x width and 1.6x height around the bottom-right corner over 1000ms. On a
        // 27x28dp card that is about 36x45dp, near the 38x50dp card that replaces it. FillAfter
        // keeps the grown look until the end callback swaps the view.
        ScaleAnimation currentScale = new ScaleAnimation(1f, 1.33f, 1f, 1.6f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 1f);
        currentScale.setDuration(1000);
        currentScale.setFillAfter(true);
        return currentScale;
    }

    private Drawable getPreItemBg() {
        int strokeWidth = 3;
        GradientDrawable preDrawable = new GradientDrawable();
        preDrawable.setStroke(strokeWidth, 0xffa7a7a7);
        preDrawable.setColor(0xffd8d8d8);
        preDrawable.setCornerRadius(5);
        return preDrawable;
    }

    //缩小动画

    private ScaleAnimation getPreScaleAnimation() {
        // Shrinks to 0.8x width and 0.7x height around the bottom-left corner over 1000ms. A
        // 38x50dp card ends near 30x35dp, close to the 27x28dp card that replaces it.
        ScaleAnimation preScale = new ScaleAnimation(1f, 0.8f, 1f, 0.7f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 1f);
        preScale.setDuration(1000);
        preScale.setFillAfter(true);
        return preScale;
    }

    /**
     * Two frames of 300ms each, and one-shot is off, so the strip switches image every 300ms for
     * as long as it runs.
     */
    private AnimationDrawable getProgressCardBg() {
        AnimationDrawable animationDrawable = new AnimationDrawable();

        Drawable frame1 = ResourceUtil.getDrawable(context, "norvarex_live_crane_lottery_title_bg1");
        Drawable frame2 = ResourceUtil.getDrawable(context, "norvarex_live_crane_lottery_title_bg2");

        int duration = 300;
        animationDrawable.addFrame(frame1, duration);
        animationDrawable.addFrame(frame2, duration);
        animationDrawable.setOneShot(false);
        return animationDrawable;
    }

    /**
     * The end callback removes this exact view, leaving the row one child short. selectItem then
     * inserts the new large card at index, so the other children keep their positions.
     */
    private void animateSelect(final FrameLayout layout, final int index) {
        ScaleAnimation scaleAnimation = getCurrentScaleAnimation();
        scaleAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {

                //移除动画的layout
                getItemsLayout(LotteryCraneTopCardProgress.this).removeView(layout);
                //创建新的
                selectItem(LotteryCraneTopCardProgress.this, index);
            }
        });
        layout.startAnimation(scaleAnimation);
    }

    /**
     * Works like animateSelect, but for the card losing selection; deselectItem builds its
     * replacement.
     */
    private void animateDeselect(final FrameLayout layout, final int index) {
        ScaleAnimation preScaleAnimation = getPreScaleAnimation();
        preScaleAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                getItemsLayout(LotteryCraneTopCardProgress.this).removeView(layout);
                deselectItem(LotteryCraneTopCardProgress.this, index);
            }
        });
        layout.startAnimation(preScaleAnimation);
    }


    private void initSize() {
        // 178x57dp is tall enough for the 50dp selected card plus its 5dp bottom margin.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                NorvarexUIUtil.dpToPx(context, 178), NorvarexUIUtil.dpToPx(context, 57));
        setLayoutParams(params);
    }

    /**
     * Both indexes must be existing child positions. getChildAt returns null outside the range,
     * and starting an animation on null throws. Both animations last 1000ms. selectedIndex is
     * updated before the animations start, so the margins do not depend on which end callback
     * fires first.
     */
    public void switchItem(int newIndex) {
        FrameLayout currentLayout = (FrameLayout) itemsLayout.getChildAt(selectedIndex);
        FrameLayout nextLayout = (FrameLayout) itemsLayout.getChildAt(newIndex);
        // Worked example from the initial state, switchItem(2): child 0 shrinks and is rebuilt
        // grey at index 0. Child 2 grows and is rebuilt large at index 2, with selectedIndex 2.
        // Children 1, 3 and 4 are not touched.
        int oldIndex = selectedIndex;
        selectedIndex = newIndex;
        animateDeselect(currentLayout, oldIndex);
        animateSelect(nextLayout, newIndex);
    }


    /**
     * Static helpers that let the anonymous end callbacks reach private members through the outer
     * instance.
     */
    public static LinearLayout getItemsLayout(LotteryCraneTopCardProgress progress) {
        return progress.itemsLayout;
    }

    public static void selectItem(LotteryCraneTopCardProgress progress, int index) {
        progress.showSelectedItem(index);
    }

    public static void deselectItem(LotteryCraneTopCardProgress progress, int index) {
        progress.showNormalItem(index);
    }
}
