/*
 * Drives a stacked-card RecyclerView, where the last child is the card drawn on top. It blocks
 * swipes while the top card sits near the horizontal centre. During a drag, onChildDraw sends the
 * card to swipeDown or swipeUp, depending on whether the card's centre is below or above the
 * RecyclerView's centre, and those methods rescale, rotate and fade the stacked children.
 * fingerUp, pageUp and pageDown then rotate mDatas by one item, refresh the adapter and play 200
 * ms out/in animations. Only one animation may run at a time: mAnimIsRunning blocks new ones, and
 * the mUpEnd/mDownEnd flags set while drawing decide whether fingerUp commits a page.
 */
package cn.com.norvarex.common.widget.shop.rack;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import cn.com.norvarex.common.widget.layoutmanager.swipecard.RenRenCallback;
import cn.com.norvarex.mall.layoutmanager.swipecard.CardStackConstants;

import java.util.List;

/**
 * 货架卡片堆叠的滑动与翻页动画处理
 */
public class RackShowCallback extends RenRenCallback {
    private boolean mAnimIsRunning;//动画是否正在执行
    private int mChildCount;
    /**
     * Set by swipeUp when the top card has moved at least two thirds of its width to the right
     * (translationX * 1.5 >= width); fingerUp reads it to commit an upward page.
     */
    private boolean mUpEnd;
    /**
     * Set by swipeDown when the drag distance exceeds two thirds of the top card's width. It is
     * cleared only by the drawing code or when addFirstInAnimation ends.
     */
    private boolean mDownEnd;
    /**
     * True from a committed fingerUp until the following in-animation ends. While it is set,
     * swipeDown keeps the labels of the deeper cards at alpha 0.
     */
    private boolean mFingerUp;
    /**
     * Records which branch the last onChildDraw took; fingerUp uses it to pick which way to rotate
     * the data. If downY is exactly 0, the previous value is kept.
     */
    private boolean isDownSwipe;
    private final static int MAX_ROTATION = 15;
    /**
     * Set only through setIsOver. It makes the next fingerUp commit whatever the drag distance
     * was.
     */
    private boolean isOver;
    /**
     * Stays 0 when the second constructor is used, and then isTopViewCenterInHorizontal can never
     * return true.
     */
    int mHorizontalDeviation;//水平方向上的偏移

