/*
 * Draws a stack of cards that scale, slide, tilt and fade as the top card is dragged, and rotates
 * the backing list when a gesture or page call commits. On each frame onChildDraw checks whether
 * the dragged card's centre is below or above the RecyclerView's centre and sends the frame to
 * swipeDown or swipeUp. Those methods restyle every child and record in mDownEnd or mUpEnd whether
 * the drag went far enough. fingerUp, called when the touch ends, reads those flags and isOver. It
 * then either rebinds the adapter back to the resting layout, or moves one list item to the other
 * end and plays an entry animation. pageUp and pageDown do the same through exit-then-entry
 * animations, and mAnimIsRunning rejects new calls while one plays.
 */
package cn.com.norvarex.mall.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import cn.com.norvarex.mall.layoutmanager.swipecard.RenRenCallback;
import cn.com.norvarex.mall.layoutmanager.swipecard.CardStackConstants;

import java.util.List;

public class RackShowCallback extends RenRenCallback {

    /**
     * Largest tilt in degrees given to a card during a drag or page animation.
     */
    private static final int MAX_ROTATION = 15;

    public RackShowCallback(RecyclerView mRv, RecyclerView.Adapter adapter, List datas) {
        super(mRv, adapter, datas);
        // 50dp in pixels, for example 150px at a display density of 3.
        mHorizontalDeviation = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, mRv.getContext().getResources().getDisplayMetrics());
    }

    /**
     * mHorizontalDeviation stays 0 here, so isTopViewCenterInHorizontal is always false and the
     * superclass thresholds always apply.
     */
    public RackShowCallback(int dragDirs, int swipeDirs, RecyclerView mRv, RecyclerView.Adapter adapter, List datas) {
        super(dragDirs, swipeDirs, mRv, adapter, datas);
    }

    int mHorizontalDeviation;//水平偏差，控制顶部view在水平方向上的容差

    public int getHorizontalDeviation() {
        return mHorizontalDeviation;
    }

    /**
     * 水平方向上的容差
     */
    public RackShowCallback setHorizontalDeviation(int horizontalDeviation) {
        // Returns this so the call can be chained after construction.
        mHorizontalDeviation = horizontalDeviation;
        return this;
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // While the card's centre stays within the tolerance, a threshold of Float.MAX_VALUE means
        // no drag distance can complete a swipe.
        if (isTopViewCenterInHorizontal(viewHolder.itemView)) {//这里是判断顶部view是否有偏差
            return Float.MAX_VALUE;
        }
        return super.getSwipeThreshold(viewHolder);
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        // The last child is the one drawn on top; infinite escape velocity stops a fling from
        // completing a swipe while that card is centred.
        if (isTopViewCenterInHorizontal(mRv.getChildAt(mRv.getChildCount() - 1))) {
            return Float.MAX_VALUE;
        }
        return super.getSwipeEscapeVelocity(defaultValue);
    }

    @Override
    public float getSwipeVelocityThreshold(float defaultValue) {
        // Same centring rule as the escape velocity, applied to the fling speed check.
        if (isTopViewCenterInHorizontal(mRv.getChildAt(mRv.getChildCount() - 1))) {
            return Float.MAX_VALUE;
        }
        return super.getSwipeVelocityThreshold(defaultValue);
    }

    public boolean isTopViewCenterInHorizontal(View view) {
        // Widths use integer division; for example, RV width 1080, view x 40 and view width 1000
        // give 540 - 40 - 500 = 0, which is under a 150px tolerance, so the result is true.
        float deviationX = mRv.getWidth() / 2 - view.getX() - view.getWidth() / 2;
        return Math.abs(deviationX) < mHorizontalDeviation;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        //===========================首先获取一些需要用到的变量==========================================================//
        float itemCenterY = mRv.getHeight() / 2 - viewHolder.itemView.getY() - viewHolder.itemView.getHeight() / 2;//RV的item中心距离顶部view的中心的垂直方向的偏移
        int rvCenterX = mRv.getWidth() / 2;
        float centerX = viewHolder.itemView.getX();
        int itemWidth = viewHolder.itemView.getWidth() / 2;

        // A negative value means the card's centre has moved below the RecyclerView's centre,
        // which marks a downward drag. isDownSwipe keeps the direction for fingerUp. At exactly 0
        // neither branch runs and the children keep what the superclass drew.
        if (itemCenterY < 0) {
            isDownSwipe = true;
            swipeDown(recyclerView, viewHolder, dX, dY);

        } else if (itemCenterY > 0) {
            isDownSwipe = false;
            swipeUp(recyclerView, viewHolder, dX, dY);
        }

    }

    private void swipeDown(RecyclerView recyclerView, RecyclerView.ViewHolder
            viewHolder, float dX, float dY) {

        // Drag distance, e.g. dX 0 and dY 200 give 200; with a threshold of 400 the fraction is
        // 0.5.
        double swipValue = Math.sqrt(dX * dX + dY * dY);
        double fraction = swipValue / getThreshold(viewHolder);
        //边界修正 最大为1
        if (fraction > 1) {
            fraction = 1;
        }
        //对每个ChildView进行缩放 位移
        final int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            // Level counts down from the last child: it is 0 for the top card and rises for each
            // child beneath it.
            int level = childCount - i - 1;
            if (level < 2) {
                // For level 0, caOne is 1, so the card shrinks to 1 - SCALE_STEP * fraction and
                // keeps zero vertical offset.
                if (level == 0) {
                    double caOne = 1 - level * CardStackConstants.SCALE_STEP;
                    double caTwo = CardStackConstants.SCALE_STEP * fraction;
                    child.setScaleX((float) (caOne - caTwo));
                    child.setScaleY((float) (caOne - caTwo));
                    child.setTranslationY(
                            CardStackConstants.TRANSLATION_STEP * level);
                    //底部两个view不透明
                    child.setAlpha(1.0f);
                    //容错,保证动画结束后位置是正确的
                    child.setTranslationX(0);
                    child.setRotation(0);
                    // Marks the drag as far enough once 1.5 times its distance passes the card
                    // width; a 600px card needs more than 400px.
                    if (1.5 * swipValue > child.getMeasuredWidth()) {
                        mDownEnd = true;
                    } else {
                        mDownEnd = false;
                    }
                } else {
                    // The level 1 card shrinks from 1 - SCALE_STEP toward 1 - 2 * SCALE_STEP as
                    // the fraction rises to 1.
                    double caOne = 1 - level * CardStackConstants.SCALE_STEP;
                    double caTwo = CardStackConstants.SCALE_STEP * fraction;
                    child.setScaleX((float) (caOne - caTwo));
                    child.setScaleY((float) (caOne - caTwo));
                    child.setTranslationY(
                            CardStackConstants.TRANSLATION_STEP * level);
                    //底部两个view不透明
                    child.setAlpha(1.0f);
                    //容错,保证动画结束后位置是正确的
                    child.setTranslationX(0);
                    child.setRotation(0);
                }

            } else {
                // Cards at level 2 and beyond tilt by dY over the threshold, clamped to [-1, 1] so
                // the tilt never passes MAX_ROTATION, and shift right by the full drag distance.
                float dragScale = dY / getThreshold(viewHolder);
                if (dragScale > 1) {
                    dragScale = 1;
                } else if (dragScale < -1) {
                    dragScale = -1;
                }
                child.setRotation(dragScale * MAX_ROTATION);
                child.setTranslationX((float) (swipValue));
                // Requires each card's root and its first child to be ViewGroups; otherwise the
                // casts throw ClassCastException.
                ViewGroup vg = (ViewGroup) ((ViewGroup) child).getChildAt(0);
                View textView = vg.getChildAt(0);
                // The inner view shows faintly only while the drag is short of the end and the
                // finger is still down.
                textView.setAlpha((!mDownEnd && !mFingerUp) ?  0.1f :0f);
            }

        }
    }

    private void swipeUp(RecyclerView recyclerView, RecyclerView.ViewHolder
            viewHolder, float dX, float dY) {

        double swipValue = Math.sqrt(dX * dX + dY * dY);
        double fraction = swipValue / getThreshold(viewHolder);
        //边界修正 最大为1
        if (fraction > 1) {
            fraction = 1;
        }

        //对每个ChildView进行缩放 位移
        final int childCount = recyclerView.getChildCount();
        //计算滑动的百分比
        float x = Math.abs(dX);
        float y = Math.abs(dY);
        // The larger of the two axis distances over the threshold; it is never negative and is not
        // capped here.
        float swipePecent = y >= x ? y : x;
        swipePecent = swipePecent / getThreshold(viewHolder);
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            int level = childCount - i - 1;
            // Every card under the top grows toward the next level's scale; at fraction 1 the
            // level 1 card reaches scale 1.
            if (level > 0) {
                double ca = 1 - level * CardStackConstants.SCALE_STEP;
                double cb = CardStackConstants.SCALE_STEP * fraction;
                child.setScaleX((float) (ca + cb));
                // Only levels below VISIBLE_COUNT get vertical scale and offset, moving up by
                // TRANSLATION_STEP times the fraction; deeper cards change width only.
                if (level < CardStackConstants.VISIBLE_COUNT) {
                    child.setScaleY((float) (ca + cb));
                    child.setTranslationY(
                            (float) (CardStackConstants.TRANSLATION_STEP * level - CardStackConstants.TRANSLATION_STEP * fraction));
                    child.setTranslationX(0);
                    child.setRotation(0);
                }

                //底部一个Child的透明度变化
                if (level == 1) {
                    ViewGroup vg = (ViewGroup) ((ViewGroup) child).getChildAt(
                            0);
                    View textView = vg.getChildAt(0);
                    // The inner view of the card just under the top fades in with the drag
                    // percentage.
                    textView.setAlpha(swipePecent);
                }
            } else {
                //滑动百分比，限制在[-1, 1]
                float alpha = swipePecent;
                // Caps the percentage at 1 so rotation and offset stop at one full card width.
                if (alpha > 1) {
                    alpha = 1.0f;
                } else if (alpha < -1) {
                    alpha = -1.0f;
                }
                child.setRotation(MAX_ROTATION * alpha);
                if (alpha < 0) {
                    alpha = Math.abs(alpha);
                }
                float maxWidth = child.getMeasuredWidth();
                float offset = alpha * maxWidth;
                // mUpEnd turns true once the offset reaches two thirds of the width; with a
                // threshold of 400, a 300px drag gives alpha 0.75 and sets it.
                if (1.5f * offset >= maxWidth) {
                    mUpEnd = true;
                } else {
                    mUpEnd = false;
                }
                // The top card moves right and up by the same offset and fades to 1 - alpha, so it
                // is invisible at alpha 1.
                child.setTranslationX(offset);
                child.setTranslationY(-offset);
                child.setAlpha(1f - alpha);
            }
        }
    }

    public void pageUp() {

        if (mAnimIsRunning) {
            return;
        }
        // Child 0 is the card at the bottom of the stack; it animates out before the data rotates.
        View view = mRv.getChildAt(0);
        addlastOutAnimation(view);
    }

    private void addlastOutAnimation(View view) {
        // Over 200ms the card tilts to MAX_ROTATION, fades to transparent and slides 500px right.
        ObjectAnimator rotate = ObjectAnimator.ofFloat(view, "rotation", 0, MAX_ROTATION);
        ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
        ObjectAnimator translateX = ObjectAnimator.ofFloat(view, "translationX", 0, 500);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(200);
        set.playTogether(rotate, scaleAnim, translateX);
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
                //动画结束的时候，将最后一项移到最前面
                RackShowCallback.this.mDatas.add(0,RackShowCallback.this.mDatas.remove(RackShowCallback.this.mDatas.size() - 1));
                RackShowCallback.this.mAdapter.notifyDataSetChanged();
                // Puts child 0 back to full opacity after the rebind.
                mRv.getChildAt(0).setAlpha(1.0f);
                //后面进场动画
                View lastView = mRv.getChildAt(mRv.getChildCount() - 1);
                addFirstInAnimation(lastView);
            }
        });
        set.start();
    }

    private void addFirstInAnimation(View view) {
        // Reverse of the exit animation: the card swings back from 500px right, from half to full
        // opacity.
        ObjectAnimator rotate = ObjectAnimator.ofFloat(view, "rotation", MAX_ROTATION, 0);
        ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(view, "alpha", 0.5f, 1f);
        ObjectAnimator translateX = ObjectAnimator.ofFloat(view, "translationX", 500, 0);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(200);
        set.playTogether(rotate, scaleAnim, translateX);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mAnimIsRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the gesture flags so the next drag starts fresh.
                mAnimIsRunning = false;

                // Clearing the gesture flags here ends a down commit. addLastInAnimation clears
                // mFingerUp after an up commit.
                mFingerUp = false;
                mDownEnd = false;
                isOver = false;

            }
        });
        set.start();
    }

    /**
     * Plays the same entry motion, but on end it clears only mAnimIsRunning and mFingerUp, leaving
     * mDownEnd and isOver as they are.
     */
    private void addLastInAnimation(View view) {
        ObjectAnimator rotate = ObjectAnimator.ofFloat(view, "rotation", MAX_ROTATION, 0);
        ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(view, "alpha", 0.5f, 1f);
        ObjectAnimator translateX = ObjectAnimator.ofFloat(view, "translationX", 500, 0);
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
        set.playTogether(rotate, scaleAnim, translateX);
        set.start();
    }

    private void addFirstOutAnimation(final View view) {
        ObjectAnimator rotate = ObjectAnimator.ofFloat(view, "rotation", 0, MAX_ROTATION);
        ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
        ObjectAnimator translateX = ObjectAnimator.ofFloat(view, "translationX", 0, 500);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(200);
        set.playTogether(rotate, scaleAnim, translateX);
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
                // The animated top card is removed from the RecyclerView directly, then the list
                // rotates and rebinds.
                mRv.removeView(view);
                notifyDataSetChanged();
                //后面进场动画
                View lastView = mRv.getChildAt(0);
                addLastInAnimation(lastView);
            }
        });
        set.start();
    }

    public void pageDown() {

        if (mAnimIsRunning) {
            return;
        }

        // Keeps the index of the top card, the last child.
        mChildCount = mRv.getChildCount() - 1;
        View view = mRv.getChildAt(mChildCount);
        addFirstOutAnimation(view);
    }

    private void notifyDataSetChanged() {
        // Moves the first item to the end, e.g. [A, B, C] becomes [B, C, A]; an empty list makes
        // remove(0) throw.
        RackShowCallback.this.mDatas.add(RackShowCallback.this.mDatas.remove(0));
        RackShowCallback.this.mAdapter.notifyDataSetChanged();
    }

    /**
     * True from the start to the end of each animation; pageUp, pageDown and fingerUp return at
     * once while it is set.
     */
    private boolean mAnimIsRunning;
    /**
     * True from a committed fingerUp until an entry animation ends; it hides the faint inner view
     * in swipeDown.
     */
    private boolean mFingerUp;
    private boolean mDownEnd;
    private boolean mUpEnd;
    private boolean isDownSwipe;
    /**
     * Set by setIsOver to force the next fingerUp to commit whatever the distance flags say.
     */
    private boolean isOver;
    private int mChildCount;

    public void fingerUp() {
        if (mAnimIsRunning) {
            return;
        }

        // The direction is the one recorded by the last onChildDraw frame.
        if (isDownSwipe) {
            // A short downward drag that was not forced only rebinds, which puts every card back
            // in its resting layout.
            if (!isOver && !mDownEnd) {
                mAdapter.notifyDataSetChanged();
                return;
            }
            mFingerUp = true;
            //将最后一项移到最前面
            RackShowCallback.this.mDatas.add(0,RackShowCallback.this.mDatas.remove(RackShowCallback.this.mDatas.size() - 1));

            mAdapter.notifyDataSetChanged();
            //前面进场动画
            final View view = mRv.getChildAt(mRv.getChildCount() - 1);
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
            view.setVisibility(View.INVISIBLE);
            mRv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(View.VISIBLE);
                    addFirstInAnimation(view);
                }
            }, 100);

        } else {
            // A short upward drag that was not forced only rebinds the cards.
            if (!mUpEnd && !isOver) {
                mAdapter.notifyDataSetChanged();
                return;
            }
            mFingerUp = true;
            // Unlike the downward branch, isOver is cleared here at once rather than when the
            // entry animation ends.
            isOver = false;
            notifyDataSetChanged();
            // After the first item moves to the end, child 0 is hidden and animated in 100ms
            // later.
            final View view = mRv.getChildAt(0);
            view.setVisibility(View.INVISIBLE);
            mRv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(View.VISIBLE);
                    addLastInAnimation(view);
                }
            }, 100);
        }
    }

    /**
     * Makes the next fingerUp commit even if mDownEnd or mUpEnd is false.
     */
    public void setIsOver() {
        isOver = true;
    }

    /**
     * Empty, so even a swipe that ItemTouchHelper completes changes no data; only fingerUp, pageUp
     * and pageDown reorder the list.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

}
