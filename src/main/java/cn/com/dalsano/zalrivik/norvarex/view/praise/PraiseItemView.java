/*
 * Shows one option as a round head image that grows into a panel with praise and blame buttons and
 * a vote count, then shrinks back. The constructor builds the child views, derives collapsed and
 * expanded pixel sizes from fixed dp values and two scale factors, and prepares two
 * ObjectAnimators on the "small" and "big" properties. Each animation frame calls setSmall or
 * setBig, which rewrite the LayoutParams kept in fields. A head tap toggles the idle and selected
 * states and notifies listeners. Praise and blame taps bump a local counter, play an effect and
 * submit the action with missionId, multiple and the option id.
 */
package cn.com.dalsano.zalrivik.norvarex.view.praise;

import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.norvarex.common.widget.magic.RadiisImageView;

import app.base.MissionLoader;
import app.ads.model.LotteryItem;
import app.ads.model.MissionItem;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.interf.AnimationEndListener;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

public class PraiseItemView extends FrameLayout {
    /**
     * Option shown here. Its id goes to the listeners and to each submitted action, and its
     * imageUrl goes to the head, so it must be set before taps.
     */
    private LotteryItem missionPraiseOptionBean;
    /**
     * Copied from the option. It decides which corner effects use and whether the blame icon
     * appears once expanding ends.
     */
    private boolean mirrored;
    private OnToBigListener toBigListener;
    private OnToSmallListener toSmallListener;
    private OnClickHeadImgListener clickHeadImgListener;
    private ObjectAnimator smallAnimator;
    private ObjectAnimator bigAnimator;
    private TranslateAnimation translateAnimation;
    /**
     * Used both to derive sizes in initSizes and as the end values of the two ObjectAnimators.
     */
    private float smallSmallianFactor = 0;
    private float smallBigFactor = 0;
    /**
     * True while collapsed. The head click handler reads it to choose between expanding and
     * collapsing.
     */
    private boolean idle = true;
    /**
     * These params stay as fields because every animation frame changes them and applies them
     * again with setLayoutParams.
     */
    private LinearLayout.LayoutParams containerParams;
    private FrameLayout.LayoutParams headParams;
    private FrameLayout.LayoutParams selectorParams;
    private FrameLayout.LayoutParams praiseIconParams;
    private FrameLayout.LayoutParams unpraiseParams;
    private FrameLayout.LayoutParams countParams;
    private FrameLayout imageContainer;
    private RadiisImageView headImage;
    private View selectorView;
    private TextView countText;
    private ImageView praiseIcon;
    private ImageView unpraiseIcon;
    /**
     * Pixel sizes for the collapsed and expanded states. They stay 0 until initSizes runs.
     */
    private int smallContainerSize = 0;
    private int smallHeadSize = 0;
    private int smallSelectorWidth = 0;
    private int smallSelectorHeight = 0;
    private int smallIconSize = 0;
    private int bigContainerSize = 0;
    private int bigHeadSize = 0;
    private int bigSelectorWidth = 0;
    private int bigSelectorHeight = 0;
    private int baseIconSize = 0;
    private int countColor = Color.parseColor("#EA9A63");
    private ScaleAnimation scaleAnimation;
    /**
     * Current vote mode. True shows the praise count and the selected selector state; false shows
     * the blame count in countColor.
     */
    private boolean praised = true;
    /**
     * Local copies. Each tap increments them, and setPraiseNumBean or updatePraiseCounts overwrite
     * them.
     */
    private int praiseCount = 0;
    private int blameCount = 0;
    private Context context;
    private int multiple;
    private String missionId;
    /**
     * Order matters: initSizes reads containerParams and headParams, which initContainer and
     * initViews create, and the animators take their end values from the factors initSizes sets.
     * Turning off child clipping lets children draw outside this view's bounds.
     */
    public PraiseItemView(Context context) {
        super(context);
        this.context = context;
        setClipChildren(false);
        initContainer();
        initViews();
        initSizes();
        initSmallAnimator();
        initBigAnimator();
    }

    private void initContainer() {
        // The collapsed container is a 46dp square. LinearLayout params are used, so the parent is
        // laid out as a LinearLayout.
        int wh = NorvarexUIUtil.dpToPx(context, 46);
        containerParams = new LinearLayout.LayoutParams(wh, wh);
        containerParams.gravity = Gravity.CENTER;
        setLayoutParams(containerParams);
    }

