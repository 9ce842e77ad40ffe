/*
 * Drives a stack of cards shown by a RecyclerView through swipe callbacks. onChildDraw uses the
 * dragged card's vertical position to treat a gesture as left or right and reshapes the whole
 * stack to match. While doing so it records in leftReached or rightReached whether the drag went
 * far enough. swipeNext then either just refreshes the adapter or rotates the backing list and
 * animates the newly placed card in, while swipeTopCardOut and cycleTopCard animate a card out
 * first. All animations share the isBusy and isFlipping flags, and swipeNext, swipeTopCardOut and
 * cycleTopCard return early while isBusy is set. The threshold overrides stop a card near the
 * horizontal center from being swiped away.
 */
package app.mall.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cn.com.norvarex.mall.layoutmanager.swipecard.CardStackConstants;
import app.rack.swipe.CardSwipeCallback;

public class CardStackSwipeCallback extends CardSwipeCallback {

    private static final int ROTATION_DEGREES = 15;
    private int lastChildIndex;
    /**
     * Set by transformStackLeft from the last child's drag distance and cleared when animateCardIn
     * ends. swipeNext's left branch advances only when this flag or swipeRequested is set.
     */
    private boolean leftReached;
    /**
     * Set by transformStackRight and cleared inside swipeNext's right branch once it advances.
     */
    private boolean rightReached;
    /**
     * Raised when any animation starts (and directly by swipeNext), and lowered when it ends.
     * While it is true, swipeNext, swipeTopCardOut and cycleTopCard do nothing.
     */
    private boolean isBusy;
    /**
     * Raised by swipeNext and cleared when animateCardIn or animateCardBack ends. While set,
     * transformStackLeft hides the inner first view of the deeper cards.
     */
    private boolean isFlipping;
    /**
     * Written by onChildDraw on each draw, and chooses which branch swipeNext takes.
     */
    private boolean isSwipeLeft;
    /**
     * Pixel distance used by isCardAtCenter. The three-argument constructor sets it to 50 dp. The
     * five-argument constructor leaves it at 0, so isCardAtCenter returns false until
     * setSwipeThreshold is called.
     */
    public int swipeThreshold;
    /**
     * Set by requestSwipe so that the next swipeNext advances even without a reach flag. It is
     * cleared by animateCardIn's end or by the right branch of swipeNext.
     */
    private boolean swipeRequested;

