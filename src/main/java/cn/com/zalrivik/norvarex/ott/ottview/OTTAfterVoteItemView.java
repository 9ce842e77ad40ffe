/*
 * Renders one vote option after voting on a focus-driven screen, with a horizontal progress bar
 * sized by the option's share and a hidden outline background. The base class calls the overridden
 * hooks, which build the percent view and the bar and store the title, percentage label,
 * background and focus target in fields. Focus changes on the tagged item then resize both labels,
 * swap the item background and run an 800 ms animation. That animation enlarges the image and
 * background and shifts them left, while the bar slides further left. markVotedItem recolours the
 * background and bar to highlight the chosen option.
 */
package cn.com.zalrivik.norvarex.ott.ottview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.norvarex.common.utils.LogUtil;
import cn.com.norvarex.common.utils.ResourceUtil;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import cn.com.zalrivik.norvarex.model.ViewStyle;
import cn.com.zalrivik.norvarex.model.TimeNode;
import cn.com.zalrivik.norvarex.util.ViewFactory;
import cn.com.zalrivik.norvarex.util.ValueCalculator;
import cn.com.zalrivik.norvarex.views.TreeNode;
import cn.com.zalrivik.norvarex.widgets.PercentTextView;
import cn.com.zalrivik.norvarex.widgets.PercentView;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;
import cn.com.zalrivik.norvarex.widgets.VotedContentItemView;

import org.json.JSONObject;

public class OTTAfterVoteItemView extends VotedContentItemView {
    /**
     * Starting either animation cancels whichever of the two sets is still running, so they never
     * drive the same properties at once.
     */
    private AnimatorSet foucsAnimatorSet, unfoucsAnimatorSet;
    private View mBgView;
    /**
     * focusColor fills the focused item background, unfocusColor fills the unvoted progress bar,
     * and markColor highlights the voted option. The two sizes are pixel text sizes for focused
     * (12 dp) and unfocused (10 dp) labels.
     */
    private int focusColor = 0, unfocusColor = 0, markColor = 0, mTextSize, mTextSizeSmall;
    private FrameLayout mOttProgressView;
    private FrameLayout.LayoutParams mOttProgressParams;
    /**
     * Base length for the focus shifts, five twenty-thirds of the screen width, set in the
     * constructor.
     */
    private float scale = 0;
    private TextView mTextView;
    private PercentTextView mPercentageLabel;

    public OTTAfterVoteItemView(Context context) {
        super(context);
        // For a 1920-pixel-wide screen this is about 417. That gives image and background shifts
        // of -(int)(417*22/440) = -20 px and a bar shift of -(int)(417*42/440) = -39 px in the
        // animations below.
        this.scale = NorvarexUIUtil.getScreenWidth(context) * 5 / 23;
        this.focusColor = Color.parseColor("#474b51");
        this.unfocusColor = Color.parseColor("#7b7b7b");
        this.markColor = Color.parseColor("#4a90e2");
        float percentSize = 12;
        // The sizes are converted to pixels here because the focus listener applies them with
        // COMPLEX_UNIT_PX.
        this.mTextSize = NorvarexUIUtil.dpToPx(mContext, percentSize);
        percentSize = 10;
        this.mTextSizeSmall = NorvarexUIUtil.dpToPx(mContext, percentSize);
    }

    @Override
    protected PercentView createPercentView() {
        return new PercentView(mContext);
    }

    @Override
    protected void createAndAddOttProgrogressView(FrameLayout rootView, ViewStyle voteButton, JSONObject voteItemData) {
        // The bar starts in the unfocused colour with right-rounded corners, and its width is then
        // set from the vote share.
        mOttProgressView = ViewFactory.createFrameLayout(mContext, voteButton);
        mOttProgressView.setBackgroundDrawable(createProgressBarVotedRoundCorner(false));
        rootView.addView(mOttProgressView);

        // total is used as a percentage of the button width: with total 35 and a 300-pixel button
        // the bar becomes (int)(35*300/100) = 105 px wide.
        float total = Float.valueOf(ValueCalculator.calculate(voteItemData.optDouble("count"), voteItemData.optDouble("lgfCount"), 0));

        int width = Integer.valueOf(voteButton.getWidth());
        // getLayoutParams is only filled after the addView above, and the cast holds because the
        // parent is a FrameLayout.
        mOttProgressParams = (FrameLayout.LayoutParams) mOttProgressView.getLayoutParams();
        mOttProgressParams.width = (int) (total * width / 100);
        mOttProgressView.setLayoutParams(mOttProgressParams);
    }