    private void initSizes() {
        // 缩小与放大状态之间的缩放系数
        smallSmallianFactor = 0.35643566f;
        smallBigFactor = 2.8055556f;
        smallContainerSize = containerParams.width;
        smallHeadSize = headParams.width;
        // Worked example at density 1: smallContainerSize 46 gives (int)(46 × 2.8055556) = 129,
        // and smallHeadSize 36 gives 101.
        bigContainerSize = (int) (smallContainerSize * smallBigFactor);
        bigHeadSize = (int) (smallHeadSize * smallBigFactor);
        bigSelectorHeight = NorvarexUIUtil.dpToPx(context, 36);
        bigSelectorWidth = NorvarexUIUtil.dpToPx(context, 103);
        // At density 1, the 36 and 103 px selector sizes give 12 and 36, and baseIconSize 33 gives
        // 11 (all truncated).
        smallSelectorHeight = (int) (bigSelectorHeight * smallSmallianFactor);
        smallSelectorWidth = (int) (bigSelectorWidth * smallSmallianFactor);
        baseIconSize = NorvarexUIUtil.dpToPx(context, 33);
        smallIconSize = (int) (baseIconSize * smallSmallianFactor);
    }

    private void initSmallAnimator() {
        // Given one value, ObjectAnimator treats it as the end value and takes the start from
        // getSmall, which returns 1. Each run therefore calls setSmall with factors from 1 down to
        // smallSmallianFactor over 250 ms.
        smallAnimator = ObjectAnimator.ofFloat(this, "small", smallSmallianFactor);
        smallAnimator.setDuration(250);
        smallAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The head accepts taps only outside the animation, so a tap cannot start the
                // opposite animator mid-run.
                headImage.setClickable(true);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                headImage.setClickable(false);
            }
        });
    }

    private void initBigAnimator() {
        // As with the small animator, getBig supplies a start of 1, so the container grows from
        // smallContainerSize (46 to 129 px in the example).
        bigAnimator = ObjectAnimator.ofFloat(this, "big", smallBigFactor);
        bigAnimator.setDuration(250);
        bigAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                headImage.setClickable(true);
                // The final layout depends on the side. When mirrored, only the blame icon is
                // revealed.
                if (mirrored) {
                    unpraiseIcon.setVisibility(View.VISIBLE);
                } else {
                    unpraiseIcon.setVisibility(View.GONE);
                    // When not mirrored: the selector gets the third background, a 26dp height and
                    // a bottom margin of 7dp × smallBigFactor (19 px at density 1). The count
                    // moves to 86dp, and the praise icon moves to the bottom-start corner.
                    int resId = ResourceUtil.getDrawableId(context, "norvarex_live_praise_three_bg");
                    selectorParams.height = NorvarexUIUtil.dpToPx(context, 26);
                    selectorParams.bottomMargin = (int) (NorvarexUIUtil.dpToPx(context, 7) * smallBigFactor);
                    selectorView.setBackgroundDrawable(context.getResources().getDrawable(resId));
                    selectorView.setLayoutParams(selectorParams);
                    countParams.topMargin = NorvarexUIUtil.dpToPx(context, 86);
                    countText.setLayoutParams(countParams);
                    praiseIconParams.gravity = Gravity.START | Gravity.BOTTOM;
                    praiseIcon.setLayoutParams(praiseIconParams);
                }
                selectorView.setVisibility(View.VISIBLE);
                praiseIcon.setVisibility(View.VISIBLE);
                // The params are read back from the view and the top margin is zeroed, undoing the
                // 3dp margin that applySmallHeadSize sets on every frame.
                headParams = (LayoutParams) headImage.getLayoutParams();
                headParams.topMargin = 0;
                headImage.setLayoutParams(headParams);
                // Restores the frame background removed when the animation started, with 2 px
                // padding around the head.
                imageContainer.setBackgroundResource(ResourceUtil.getDrawableId(context, "norvarex_live_mission_image_bg"));
                imageContainer.setPadding(2, 2, 2, 2);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                headImage.setClickable(false);
                // The count appears as growth begins, and the frame background is dropped while
                // sizes change.
                countText.setVisibility(View.VISIBLE);
                imageContainer.setBackgroundDrawable(null);
            }
        });
    }

    /**
     * The order of the addView calls sets the drawing order: the head container is lowest, then
     * the selector, count and praise icon, with the blame icon on top. Effect views added later
     * draw above all of them.
     */
    public void initViews() {
        initImageContainer();
        initSelectorView();
        initCountText();
        initPraiseIcon();
        initUnpraiseIcon();
    }

    private void initSelectorView() {
        selectorView = new View(context);
        selectorParams = new FrameLayout.LayoutParams(smallSelectorWidth, smallSelectorHeight);
        int selectorEdgeMargin = NorvarexUIUtil.dpToPx(context, 1);
        selectorParams.leftMargin = selectorEdgeMargin;
        selectorParams.rightMargin = selectorEdgeMargin;
        selectorParams.topMargin = selectorEdgeMargin;
        selectorParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        selectorView.setLayoutParams(selectorParams);
        // The selector stays invisible until the big animator finishes.
        selectorView.setEnabled(true);
        selectorView.setBackgroundDrawable(getSelector());
        selectorView.setVisibility(View.INVISIBLE);
        addView(selectorView);
    }

    private StateListDrawable getSelector() {
        return createSelector(ResourceUtil.getDrawableId(context, "norvarex_live_praise_one_bg"),
                ResourceUtil.getDrawableId(context, "norvarex_live_praise_two_bg"));
    }

    /**
     * A resource id of -1 yields a null drawable for that state. Pressed and selected both map to
     * the first drawable. The empty state set matches anything, so it is added last, because
     * StateListDrawable uses the first matching entry.
     */
    private StateListDrawable createSelector(int pressedRes, int selectedRes) {
        StateListDrawable drawable = new StateListDrawable();
        Drawable pressed = pressedRes == -1 ? null :
                context.getResources().getDrawable(pressedRes);
        Drawable selected = selectedRes == -1 ? null :
                context.getResources().getDrawable(selectedRes);
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[]{android.R.attr.state_selected}, pressed);
        drawable.addState(new int[]{}, selected);
        return drawable;
    }

    private void initCountText() {
        countText = new TextView(context);
        countText.setTextSize(14);
        countText.setSingleLine(true);
        countText.setGravity(Gravity.CENTER);
        countText.setVisibility(View.INVISIBLE);
        // The count is 65dp wide, 90dp from the top and centred horizontally.
        int textWidth = NorvarexUIUtil.dpToPx(context, 65);
        countParams = new FrameLayout.LayoutParams(textWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        countParams.topMargin = NorvarexUIUtil.dpToPx(context, 90);
        countParams.gravity = Gravity.CENTER_HORIZONTAL;
        countText.setLayoutParams(countParams);
        addView(countText);
    }

    private void initUnpraiseIcon() {
        int iconRes = ResourceUtil.getDrawableId(context, "norvarex_live_unpraise_icon");
        unpraiseIcon = new ImageView(context);
        unpraiseIcon.setClickable(true);
        unpraiseIcon.setImageResource(iconRes);
        // Starts at the collapsed icon size in the bottom-start corner; the praise icon mirrors it
        // at bottom-end.
        unpraiseParams = new LayoutParams(smallIconSize, smallIconSize);
        unpraiseParams.gravity = Gravity.START | Gravity.BOTTOM;
        unpraiseParams.bottomMargin = NorvarexUIUtil.dpToPx(context, 2);
        unpraiseIcon.setLayoutParams(unpraiseParams);
        unpraiseIcon.setVisibility(View.INVISIBLE);
        unpraiseIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap votes again; nothing here limits repeated taps.
                doBlame();
            }
        });
        addView(unpraiseIcon);
    }

    private void initPraiseIcon() {
        int iconRes = ResourceUtil.getDrawableId(context, "norvarex_live_praise_icon");
        praiseIcon = new ImageView(context);
        praiseIcon.setClickable(true);
        praiseIcon.setImageResource(iconRes);
        praiseIconParams = new LayoutParams(smallIconSize, smallIconSize);
        praiseIconParams.gravity = Gravity.END | Gravity.BOTTOM;
        praiseIconParams.bottomMargin = NorvarexUIUtil.dpToPx(context, 2);
        praiseIcon.setLayoutParams(praiseIconParams);
        praiseIcon.setVisibility(View.INVISIBLE);
        praiseIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doPraise();
            }
        });
        addView(praiseIcon);
    }

    private void initImageContainer() {
        imageContainer = new FrameLayout(context);
        // The wrapper sizes itself to the head and is centred horizontally. Its background frames
        // the head.
        FrameLayout.LayoutParams imageParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        addView(imageContainer, imageParam);
        imageContainer.setBackgroundResource(ResourceUtil.getDrawableId(context, "norvarex_live_mission_image_bg"));
        initHeadImage();
    }

    private void initHeadImage() {
        headImage = new RadiisImageView(context);
        headImage.setClickable(true);
        headImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When idle, it notifies clickHeadImgListener, then toBigListener with the option
                // id, then expands. Otherwise it notifies toSmallListener and collapses. Reading
                // the option id needs the option to be set.
                if (idle) {
                    if (clickHeadImgListener != null) {
                        clickHeadImgListener.onHeadClick(PraiseItemView.this);
                    }
                    if (toBigListener != null) {
                        toBigListener.onToBig(missionPraiseOptionBean.id);
                    }
                    enterSelectedState();
                } else {
                    if (toSmallListener != null) {
                        toSmallListener.onToSmall(missionPraiseOptionBean.id);
                    }
                    enterIdleState();
                }
            }
        });
        // The head is a centred 36dp square with a corner radius of half its side (18dp), so it
        // draws as a circle.
        int wh = NorvarexUIUtil.dpToPx(context, 36);
        headParams = new FrameLayout.LayoutParams(wh, wh, Gravity.CENTER);
        headImage.setLayoutParams(headParams);
        headImage.setCircle(wh / 2);
        imageContainer.addView(headImage);
    }

    private void loadHeadImage() {
        // FIT_XY stretches the loaded image to fill the square head.
        ImageRequest request = new ImageRequest.Builder().url(missionPraiseOptionBean.imageUrl).build();
        headImage.setScaleType(ImageView.ScaleType.FIT_XY);
        headImage.imageView.loadImageWithGif(request);
    }

    private void doPraise() {
        try {
            // Created lazily; the praise and blame icons share one instance.
            if (scaleAnimation == null) {
                initScaleAnimation();
            }
            praiseIcon.startAnimation(scaleAnimation);
            showLoveAnimation();
            // praised is set before setSelected so the selector shows praise mode.
            praised = true;
            selectorView.setSelected(praised);
            countText.setVisibility(View.VISIBLE);
            countText.setTextColor(Color.WHITE);
            // Pre-increment shows the new value; a count of 4 displays 5.
            countText.setText(String.valueOf(++praiseCount));
            // Sends the "praise" label with missionId, multiple and the option id. Any exception
            // in this block is reported and swallowed, so the local count may already have
            // changed.
            new MissionLoader().submitMissionAction(missionId,
                    multiple, "praise", missionPraiseOptionBean.id);
        } catch (Exception e) {
            ReportManager.getInstance().getReport().report(e);

        }
    }

    private void doBlame() {
        try {
            if (scaleAnimation == null) {
                initScaleAnimation();
            }
            unpraiseIcon.startAnimation(scaleAnimation);
            addShitImage();
            countText.setVisibility(View.VISIBLE);
            countText.setTextColor(countColor);
            // Switches to blame mode, so later count updates show blameCount in countColor.
            praised = false;
            countText.setText(String.valueOf(++blameCount));
            selectorView.setSelected(praised);
            new MissionLoader().submitMissionAction(missionId,
                    multiple, "blame", missionPraiseOptionBean.id);
        } catch (Exception e) {
            ReportManager.getInstance().getReport().report(e);
        }

    }

    private void initScaleAnimation() {
        // Pulses to 114% around the icon centre for 100 ms. fillAfter is false, so the icon
        // returns to normal size.
        scaleAnimation = new ScaleAnimation(1f, 1.14f, 1f, 1.14f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(100);
        scaleAnimation.setFillAfter(false);
    }

    private void initTranslateAnimation() {
        // Shifts right by 5% of its width and up by 3% of its height. CycleInterpolator(1) runs
        // one sine period over 60 ms, so the head swings out, swings to the opposite side and
        // comes back to rest.
        translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0.05f, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -0.03f);
        translateAnimation.setDuration(60);
        translateAnimation.setInterpolator(new CycleInterpolator(1));
    }

    private void showLoveAnimation() {
        LoveImageView loveImageView = new LoveImageView(context);
        // Direction is 1 when not mirrored and 0 when mirrored. The gravity below likewise puts
        // the LoveImageView at bottom-end when mirrored and bottom-start otherwise.
        loveImageView.setDirection(!mirrored ? 1 : 0);
        // Head taps are blocked until the end callback, which also removes the LoveImageView.
        headImage.setClickable(false);
        int width = NorvarexUIUtil.dpToPx(context, 26);
        int height = NorvarexUIUtil.dpToPx(context, 23);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        if (mirrored) {
            params.gravity = Gravity.END | Gravity.BOTTOM;
        } else {
            params.gravity = Gravity.START | Gravity.BOTTOM;
        }
        // 6dp × smallBigFactor, which is 16 px at density 1.
        params.bottomMargin = (int) (NorvarexUIUtil.dpToPx(context, 6) * smallBigFactor);


        // Passes this view's current width and height, which are the expanded size while the panel
        // is open.
        loveImageView.applyLayout(params).setArea(getWidth(), getHeight())
                .setEndCallback(new LoveImageView.EndCallback() {
                    @Override
                    public void onFinished(View view) {
                        headImage.setClickable(true);
                        removeView(view);
                    }
                });
        addView(loveImageView);
        loveImageView.start();
    }

    private void showPraiseIconAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -0.2f, Animation.RELATIVE_TO_PARENT, 0,
                        Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
                mAnimation.setDuration(1000);
                selectorView.startAnimation(mAnimation);
                selectorView.setVisibility(View.VISIBLE);
            }
        });
        alphaAnimation.setDuration(50);
        praiseIcon.startAnimation(alphaAnimation);
        praiseIcon.setVisibility(View.VISIBLE);
    }

    public boolean isIdle() {
        return idle;
    }

    /**
     * Drops the listener as well. initHeadImage runs only from the constructor, so no method here
     * restores head taps.
     */
    public void disableClick() {
        headImage.setClickable(false);
        headImage.setOnClickListener(null);
    }

    /**
     * idle becomes false before growth starts. The count shows the value for the current vote
     * mode.
     */
    public void enterSelectedState() {
        idle = false;
        bigAnimator.start();
        countText.setVisibility(View.VISIBLE);
        selectorView.setSelected(praised);
        if (praised) {
            countText.setText(String.valueOf(praiseCount));
        } else {
            countText.setText(String.valueOf(blameCount));
        }
    }

    /**
     * The count is hidden before shrinking starts.
     */
    public void enterIdleState() {
        idle = true;
        countText.setVisibility(View.INVISIBLE);
        smallAnimator.start();
    }

    /**
     * Also removes LoveImageView and ShitImageView children and cancels the shake and both size
     * animators. Errors are reported, not thrown.
     */
    @Override
    public void clearAnimation() {
        super.clearAnimation();
        try {
            clearLoveImages();
            clearShitImages();
            if (translateAnimation != null) {
                translateAnimation.cancel();
            }
            if (smallAnimator != null) {
                smallAnimator.cancel();
            }
            if (bigAnimator != null) {
                bigAnimator.cancel();
            }
        } catch (Exception e) {
            ReportManager.getInstance().getReport().report(e);
        }
    }

    private void clearLoveImages() {
        int count = getChildCount();
        // Stepping i back after a removal makes the loop check the child that moved into the freed
        // slot.
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof LoveImageView) {
                ((LoveImageView) child).clearAnimation();
                removeView(child);
                i--;
            }
        }
    }

    private void clearShitImages() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view instanceof ShitImageView) {
                ((ShitImageView) view).clearAnimation();
                removeView(view);
                i--;
            }
        }
    }

    /**
     * Per-frame setter for shrinking, with factor going from 1 to smallSmallianFactor. Sizes
     * derive from the expanded values, so the final frame gives round(129 × 0.35643566) = 46. It
     * also removes effects, stops the shake and hides the selector and both icons.
     */
    public void applySmallContainerSize(float factor) {
        applySmallScale(factor);
        applyBigHeadSize(factor);
        applyBaseIconSize(factor);
        applyBigSelectorSize(factor);
        clearLoveImages();
        clearShitImages();
        if (translateAnimation != null) {
            translateAnimation.cancel();
        }
        selectorView.setVisibility(View.GONE);
        praiseIcon.setVisibility(View.GONE);
        unpraiseIcon.setVisibility(View.GONE);
    }

    private void applySmallScale(float factor) {
        // This uses Math.round, while the other sizes truncate.
        int wh = Math.round(bigContainerSize * factor);
        containerParams.width = wh;
        containerParams.height = wh;
        setLayoutParams(containerParams);
    }

    private void applyBigSelectorSize(float factor) {
        // The selector shrinks from its expanded size; its side and top margins are 5dp × factor.
        int selectorWidth = (int) (bigSelectorWidth * factor);
        int selectorHeight = (int) (bigSelectorHeight * factor);
        selectorParams.width = selectorWidth;
        selectorParams.height = selectorHeight;
        int selectorEdgeMargin = (int) (NorvarexUIUtil.dpToPx(context, 5) * factor);
        selectorParams.leftMargin = selectorEdgeMargin;
        selectorParams.rightMargin = selectorEdgeMargin;
        selectorParams.topMargin = selectorEdgeMargin;
        selectorView.setLayoutParams(selectorParams);
    }

    private void applyBaseIconSize(float factor) {
        // The local variable shadows the field. Both icons get the same size and a bottom margin
        // of 5dp × factor.
        int baseIconSize = (int) (this.baseIconSize * factor);
        unpraiseParams.width = baseIconSize;
        unpraiseParams.height = baseIconSize;
        unpraiseParams.bottomMargin = (int) (NorvarexUIUtil.dpToPx(context, 5) * factor);
        unpraiseIcon.setLayoutParams(unpraiseParams);
        praiseIconParams.width = baseIconSize;
        praiseIconParams.height = baseIconSize;
        praiseIconParams.bottomMargin = (int) (NorvarexUIUtil.dpToPx(context, 5) * factor);
        praiseIcon.setLayoutParams(praiseIconParams);
    }

    private void applyBigHeadSize(float factor) {
        // At the end of shrinking, 101 × 0.35643566 truncates to 36 px, the collapsed head size at
        // density 1. The radius stays half the side so the head remains round.
        int wh = (int) (bigHeadSize * factor);
        headParams.width = wh;
        headParams.height = wh;
        headParams.topMargin = 0;
        headImage.setCircle(wh / 2);
        headImage.setLayoutParams(headParams);
    }

    /**
     * ObjectAnimator reads this constant 1 as the start value, so every shrink begins at factor 1
     * whatever the current size.
     */
    public float getSmall() {
        return 1;
    }

    /**
     * Called by smallAnimator on each frame.
     */
    public void setSmall(float factor) {
        applySmallContainerSize(factor);
    }

    /**
     * Constant start value for bigAnimator, like getSmall.
     */
    public float getBig() {
        return 1;
    }

    /**
     * Called by bigAnimator on each frame.
     */
    public void setBig(float factor) {
        applyBigScale(factor);
    }

    /**
     * The selector grows from its collapsed size, with side margins of 1dp × factor and a bottom
     * margin of 4dp × factor.
     */
    private void applySmallSelectorSize(float factor) {
        int width = (int) (smallSelectorWidth * factor);
        int height = (int) (smallSelectorHeight * factor);
        selectorParams.width = width;
        selectorParams.height = height;
        int leftMargin = (int) (NorvarexUIUtil.dpToPx(context, 1) * factor);
        selectorParams.leftMargin = leftMargin;
        selectorParams.rightMargin = leftMargin;
        selectorParams.bottomMargin = (int) (NorvarexUIUtil.dpToPx(context, 4) * factor);
        selectorView.setLayoutParams(selectorParams);
    }

    /**
     * Each growth frame resizes the container, head, icons and selector from their collapsed
     * sizes.
     */
    private void applyBigScale(float factor) {
        applyContainerScale(factor);
        applySmallHeadSize(factor);
        applySmallIconSize(factor);
        applySmallSelectorSize(factor);
    }

    private void applyContainerScale(float factor) {
        // For example, 46 × 2.8055556 = 129.06, which rounds to 129 on the last frame.
        int wh = Math.round(smallContainerSize * factor);
        containerParams.width = wh;
        containerParams.height = wh;
        setLayoutParams(containerParams);
    }

    private void applySmallIconSize(float factor) {
        // Icons grow from smallIconSize, for example 11 × 2.8055556 truncates to 30, and the
        // bottom margin becomes 6dp × factor.
        int iconSize = (int) (smallIconSize * factor);
        int marginSize = (int) (NorvarexUIUtil.dpToPx(context, 6) * factor);
        unpraiseParams.width = iconSize;
        unpraiseParams.height = iconSize;
        praiseIconParams.bottomMargin = marginSize;
        unpraiseIcon.setLayoutParams(unpraiseParams);
        unpraiseParams.bottomMargin = marginSize;
        praiseIconParams.width = iconSize;
        praiseIconParams.height = iconSize;
        praiseIcon.setLayoutParams(praiseIconParams);
    }

    private void applySmallHeadSize(float factor) {
        // The head grows from 36 to 101 px at density 1. The 3dp top margin stays until the big
        // animator's end handler zeroes it.
        int wh = (int) (smallHeadSize * factor);
        headParams.width = wh;
        headParams.height = wh;
        headParams.topMargin = NorvarexUIUtil.dpToPx(context, 3);
        headImage.setCircle(wh / 2);
        headImage.setLayoutParams(headParams);
    }

    /**
     * Sets the text directly. The next vote or enterSelectedState replaces it.
     */
    public void setText(String text) {
        countText.setText(text);
    }

    /**
     * Stores both counts. Only when expanded does it show the praise count, whatever the vote
     * mode.
     */
    public void setPraiseNumBean(MissionItem bean) {
        this.praiseCount = bean.praiseCount;
        this.blameCount = bean.blameCount;
        if (!idle) {
            countText.setVisibility(View.VISIBLE);
            countText.setText(String.valueOf(bean.praiseCount));
        }
    }

    /**
     * Shows the count for the current vote mode. The text changes even while the view is collapsed
     * and the count is hidden.
     */
    public void updatePraiseCounts(MissionItem praiseNum) {
        blameCount = praiseNum.blameCount;
        praiseCount = praiseNum.praiseCount;
        if (praised) {
            countText.setText(String.valueOf(praiseCount));
        } else {
            countText.setText(String.valueOf(blameCount));
        }
    }

    /**
     * mirrored is read before the image loads, and a null option fails here.
     */
    public void setMissionPraiseOptionBean(LotteryItem missionPraiseOptionBean) {
        mirrored = missionPraiseOptionBean.mirrored;
        this.missionPraiseOptionBean = missionPraiseOptionBean;
        loadHeadImage();
    }

    public void setClickHeadImgListener(OnClickHeadImgListener clickHeadImgListener) {
        this.clickHeadImgListener = clickHeadImgListener;
    }

    /**
     * Head taps are blocked until the ShitImageView reports the end of its animation, which also
     * removes it.
     */
    private void addShitImage() {
        headImage.setClickable(false);
        ShitImageView shitImageView = new ShitImageView(context);
        shitImageView.setShitAnimationListener(new ShitImageView.ShitAnimationListener() {
            @Override
            public void onShitAnimation(View view) {
                headImage.setClickable(true);
                removeView(view);
            }
        });
        shitImageView.setHitFaceListener(new ShitImageView.HitFaceListener() {
            @Override
            public void onHitFace() {
                // The shake is created lazily. Clearing the head's animation first makes a
                // repeated hit restart the shake from rest.
                if (translateAnimation == null) {
                    initTranslateAnimation();
                }
                headImage.clearAnimation();
                headImage.startAnimation(translateAnimation);
            }
        });
        addView(shitImageView);
        shitImageView.startAnimation();
    }

    public void setToBigListener(PraiseItemView.OnToBigListener toBigListener) {
        this.toBigListener = toBigListener;
    }

    public void setToSmallListener(PraiseItemView.OnToSmallListener toSmallListener) {
        this.toSmallListener = toSmallListener;
    }

    /**
     * Passed with every submitted praise or blame action.
     */
    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    /**
     * Passed as the first argument of every submitted action.
     */
    public void setMissionId(String missionId) {
        this.missionId = missionId;
    }


    /**
     * 缩小状态
     */
    public interface OnToSmallListener {
        /**
         * Receives the option id when a tap starts collapsing, before the shrink animation runs.
         */
        void onToSmall(String optionId);
    }

    /**
     * 放大
     */
    public interface OnToBigListener {
        /**
         * Receives the option id after onHeadClick and before the grow animation starts.
         */
        void onToBig(String optionId);
    }

    /**
     * 点击头像的回调
     */
    public interface OnClickHeadImgListener {
        /**
         * Receives this view when a head tap starts expanding; it is called before onToBig.
         */
        void onHeadClick(PraiseItemView itemView);
    }
}
