/*
 * Renders one vote option before voting, for focus-based navigation, where the base class calls
 * setOttItemClick and the tagged element becomes focusable and clickable. Focus changes swap a
 * rounded focusColor background in and out and resize mTitleView between 12 dp and 10 dp. They
 * also run an 800 ms animation that scales the image to 1.2 and shifts it left. A click passes the
 * option's node string to mListener.onVoteItem.
 */
package cn.com.zalrivik.norvarex.ott.ottview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.norvarex.common.utils.LogUtil;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import cn.com.zalrivik.norvarex.widgets.VoteContentItemView;

public class OTTBeforeVoteItemView extends VoteContentItemView {

    /**
     * Each set is replaced on every start, and the old one is cancelled only if it is still
     * running.
     */
    private AnimatorSet foucsAnimatorSet, unfoucsAnimatorSet;
    private int focusColor = 0;
    private float scale = 0;

    public OTTBeforeVoteItemView(Context context) {
        super(context);
        // This uses the same base as the after-vote item, so the image shifts the same distance:
        // about -20 px on a 1920-pixel screen.
        scale = NorvarexUIUtil.getScreenWidth(context) * 5 / 23;
        this.focusColor = Color.parseColor("#4990e2");
    }

    /**
     * Runs image scale and shift together, from rest to 1.2 and -(scale*22/440) px. Unlike the
     * after-vote item, there is no background or progress bar to move.
     */
    private void startFocusAnimation() {
        cancelFoucusAnimation();
        foucsAnimatorSet = new AnimatorSet();
        ObjectAnimator o1 = ObjectAnimator.ofFloat(mImageView, "scaleX", new float[]{1f, 1.2f});
        ObjectAnimator o2 = ObjectAnimator.ofFloat(mImageView, "scaleY", new float[]{1f, 1.2f});

        ObjectAnimator o7 = ObjectAnimator.ofFloat(mImageView, "translationX", new float[]{0, -(int) (scale * 22f / 440f)});
        foucsAnimatorSet.setDuration(800);
        foucsAnimatorSet.setInterpolator(new DecelerateInterpolator());
        foucsAnimatorSet.playTogether(o1, o2, o7);
        foucsAnimatorSet.start();
    }

    /**
     * Runs from the focused values back to rest, so if the focus animation was cut short the image
     * jumps to 1.2 and the full shift first.
     */
    private void startUnfocusAnimation() {
        cancelUnFocusAnimation();
        unfoucsAnimatorSet = new AnimatorSet();
        ObjectAnimator o1 = ObjectAnimator.ofFloat(mImageView, "scaleX", new float[]{1.2f, 1f});
        ObjectAnimator o2 = ObjectAnimator.ofFloat(mImageView, "scaleY", new float[]{1.2f, 1f});
        ObjectAnimator o7 = ObjectAnimator.ofFloat(mImageView, "translationX", new float[]{-(int) (scale * 22f / 440f), 0});
        unfoucsAnimatorSet.setDuration(800);
        unfoucsAnimatorSet.setInterpolator(new DecelerateInterpolator());
        unfoucsAnimatorSet.playTogether(o1, o2, o7);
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

    @Override
    protected void onDetachedFromWindow() {
        // Stopping running sets before the base detach keeps them from updating the image after
        // the view leaves the window.
        cancelFoucusAnimation();
        cancelUnFocusAnimation();
        super.onDetachedFromWindow();
    }

    /**
     * Unfocused items get colour 0, a fully transparent background, which drops the 7 dp rounded
     * focus fill.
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
    protected void setOttItemClick(View view, String item, final String itemNodes) {
        // Only the element tagged ottItemClick gets handlers, and other items are left untouched
        // here.
        if ("ottItemClick".equals(item)) {
            view.setTag("ottItemClick");
            view.setClickable(true);
            view.setFocusable(true);
            LogUtil.i("======ottItemClick======" + view.toString());
            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    setRoundConer(hasFocus);
                    if (hasFocus) {
                        // Text sizes are converted to pixels on each focus change because they are
                        // applied with COMPLEX_UNIT_PX.
                        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, NorvarexUIUtil.dpToPx(getContext(), 12));
                        startFocusAnimation();
                    } else {
                        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, NorvarexUIUtil.dpToPx(getContext(), 10));
                        startUnfocusAnimation();
                    }
                }
            });
            // itemNodes is final so this listener can capture it, and the click is dropped when no
            // listener has been set.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onVoteItem(itemNodes);
                    }
                }
            });
        }
    }
}