    public RackShowCallback(RecyclerView recyclerView, RecyclerView.Adapter adapter, List mDatas) {
        super(recyclerView, adapter, mDatas);
        // Converts 50 dp to pixels for the current display, e.g. 150 px at density 3.
        mHorizontalDeviation = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, mRv.getContext().getResources().getDisplayMetrics());
    }

    public RackShowCallback(int dragDirs, int swipeDirs, RecyclerView recyclerView, RecyclerView.Adapter adapter, List data) {
        super(dragDirs, swipeDirs, recyclerView, adapter, data);
    }

    public int getHorizontalDeviation() {
        return mHorizontalDeviation;
    }

    public RackShowCallback setHorizontalDeviation(int horizontalDeviation) {
        this.mHorizontalDeviation = horizontalDeviation;
        return this;
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // A threshold of Float.MAX_VALUE means no drag distance is ever enough to count as a swipe
        // while this card is within mHorizontalDeviation of the centre.
        if (isTopViewCenterInHorizontal(viewHolder.itemView)) {
            return Float.MAX_VALUE;
        }

        return super.getSwipeThreshold(viewHolder);
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {

        // Checks the last child, which is the topmost card, rather than a given holder. It
        // therefore needs at least one child attached.
        if (isTopViewCenterInHorizontal(mRv.getChildAt(mRv.getChildCount() - 1))) {
            return Float.MAX_VALUE;
        }

        return super.getSwipeEscapeVelocity(defaultValue);
    }

    @Override
    public float getSwipeVelocityThreshold(float defaultValue) {
        // Same centring rule as above: while the top card is centred, no fling velocity is fast
        // enough to swipe it away.
        if (isTopViewCenterInHorizontal(mRv.getChildAt(mRv.getChildCount() - 1))) {
            return Float.MAX_VALUE;
        }
        return super.getSwipeVelocityThreshold(defaultValue);
    }

    public boolean isTopViewCenterInHorizontal(View topChild) {
        // Integer halves of the widths are compared with getX, which includes translation.
        // Example: RecyclerView width 1080, child x 400, width 300 gives 540 - 400 - 150 = -10,
        // and |−10| < 150 px, so the card counts as centred.
        if (Math.abs(mRv.getWidth() / 2 - topChild.getX() - topChild.getWidth() / 2) < mHorizontalDeviation) {
            return true;
        }
        return false;
    }

    /**
     * Left empty on purpose: data moves happen in fingerUp, pageUp and pageDown, not on
     * ItemTouchHelper's swipe callback.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX,
                            float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        // downY is the RecyclerView's centre Y minus the card's centre Y. A negative value means
        // the card centre lies below the middle, which selects swipeDown.
        float downY = (float) ((mRv.getHeight() / 2) - viewHolder.itemView.getY() - (viewHolder.itemView.getHeight() / 2));
        float rightY = (float) ((mRv.getWidth() / 2) - viewHolder.itemView.getX() - (viewHolder.itemView.getWidth() / 2));
        if (downY < 0) {
            isDownSwipe = true;
            swipeDown(recyclerView, viewHolder, dX, dY);
        } else if (downY > 0) {
            isDownSwipe = false;
            swipeUp(recyclerView, viewHolder, dX, dY);
        }
    }

    private void swipeDown(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY) {
        // The drag distance is the length of (dX, dY). fraction is that distance over the
        // threshold, capped at 1, so card transforms stop changing once the threshold is reached.
        double swipeValue = Math.sqrt(dX * dX + dY * dY);
        // Swipe threshold: 0 -> 1
        double fraction = swipeValue / getThreshold(viewHolder);
        if (fraction > 1) {
            fraction = 1;
        }
        int childCount = recyclerView.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            // Converts the child index into a stack depth: 0 is the last child (top card), 1 is
            // the one beneath it, and so on.
            int position = childCount - i - 1;
            if (position < 2) {
                // The top two cards shrink as the drag grows. For example, at fraction 0.5 the top
                // card's scale is 1 - 0.5 * SCALE_STEP, and the second card sits one further step
                // smaller.
                double scale = 1 - position * CardStackConstants.SCALE_STEP - fraction * CardStackConstants.SCALE_STEP;
                child.setScaleX((float) scale);
                child.setScaleY((float) scale);
                float translationY = position * CardStackConstants.TRANSLATION_STEP;
                child.setTranslationY(translationY);
                child.setAlpha(1);
                child.setTranslationX(0);
                child.setRotation(0);
                //最上层的卡片特殊处理
                if (position == 0) {
                    // Example: for a card 300 px wide, a drag longer than 200 px sets mDownEnd.
                    if (1.5 * swipeValue > child.getMeasuredWidth()) {
                        mDownEnd = true;
                    } else {
                        mDownEnd = false;
                    }
                }
            } else {
                // Cards at depth 2 and deeper tilt by dY over the threshold, clamped to ±1, so at
                // most ±15 degrees. They are also shifted right by the full drag distance.
                float ratio = dY / getThreshold(viewHolder);
                if (ratio > 1) {
                    ratio = 1;
                } else if (ratio < -1) {
                    ratio = -1;
                }
                child.setRotation(ratio * MAX_ROTATION);
                child.setTranslationX((float) swipeValue);
                // Requires the item view to be a ViewGroup whose first child is also a ViewGroup;
                // any other layout throws a ClassCastException here.
                ViewGroup child1 = (ViewGroup) ((ViewGroup) child).getChildAt(0);
                View aLabel = child1.getChildAt(0);
                float aLabelAlpha = mDownEnd || mFingerUp ? 0 : 0.1f;
                aLabel.setAlpha(aLabelAlpha);
            }
        }
    }

    private void swipeUp(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY) {
        double swipeValue = Math.sqrt(dX * dX + dY * dY);
        // Swipe threshold: 0 -> 1
        double fraction = swipeValue / getThreshold(viewHolder);
        if (fraction > 1) {
            fraction = 1;
        }
        // rightRatio is the larger of |dX| and |dY| divided by the threshold. Because it is built
        // from absolute values, it is never negative.
        float rightRatio = Math.abs(dX) < Math.abs(dY) ? Math.abs(dY) : Math.abs(dX);
        rightRatio = rightRatio / getThreshold(viewHolder);
        float ratio = rightRatio;
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            int position = childCount - i - 1;
            if (position > 0) {
                // Cards beneath the top one grow and move up by fraction of one step toward the
                // next slot. Cards at VISIBLE_COUNT depth or deeper only change scaleX.
                double scale = 1 - position * CardStackConstants.SCALE_STEP + fraction * CardStackConstants.SCALE_STEP;
                child.setScaleX((float) scale);
                if (position < CardStackConstants.VISIBLE_COUNT) {
                    child.setScaleY((float) scale);
                    float translationY = (float) (position * CardStackConstants.TRANSLATION_STEP - fraction * CardStackConstants.TRANSLATION_STEP);
                    child.setTranslationY(translationY);
                    child.setTranslationX(0);
                    child.setRotation(0);
                }
                if (position == 1) {
                    ViewGroup child1 = (ViewGroup) ((ViewGroup) child).getChildAt(0);
                    View aLabel = child1.getChildAt(0);
                    // The label of the card just under the top fades in as the drag ratio rises.
                    // This ratio is not clamped to 1.
                    aLabel.setAlpha(rightRatio);
                }
            } else {
                if (ratio > 1) {
                    ratio = 1;
                } else if (ratio < -1) {
                    ratio = -1;
                }
                child.setRotation(ratio * MAX_ROTATION);
                if (ratio < 0) {
                    //设置偏移量
                    ratio = Math.abs(ratio);
                }
                int measuredWidth = child.getMeasuredWidth();
                // The top card slides diagonally up and right and fades out. Example: width 300
                // and ratio 0.5 give a 150 px shift right and 150 px up with alpha 0.5; at ratio
                // 2/3 the shift reaches 200 px and mUpEnd becomes true.
                float translationX = measuredWidth * ratio;
                if (translationX * 1.5f >= measuredWidth) {
                    mUpEnd = true;
                } else {
                    mUpEnd = false;
                }
                child.setTranslationX(translationX);
                child.setTranslationY(-translationX);
                child.setAlpha(1 - ratio);
            }
        }
    }

    //由底部向顶部滑动
    public void pageUp() {
        // Ignored while an animation runs. Child 0 is the bottom card, not the top one.
        if (!mAnimIsRunning) {
            View topChild = mRv.getChildAt(0);
            addlastOutAnimation(topChild);
        }
    }

    private void addlastOutAnimation(View topChild) {
        // The card rotates 0 to 15 degrees, fades out and moves 500 px right, with all three
        // played together over 200 ms.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(topChild, "rotation", 0, 15);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(topChild, "alpha", 1, 0);
        ObjectAnimator translationX = ObjectAnimator.ofFloat(topChild, "translationX", 0, 500);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(200);
        set.playTogether(rotation, alpha, translationX);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mAnimIsRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mAnimIsRunning = false;
                // Once the card has left, the last data item moves to the front and the adapter
                // refreshes. Child 0's alpha is reset because the fade left it at 0. The new last
                // child is then animated in.
                Object data = mDatas.remove(mDatas.size() - 1);
                mDatas.add(0, data);
                mAdapter.notifyDataSetChanged();
                mRv.getChildAt(0).setAlpha(1);
                View lastChild = mRv.getChildAt(mRv.getChildCount() - 1);
                addFirstInAnimation(lastChild);
            }
        });

        set.start();
    }

    private void addFirstInAnimation(View lastChild) {
        // Plays the out-animation in reverse, starting from half alpha. Its end clears mFingerUp,
        // mDownEnd and isOver, so the next drag starts from a clean state.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(lastChild, "rotation", 15, 0);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(lastChild, "alpha", 0.5f, 1.0f);
        ObjectAnimator translationX = ObjectAnimator.ofFloat(lastChild, "translationX", 500, 0);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(200);
        set.playTogether(rotation, alpha, translationX);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mAnimIsRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimIsRunning = false;
                mFingerUp = false;
                mDownEnd = false;
                isOver = false;
            }
        });
        set.start();
    }

    //由上滑向底部滑动
    public void pageDown() {
        if (!mAnimIsRunning) {
            // Stores the index of the last child, which is the top card.
            mChildCount = mRv.getChildCount() - 1;
            View lastChild = mRv.getChildAt(mChildCount);
            addFirstOutAnimation(lastChild);
        }
    }

    private void addFirstOutAnimation(final View lastChild) {
        ObjectAnimator rotation = ObjectAnimator.ofFloat(lastChild, "rotation", 0, 15);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(lastChild, "alpha", 1.0f, 0);
        ObjectAnimator translationX = ObjectAnimator.ofFloat(lastChild, "translationX", 0, 500);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(200);
        set.playTogether(rotation, alpha, translationX);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mAnimIsRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mAnimIsRunning = false;
                // Detaches the animated view directly, moves the first data item to the end and
                // refreshes. The new child 0 is then animated in.
                mRv.removeView(lastChild);
                notifyDataSetChanged();
                View top = mRv.getChildAt(0);
                addLastInAnimation(top);
            }
        });

        set.start();
    }

    private void addLastInAnimation(View top) {
        // Same in-motion as addFirstInAnimation, but its end clears only mAnimIsRunning and
        // mFingerUp; mUpEnd and isOver keep their values.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(top, "rotation", 15, 0);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(top, "alpha", 0.5f, 1.0f);
        ObjectAnimator translationX = ObjectAnimator.ofFloat(top, "translationX", 500, 0);
        AnimatorSet set = new AnimatorSet();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mAnimIsRunning = false;
                mFingerUp = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mAnimIsRunning = true;
            }
        });
        set.setDuration(200);
        set.playTogether(rotation, alpha, translationX);
        set.start();
    }

    //刷新状态，更新数据
    private void notifyDataSetChanged() {
        // Moves the front item to the back, the opposite of the rotation in pageUp and in the
        // downward branch of fingerUp.
        Object data = mDatas.remove(0);
        mDatas.add(data);
        mAdapter.notifyDataSetChanged();
    }

    public void fingerUp() {
        // Does nothing while an animation runs. Otherwise it commits or cancels the drag that
        // onChildDraw last drew.
        if (!mAnimIsRunning) {
            if (isDownSwipe) {
                // Commits when the drag passed two thirds of the width or setIsOver was called.
                // The last data item moves to the front, and the top child is reset to scale 1 and
                // hidden. After 100 ms it is shown again and animated in.
                if (isOver || mDownEnd) {
                    mFingerUp = true;
                    Object data = mDatas.remove(mDatas.size() - 1);
                    mDatas.add(0, data);
                    mAdapter.notifyDataSetChanged();
                    final View last = mRv.getChildAt(mRv.getChildCount() - 1);
                    last.setScaleX(1);
                    last.setScaleY(1);
                    last.setVisibility(View.INVISIBLE);
                    mRv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            last.setVisibility(View.VISIBLE);
                            addFirstInAnimation(last);
                        }
                    }, 100);
                } else {
                    // The drag was too short, so refreshing the adapter lays the cards out again
                    // without changing the data order.
                    mAdapter.notifyDataSetChanged();
                }

            } else {
                // Upward commit: isOver is cleared here because addLastInAnimation does not clear
                // it. The front item moves to the back, and child 0 is hidden, then revealed and
                // animated in after 100 ms.
                if (mUpEnd || isOver) {
                    mFingerUp = true;
                    isOver = false;
                    notifyDataSetChanged();
                    final View top = mRv.getChildAt(0);
                    top.setVisibility(View.INVISIBLE);
                    mRv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            top.setVisibility(View.VISIBLE);
                            addLastInAnimation(top);
                        }
                    }, 100);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    /**
     * Makes the next fingerUp commit a page in the current drag direction.
     */
    public void setIsOver() {
        isOver = true;
    }
}