    private GradientDrawable createProgressBarVotedRoundCorner(boolean focus) {
        // Corner radii go in pairs clockwise from the top-left, so only the right-hand corners are
        // rounded, by 10 px, leaving the left edge flush with the bar's start.
        float radii[] = new float[]{0, 0, 10, 10, 10, 10, 0, 0};
        GradientDrawable drawable = new GradientDrawable();
        // The only caller passes false, so the bar starts in unfocusColor.
        drawable.setColor(focus ? focusColor : unfocusColor);
        drawable.setCornerRadii(radii);
        return drawable;
    }

    @Override
    protected void handleOttItemView(View view, String item, String itemNodes) {
        // Focus grows both labels to 12 dp and plays the enlarge animation, and losing focus
        // shrinks them to 10 dp and reverses it. The listener relies on handleOttPercentView
        // having set mTextView and mPercentageLabel, and on the bgView item having been stored,
        // before the first focus change.
        if ("ottItemClick".equals(item)) {
            view.setFocusable(true);
            view.setTag("ottItemClick");
            LogUtil.i("======为投票后的页面设置tag======" + view.toString());
            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    setRoundConer(hasFocus);
                    if (hasFocus) {
                        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
                        mPercentageLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
                        startFocusAnimation();
                    } else {
                        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizeSmall);
                        mPercentageLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizeSmall);
                        startUnfocusAnimation();
                    }
                }
            });
        } else if ("bgView".equals(item)) {
            // Stays hidden until markVotedItem reveals it as the outline of the chosen option,
            // though it still takes part in the focus animations while invisible.
            mBgView = view;
            mBgView.setVisibility(View.INVISIBLE);
            LogUtil.i("=======背景view=======");
        }
    }

    private void startFocusAnimation() {
        // Both the previous focus set and any running unfocus set are cancelled before a new one is built.
        cancelFoucusAnimation();
        cancelUnFocusAnimation();
        foucsAnimatorSet = new AnimatorSet();
        // Image and background get the same scale and shift so the outline stays aligned around
        // the image, while the bar moves roughly twice as far.
        ObjectAnimator o1 = ObjectAnimator.ofFloat(mImageView, "scaleX", new float[]{1f, 1.2f});
        ObjectAnimator o2 = ObjectAnimator.ofFloat(mImageView, "scaleY", new float[]{1f, 1.2f});

        ObjectAnimator o7 = ObjectAnimator.ofFloat(mImageView, "translationX", new float[]{0, -(int) (scale * 22f / 440f)});

        ObjectAnimator o3 = ObjectAnimator.ofFloat(mBgView, "scaleX", new float[]{1f, 1.2f});
        ObjectAnimator o4 = ObjectAnimator.ofFloat(mBgView, "scaleY", new float[]{1f, 1.2f});

        ObjectAnimator o8 = ObjectAnimator.ofFloat(mBgView, "translationX", new float[]{0, -(int) (scale * 22f / 440f)});


        ObjectAnimator o5 = ObjectAnimator.ofFloat(mOttProgressView, "translationX", new float[]{0, -(int) (scale * 42f / 440f)});

        foucsAnimatorSet.setDuration(800);
        foucsAnimatorSet.setInterpolator(new DecelerateInterpolator());
        foucsAnimatorSet.playTogether(o1, o2, o7, o5, o3, o4, o8);
        foucsAnimatorSet.start();
    }

    /**
     * Mirrors startFocusAnimation with each animator running from the focused values back to rest.
     * If a focus animation was cut short, the views jump to 1.2 and the full shift before
     * returning.
     */
    private void startUnfocusAnimation() {
        cancelUnFocusAnimation();
        cancelFoucusAnimation();
        unfoucsAnimatorSet = new AnimatorSet();

        ObjectAnimator o1 = ObjectAnimator.ofFloat(mImageView, "scaleX", new float[]{1.2f, 1f});
        ObjectAnimator o2 = ObjectAnimator.ofFloat(mImageView, "scaleY", new float[]{1.2f, 1f});
        ObjectAnimator o7 = ObjectAnimator.ofFloat(mImageView, "translationX", new float[]{-(int) (scale * 22f / 440f), 0});
        ObjectAnimator o3 = ObjectAnimator.ofFloat(mBgView, "scaleX", new float[]{1.2f, 1f});
        ObjectAnimator o4 = ObjectAnimator.ofFloat(mBgView, "scaleY", new float[]{1.2f, 1f});
        ObjectAnimator o8 = ObjectAnimator.ofFloat(mBgView, "translationX", new float[]{-(int) (scale * 22f / 440f), 0});
        ObjectAnimator o5 = ObjectAnimator.ofFloat(mOttProgressView, "translationX", new float[]{-(int) (scale * 42f / 440f), 0});

        unfoucsAnimatorSet.setDuration(800);
        unfoucsAnimatorSet.setInterpolator(new DecelerateInterpolator());
        unfoucsAnimatorSet.playTogether(o1, o2, o7, o5, o3, o4, o8);
        unfoucsAnimatorSet.start();
    }

    private void cancelFoucusAnimation() {
        if (foucsAnimatorSet != null && foucsAnimatorSet.isRunning()) {
            foucsAnimatorSet.cancel();
        }
    }

    private void cancelUnFocusAnimation() {
        if (unfoucsAnimatorSet != null && unfoucsAnimatorSet.isRunning()) {
            unfoucsAnimatorSet.cancel();
        }
    }

    /**
     * Focused items get a 7 dp rounded fill in focusColor. Otherwise the local value 0 is used
     * rather than the unfocusColor field, giving a fully transparent background.
     */
    private void setRoundConer(boolean focus) {
        GradientDrawable drawable = new GradientDrawable();
        if (focus) {
            int volidConer = NorvarexUIUtil.dpToPx(getContext(), 7);
            drawable.setColor(focusColor);
            drawable.setCornerRadius(volidConer);
        } else {
            int unfocusColor = 0;
            drawable.setColor(unfocusColor);
        }
        this.setBackgroundDrawable(drawable);
    }

    @Override
    protected void setCrownImage(RadiisImageView imageView, JSONObject crownData, TimeNode crownNode, TreeNode treeNode) {
        // The crown data and nodes are ignored, and every option shows the same drawable, looked
        // up by resource name.
        imageView.setBackgroundResource(ResourceUtil.getDrawableId(mContext, "norvarex_os_icon_dim"));

    }

    /**
     * Needs handleOttItemView to have stored mBgView and createAndAddOttProgrogressView to have
     * built the bar before it is called.
     */
    protected void markVotedItem() {
        LogUtil.i("=======设置进度条的颜色=====");
        mBgView.setVisibility(View.VISIBLE);
        mBgView.setBackgroundDrawable(createMarkColorForImage());
        mOttProgressView.setBackgroundDrawable(createMarkColor());
    }

    private GradientDrawable createMarkColor() {
        // All four corners are rounded by 5 px, unlike the right-only rounding of the unvoted bar.
        float radii[] = new float[]{5, 5, 5, 5, 5, 5, 5, 5};
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(markColor);
        drawable.setCornerRadii(radii);
        return drawable;
    }

    private GradientDrawable createMarkColorForImage() {
        GradientDrawable drawable = new GradientDrawable();
        int round = NorvarexUIUtil.dpToPx(getContext(), 2);
        drawable.setCornerRadius(round);
        // No fill colour is set, so only a 2-pixel markColor stroke is drawn around the image.
        drawable.setStroke(2, markColor);
        return drawable;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Running sets are stopped before the base detach, so they stop updating these views once
        // they leave the window.
        cancelFoucusAnimation();
        cancelUnFocusAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void handleOttPercentView(PercentView percentView) {
        // Both views are found by tag inside the percent view, and the cast assumes the
        // percentLabel child is a PercentTextView.
        mTextView = percentView.findViewWithTag("voteTitle");
        mPercentageLabel = (PercentTextView) percentView.findViewWithTag("percentLabel");
    }
}