    public CardStackSwipeCallback(RecyclerView recyclerView, RecyclerView.Adapter adapter, List list) {
        super(recyclerView, adapter, list);
        // Converts 50 dp to pixels and truncates the result. For example, at a display density of
        // 2.0 this gives 100 px.
        swipeThreshold = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                50.0F,
                this.recyclerView.getContext().getResources().getDisplayMetrics()
        );
    }

    public CardStackSwipeCallback(int dragDirs, int swipeDirs, RecyclerView recyclerView, RecyclerView.Adapter adapter, List items) {
        super(dragDirs, swipeDirs, recyclerView, adapter, items);
    }

    /**
     * Brings a card back from 500 px to the right, rotated 15° and at half opacity, to rest over
     * 200 ms. Its end handler also clears leftReached and swipeRequested, which completes
     * swipeNext's left branch. rightReached is left untouched.
     */
    private void animateCardIn(final View card) {
        ObjectAnimator animatorRotation = ObjectAnimator.ofFloat(card, "rotation", ROTATION_DEGREES, 0);
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(card, "alpha", 0.5F, 1);
        ObjectAnimator animatorTranslationX = ObjectAnimator.ofFloat(card, "translationX", 500.0F, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200L);
        animatorSet.playTogether(animatorRotation, animatorAlpha, animatorTranslationX);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isBusy = false;
                isFlipping = false;
                leftReached = false;
                swipeRequested = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isBusy = true;
            }
        });
        animatorSet.start();
    }

    /**
     * Plays the reverse of animateCardIn. When it ends, it removes the view from the RecyclerView,
     * moves the first list item to the end, and plays animateCardBack on the child now at index 0.
     * isBusy drops to false briefly and is set again when that second animation starts.
     */
    private void animateCardOutAndRemove(final View card) {
        ObjectAnimator animatorRotation = ObjectAnimator.ofFloat(card, "rotation", 0, ROTATION_DEGREES);
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(card, "alpha", 1, 0);
        ObjectAnimator animatorTranslationX = ObjectAnimator.ofFloat(card, "translationX", 0, 500.0F);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200L);
        animatorSet.playTogether(animatorRotation, animatorAlpha, animatorTranslationX);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isBusy = false;
                recyclerView.removeView(card);
                cycleCards();
                View child = recyclerView.getChildAt(0);
                animateCardBack(child);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isBusy = true;
            }
        });
        animatorSet.start();
    }

    /**
     * 动画 -> 起到释放和卡片自我位置纠正的作用
     * @param card 目标
     */
    private void animateCardBack(View card) {
        // Same motion as animateCardIn, but on end it clears only isBusy and isFlipping, leaving
        // the reach flags as they were.
        ObjectAnimator animatorRotation = ObjectAnimator.ofFloat(card, "rotation", ROTATION_DEGREES, 0);
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(card, "alpha", 0.5F, 1);
        ObjectAnimator animatorTranslationX = ObjectAnimator.ofFloat(card, "translationX", 500.0F, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isBusy = false;
                isFlipping = false;
            }
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isBusy = true;
            }
        });
        animatorSet.setDuration(200L);
        animatorSet.playTogether(animatorRotation, animatorAlpha, animatorTranslationX);
        // Reached from the end of animateCardOutAndRemove and from swipeNext's right branch, and
        // both pass the child at index 0.
        animatorSet.start();
    }

    /**
     * Fades the given card out the same way as animateCardOutAndRemove, but leaves the view
     * attached. On end it moves the last list item to the front, for example [A,B,C] → [C,A,B]. It
     * then restores full opacity on child 0, where the faded card sat, and slides the last child
     * in.
     */
    private void animateCardOutAndCycle(final View card) {
        ObjectAnimator animatorRotation = ObjectAnimator.ofFloat(card, "rotation", 0, ROTATION_DEGREES);
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(card, "alpha", 1, 0);
        ObjectAnimator animatorTranslationX = ObjectAnimator.ofFloat(card, "translationX", 0, 500.0F);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200L);
        animatorSet.playTogether(animatorRotation, animatorAlpha, animatorTranslationX);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isBusy = false;
                int position = items.size() - 1;
                Object item = items.remove(position);
                items.add(0, item);
                adapter.notifyDataSetChanged();
                recyclerView.getChildAt(0).setAlpha(1f);
                View child = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                animateCardIn(child);
            }
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isBusy = true;
            }
        });
        animatorSet.start();
    }

    /**
     * Moves the first item to the end, for example [A,B,C] → [B,C,A]. This is the opposite of the
     * rotation in swipeNext's left branch and in animateCardOutAndCycle.
     */
    private void cycleCards() {
        int position = 0;
        Object item = items.remove(position);
        items.add(item);
        adapter.notifyDataSetChanged();
    }

    private void transformStackLeft(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY) {
        double maxDistance = Math.sqrt(dX*dX + dY*dY);
        // Uses the superclass threshold, so the center override here, which returns
        // Float.MAX_VALUE, does not shrink the ratio to almost zero. For example, dX=30 and dY=40
        // give a length of 50; with height 1000 and threshold 0.5, proportion is 50/500 = 0.1.
        double maxPossible = (double) (recyclerView.getHeight() * super.getSwipeThreshold(viewHolder));
        double proportion = maxDistance / maxPossible;
        if (proportion > 1) proportion = 1;
        int childCount = recyclerView.getChildCount();
        for (int index = 0; index < childCount ; index++) {
            View child = recyclerView.getChildAt(index);
            // i counts down from the last child, which has i=0, because that child is drawn on
            // top. The top two cards are reset to their stack slots, and every deeper card follows
            // the drag.
            int i = childCount - index - 1;
            if (i < 2) {
                // Both top cards shrink by SCALE_STEP × proportion. For example, i=1 at proportion
                // 0.5 gives a scale of 1 − 1.5 × SCALE_STEP.
                float scale = (float)(1 - i * CardStackConstants.SCALE_STEP -  CardStackConstants.SCALE_STEP * proportion);
                child.setScaleX(scale);
                child.setScaleY(scale);
                child.setTranslationY(i * CardStackConstants.TRANSLATION_STEP);
                child.setAlpha(1f);
                child.setTranslationX(0);
                child.setRotation(0);
                if (i == 0) {
                    // Becomes true once 1.5 × the drag length exceeds the card's measured width.
                    // For example, a 600 px card needs a drag longer than 400 px.
                    if (maxDistance * 1.5 > child.getMeasuredWidth()) {
                        leftReached = true;
                    } else {
                        leftReached = false;
                    }
                }
            } else {
                // The ratio is clamped to [-1, 1], so the rotation stays within ±15°.
                float rotationPercentage = dY / (recyclerView.getHeight() * super.getSwipeThreshold(viewHolder));
                if (rotationPercentage > 1) rotationPercentage = 1;
                else if (rotationPercentage < -1) rotationPercentage = -1;
                child.setRotation(ROTATION_DEGREES * rotationPercentage);
                child.setTranslationX((float)maxDistance);
                // Requires each card to be a ViewGroup whose first child is also a ViewGroup,
                // otherwise the casts throw. The loop reaches the i=0 card last, so the
                // leftReached read here still holds the previous draw's value.
                ViewGroup childCard = (ViewGroup) child;
                ViewGroup frontLayout = (ViewGroup) childCard.getChildAt(0);
                frontLayout.getChildAt(0).setAlpha(leftReached || isFlipping ? 0f : 0.1F);
            }
        }
    }

    private void transformStackRight(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY) {
        double maxDistance = Math.sqrt(dX*dX + dY*dY);
        double maxPossible = (double) (recyclerView.getHeight() * super.getSwipeThreshold(viewHolder));
        double proportion = maxDistance / maxPossible;
        if (proportion > 1) proportion = 1;
        float percentageX = Math.abs(dX);
        float percentageY = Math.abs(dY);
        // Divides the larger of |dX| and |dY| by height × threshold and does not clamp the result.
        // For example, dX=120 and dY=-200 with a base of 500 give 0.4.
        float percentageWithThreshold = (percentageX < percentageY ? percentageY : percentageX) / (recyclerView.getHeight() * super.getSwipeThreshold(viewHolder));
        int childCount = recyclerView.getChildCount();
        for (int index = 0; index < childCount ; ++index) {
            View child = recyclerView.getChildAt(index);
            int i = childCount - index - 1;
            // Only the top card follows the finger. At a ratio of 0.4 and a width of 500, it
            // rotates 6°, moves 200 px right and 200 px up, and fades to alpha 0.6.
            if (i <= 0) {
                float rotationPercentage = percentageWithThreshold;
                if (rotationPercentage >  1) rotationPercentage = 1;
                else if (rotationPercentage < -1) rotationPercentage = -1;
                child.setRotation(ROTATION_DEGREES * rotationPercentage);
                if (rotationPercentage < 0) rotationPercentage = Math.abs(rotationPercentage);
                float translationx = rotationPercentage * child.getMeasuredWidth();
                // Becomes true once the clamped ratio reaches 2/3, since translation × 1.5 must
                // reach the width.
                if (translationx * 1.5F >= child.getMeasuredWidth()) {
                    rightReached = true;
                } else {
                    rightReached = false;
                }
                child.setTranslationX(translationx);
                child.setTranslationY(-translationx);
                child.setAlpha(1 - rotationPercentage);
            } else {
                // Lower cards grow by SCALE_STEP × proportion and rise by TRANSLATION_STEP ×
                // proportion toward the slot above them. Cards at or beyond VISIBLE_COUNT get only
                // the X scale.
                float scale = (float)(1 - i * CardStackConstants.SCALE_STEP + CardStackConstants.SCALE_STEP * proportion);
                child.setScaleX(scale);
                if (i < CardStackConstants.VISIBLE_COUNT) {
                    child.setScaleY(scale);
                    child.setTranslationY((float)(i * CardStackConstants.TRANSLATION_STEP - CardStackConstants.TRANSLATION_STEP * proportion));
                    child.setTranslationX(0);
                    child.setRotation(0);
                }
                if (i == 1) {
                    ViewGroup childCard = (ViewGroup) child;
                    ViewGroup frontLayout = (ViewGroup) childCard.getChildAt(0);
                    // The second card's inner first view takes the unclamped ratio as its alpha,
                    // so it shows more as the top card is dragged.
                    frontLayout.getChildAt(0).setAlpha(percentageWithThreshold);
                }
            }
        }
    }

    /**
     * If neither a reach flag nor a request is set, this only refreshes the adapter and leaves the
     * order unchanged. The left branch moves the last item to the front, resets the top child to
     * full scale, hides it, and 100 ms later shows it and plays animateCardIn. That branch relies
     * on animateCardIn's end handler to clear leftReached and swipeRequested.
     */
    public void swipeNext() {
        if (isBusy) return;
        if (isSwipeLeft) {
            if (!swipeRequested && !leftReached) {
                adapter.notifyDataSetChanged();
            } else {
                isFlipping = true;
                isBusy = true;
                int position = items.size() - 1;
                Object item = items.remove(position);
                items.add(0, item);
                adapter.notifyDataSetChanged();
                View card = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                card.setScaleX(1f);
                card.setScaleY(1f);
                card.setVisibility(View.INVISIBLE);
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        card.setVisibility(View.VISIBLE);
                        animateCardIn(card);
                    }
                }, 100);
            }
        } else {
            if (!rightReached && !swipeRequested) {
                adapter.notifyDataSetChanged();
            } else {
                // The right branch clears its own flags at once, moves the first item to the end,
                // hides child 0, and plays animateCardBack on it after 100 ms.
                isFlipping = true;
                isBusy = true;
                swipeRequested = false;
                rightReached = false;
                cycleCards();
                View card = recyclerView.getChildAt(0);
                card.setVisibility(View.INVISIBLE);
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        card.setVisibility(View.VISIBLE);
                        animateCardBack(card);
                    }
                }, 100);
            }
        }
    }

    /**
     * 返回滑动的阈值
     * @return int
     */
    public int getThresholdDistance() {
        // Returns the pixel distance used by isCardAtCenter, not the fractional value returned by
        // getSwipeThreshold.
        return swipeThreshold;
    }

    /**
     * swipeThreshold 阈值
     * @param view 卡片
     * @return boolean
     */
    public boolean isCardAtCenter(View view) {
        // 计算view水平方向上的中心到RecyclerView中心的距离就可以了
        float centerX = view.getX() + view.getWidth() / 2;
        // For example, with a RecyclerView 1080 px wide and a card at x=40 that is 1000 px wide,
        // the card's center is 540. The distance is then 0, which is under the threshold, so the
        // card counts as centered.
        float distance = recyclerView.getWidth() / 2 - centerX;
        return Math.abs(distance) < swipeThreshold;
    }

    /**
     * Acts on the last child, which is the card drawn on top, and stores its index.
     */
    public void swipeTopCardOut() {
        if (isBusy) return;
        lastChildIndex = recyclerView.getChildCount() - 1;
        View card = recyclerView.getChildAt(lastChildIndex);
        animateCardOutAndRemove(card);
    }

    /**
     * Acts on child 0 rather than the top card. Its end handler then brings the last child in.
     */
    public void cycleTopCard() {
        if (isBusy) return;
        View card = recyclerView.getChildAt(0);
        animateCardOutAndCycle(card);
    }

    /**
     * Takes the new value in pixels and returns this so calls can be chained.
     */
    public CardStackSwipeCallback setSwipeThreshold(int swipeThreshold) {
        this.swipeThreshold = swipeThreshold;
        return this;
    }

    /**
     * Makes the next swipeNext advance in either direction, even if no reach flag was set.
     */
    public void requestSwipe() {
        swipeRequested = true;
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        // 滑动过程中，如果是中心卡片，那么不允许滑走
        // 通过返回Float.MAX_VALUE来使得它永远无法滑走
        if (isCardAtCenter(recyclerView.getChildAt(recyclerView.getChildCount() - 1))) {
            // This override and getSwipeVelocityThreshold test the last child, whereas
            // getSwipeThreshold tests the card being dragged.
            return Float.MAX_VALUE;
        }
        return super.getSwipeEscapeVelocity(defaultValue);
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        if (isCardAtCenter(viewHolder.itemView)) {
            // A threshold of Float.MAX_VALUE can never be crossed, so a centered card is never
            // treated as swiped by distance.
            return Float.MAX_VALUE;
        }
        return super.getSwipeThreshold(viewHolder);
    }

    @Override
    public float getSwipeVelocityThreshold(float defaultValue) {
        // 滑动过程中
        if (isCardAtCenter(recyclerView.getChildAt(recyclerView.getChildCount() - 1))) {
            return Float.MAX_VALUE;
        }
        return super.getSwipeVelocityThreshold(defaultValue);
    }

    /**
     * Left empty, so the list changes only through swipeNext and the animation methods.
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // Vertical gap from the card's center to the RecyclerView's center, which is negative when
        // the card sits lower. At exactly 0, neither transform runs and isSwipeLeft keeps its
        // previous value.
        float distance = this.recyclerView.getHeight() / 2 - viewHolder.itemView.getY() - viewHolder.itemView.getHeight() / 2;
        int horizontalCenter = this.recyclerView.getWidth() / 2;
        float currentHor = viewHolder.itemView.getX();
        int halVw = viewHolder.itemView.getWidth() / 2;
        if (distance < 0) {
            isSwipeLeft = true;
            transformStackLeft(recyclerView, viewHolder, dX, dY);
        } else if (distance > 0) {
            isSwipeLeft = false;
            transformStackRight(recyclerView, viewHolder, dX, dY);
        }
    }
}
