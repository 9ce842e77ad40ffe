/*
 * Drives a stack of cards in a RecyclerView, where child order sets depth: the last child is the
 * top card and child 0 the deepest. While a card is dragged, onChildDraw picks a stack layout
 * (card above the list center) or a fan layout (card below it). It rescales the cards behind the
 * dragged one and sets canSwipeRight or canSwipeLeft once the drag passes two thirds of the card
 * width. swipeOut reads those flags and either rotates the backing items list (first item to the
 * end, or last item to the front) and animates a card into place, or just rebinds. busy is set
 * during every card animation and makes swipeOut, swipeLastCard and swipeFirstCard return early.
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

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.recycler.SwipeDragCallback;
import app.recycler.ViewMetrics;

public class SwipeCardStack extends SwipeDragCallback {

    /**
     * Rotation in degrees of a card at full drag and at the start or end of the card animations.
     */
    public static final int MAX_ROTATION = 15;
    /**
     * Set by layoutStack and layoutFan from the drag distance; swipeOut reads them to decide
     * whether to rotate the list.
     */
    public boolean canSwipeLeft, canSwipeRight;
    /**
     * True while a card animation runs, and from swipeOut until its delayed animation ends.
     */
    public boolean busy;
    /**
     * Set by swipeOut when a card change starts and cleared when animateFromBackCard or
     * animateResetCard ends; while true, layoutFan hides the inner view of deeper cards.
     */
    public boolean animating;
    /**
     * Lets the next swipeOut rotate the list even when the drag did not pass the distance limit.
     */
    public boolean forceSwipe;
    /**
     * Pixel distance from the horizontal center within which a card counts as centered. It stays 0
     * with the first constructor, so isCardCentered is false until setThreshold is called.
     */
    public int threshold;
    /**
     * True when the dragged card's center was last drawn below the list center, which sends
     * swipeOut down the fan path.
     */
    public boolean swipingUp;
    /**
     * Written only by swipeLastCard.
     */
    public int topIndex;

    public SwipeCardStack(int dragDirs, int swipeDirs,
                          final RecyclerView recyclerView, final RecyclerView.Adapter adapter, List<?> items) {
        super(dragDirs, swipeDirs, recyclerView, adapter, items);
    }

    public SwipeCardStack(final RecyclerView recyclerView, final RecyclerView.Adapter adapter, List<?> items) {
        super(recyclerView, adapter, items);
        // 50 dp converted to pixels for this screen, e.g. 100 px at density 2.
        threshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                                                    this.recyclerView.getContext().getResources().getDisplayMetrics());
    }


    public int getThreshold() {
        return threshold;
    }

    public SwipeCardStack setThreshold(int threshold) {
        this.threshold = threshold;
        return this;
    }

    /**
     * Sends the top card off to the right; when that ends, animateRemove drops its view, moves the
     * first item to the end and brings child 0 in.
     */
    public void swipeLastCard() {
        if (busy) {
            return;
        }

        topIndex = recyclerView.getChildCount() - 1;
        animateRemove(recyclerView.getChildAt(topIndex));
    }

    /**
     * Sends the deepest card off; when that ends, the last item moves to the front and the new top
     * child plays the reset animation.
     */
    public void swipeFirstCard() {
        if (!busy) {
            animateToBack(recyclerView.getChildAt(0));
        }
    }

    public void forceSwipeNext() {
        forceSwipe = true;
    }

    private void animateToBack(View v) {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(v, "rotation", 0, MAX_ROTATION);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(v, "alpha", 1, 0);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(v, "translationX", 0, 500);
        AnimatorSet as = new AnimatorSet();
        as.setDuration(200);
        as.playTogether(animator1, animator2, animator3);
        as.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                busy = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                busy = false;
                // After the rebind, child 0's alpha is set back to 1, since the fade-out left the
                // view transparent.
                Object o = items.remove(items.size() - 1);
                items.add(0, o);
                adapter.notifyDataSetChanged();
                recyclerView.getChildAt(0).setAlpha(1);
                animateResetCard(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
            }
        });
        as.start();
    }

    private void animateRemove(final View v) {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(v, "rotation", 0, MAX_ROTATION);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(v, "alpha", 1, 0);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(v, "translationX", 0, 500);
        AnimatorSet as = new AnimatorSet();
        as.setDuration(200);
        as.playTogether(animator1, animator2, animator3);
        as.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                busy = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                busy = false;
                // The faded view is removed before the list rotates, then child 0 animates in from
                // the right.
                recyclerView.removeView(v);
                rotateQueue();
                View backCard = recyclerView.getChildAt(0);
                animateFromBackCard(backCard);
            }
        });
        as.start();
    }

    private void rotateQueue() {
        // items must hold at least one entry, or remove(0) throws.
        Object o = items.remove(0);
        items.add(o);
        adapter.notifyDataSetChanged();
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // While the card is within threshold of the center, Float.MAX_VALUE makes the swipe
        // distance unreachable, so a card near the center cannot be swiped.
        if (isCardCentered(viewHolder.itemView)) {
            return Float.MAX_VALUE;
        } else {
            return super.getSwipeThreshold(viewHolder);
        }
    }

    @Override
    public float getMoveThreshold(float threshold) {
        // Same rule as getSwipeThreshold, but measured on the top card rather than a given holder;
        // getEscapeThreshold below does the same.
        View actual = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
        if (isCardCentered(actual)) {
            return Float.MAX_VALUE;
        } else {
            return super.getMoveThreshold(threshold);
        }
    }

    @Override
    public float getEscapeThreshold(float threshold) {
        View actual = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
        if (isCardCentered(actual)) {
            return Float.MAX_VALUE;
        } else {
            return super.getEscapeThreshold(threshold);
        }
    }

    public boolean isCardCentered(View card) {
        // Compares card center with list center horizontally using integer halves: list width 1080
        // and card width 900 at x 90 give 540 - 90 - 450 = 0, centered; at x 300 the distance is
        // 210, not centered with threshold 100.
        return Math.abs(recyclerView.getWidth() / 2 - card.getX() - card.getWidth() / 2) < threshold;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        float ox = viewHolder.itemView.getX();
        float oy = viewHolder.itemView.getY();
        // Vertical offset from the card center to the list center, negative when the card center
        // is lower. When it is exactly 0, neither layout runs and swipingUp keeps its old value.
        float dy = this.recyclerView.getHeight() / 2 - oy - viewHolder.itemView.getHeight() / 2;
        float dx = this.recyclerView.getWidth() / 2 - ox - viewHolder.itemView.getWidth() / 2;

        //fan shape layout is used when the card is dragged below the center
        if (dy < 0) {
            swipingUp = true;
            layoutFan(recyclerView, viewHolder, dX, dY);
        }

        if (dy > 0) {
            swipingUp = false;
            layoutStack(recyclerView, viewHolder, dX, dY);
        }
    }

    private void layoutStack(RecyclerView recyclerView,
                             RecyclerView.ViewHolder viewHolder, float dX, float dY) {
        // Drag progress toward getDragThreshold, capped at 1, sets how far each rear card grows
        // toward the next level up.
        double interpolate = Math.sqrt((dX * dX + dY * dY)) / getDragThreshold(viewHolder);
        if (interpolate > 1)
            interpolate = 1;
        int size = recyclerView.getChildCount();
        float y = Math.abs(dX) < Math.abs(dY) ? Math.abs(dY) : Math.abs(dX);
        // c uses the larger drag component and is not capped until the top card's turn, so the
        // level 1 card, drawn earlier in the loop, can get an alpha above 1.
        float c = y / getDragThreshold(viewHolder);
        for (int i = 0; i < size; i++) {
            View view = recyclerView.getChildAt(i);
            int level = size - i - 1;
            if (level > 0) {
                // With scaleFactor 0.05, a level 2 card at half progress gets 1 - 0.1 + 0.025 =
                // 0.925; cards at level columnCount or deeper change only scaleX.
                float scale = (float) (1.0f - level * ViewMetrics.scaleFactor + ViewMetrics.scaleFactor * interpolate);
                view.setScaleX(scale);
                if (level < ViewMetrics.columnCount) {
                    view.setScaleY(scale);
                    view.setTranslationY((float) (ViewMetrics.paddingPx * level - ViewMetrics.paddingPx * interpolate));
                    view.setTranslationX(0);
                    view.setRotation(0);
                }
                if (level == 1) {
                    ViewGroup viewGroup = (ViewGroup) view;
                    ViewGroup viewGroup1 = (ViewGroup) viewGroup.getChildAt(0);
                    viewGroup1.getChildAt(0).setAlpha(c);
                }
            } else {
                // c is never negative here because it comes from absolute values, so the top card
                // always rotates clockwise and moves right and up, whatever the drag direction.
                if (c > 1) {
                    c = 1;
                } else if (c < -1) {
                    c = -1;
                }
                view.setRotation(MAX_ROTATION * c);
                c = c < 0 ? Math.abs(c) : c;
                float f = view.getMeasuredWidth() * c;
                // Swipe right is allowed once c reaches two thirds: width 900 and c 0.7 give f
                // 630, and 945 >= 900.
                if (f * 1.5f >= view.getMeasuredWidth()) {
                    canSwipeRight = true;
                } else {
                    canSwipeRight = false;
                }
                view.setTranslationX(f);
                view.setTranslationY(-f);
                view.setAlpha(1 - c);
            }
        }
    }

    private void layoutFan(RecyclerView recyclerView,
                           RecyclerView.ViewHolder viewHolder, float dX, float dY) {
        double hyp = Math.sqrt((dX * dX + dY * dY));
        double interpolate = hyp / getDragThreshold(viewHolder);
        if (interpolate > 1)
            interpolate = 1;
        int size = recyclerView.getChildCount();
        for (int i = 0; i < size; i++) {
            View view = recyclerView.getChildAt(i);
            int level = size - i - 1;
            if (level < 2) {
                // The top two cards are held in place and shrink as progress grows; with
                // scaleFactor 0.05 the level 1 card at full progress goes to 0.9.
                float scale = (float) (1.0f - level * ViewMetrics.scaleFactor - ViewMetrics.scaleFactor * interpolate);
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setTranslationY(ViewMetrics.paddingPx * level);
                view.setAlpha(1);
                view.setTranslationX(0);
                view.setRotation(0);

                if (level == 0) {
                    // Swipe left is allowed once the drag distance passes two thirds of the card
                    // width.
                    if (1.5 * hyp > view.getMeasuredWidth()) {
                        canSwipeLeft = true;
                    } else {
                        canSwipeLeft = false;
                    }
                }
            } else {
                // Deeper cards rotate by the vertical drag share, capped at plus or minus 1, and
                // slide right by the full drag distance.
                float dragRatio = dY / getDragThreshold(viewHolder);

                if (dragRatio > 1) {
                    dragRatio = 1;
                } else if (dragRatio < -1) {
                    dragRatio = -1;
                }
                view.setRotation(MAX_ROTATION * dragRatio);
                view.setTranslationX((float) hyp);
                ViewGroup viewGroup = (ViewGroup) view;
                ViewGroup viewGroup1 = (ViewGroup) viewGroup.getChildAt(0);
                // Deeper cards are drawn before the top card, so this reads canSwipeLeft from the
                // previous frame.
                viewGroup1.getChildAt(0).setAlpha(canSwipeLeft || animating ? 0F : 0.1f);
            }
        }
    }

    /**
     * Brings a card from 500 px right, half transparent and rotated, to rest in 200 ms.
     */
    private void animateFromBackCard(View v) {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(v, "rotation", MAX_ROTATION, 0);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(v, "alpha", 0.5f, 1);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(v, "translationX", 500, 0);
        AnimatorSet as = new AnimatorSet();
        as.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                busy = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                busy = false;
                animating = false;
            }
        });
        as.setDuration(200);
        as.playTogether(animator1, animator2, animator3);
        as.start();
    }

    /**
     * Same motion as animateFromBackCard, but its end also clears canSwipeLeft and forceSwipe,
     * which ends a fan or forced swipe.
     */
    private void animateResetCard(final View v) {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(v, "rotation", MAX_ROTATION, 0);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(v, "alpha", 0.5f, 1);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(v, "translationX", 500, 0);
        AnimatorSet as = new AnimatorSet();
        as.setDuration(200);
        as.playTogether(animator1, animator2, animator3);
        as.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                busy = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                busy = false;
                animating = false;
                canSwipeLeft = false;
                forceSwipe = false;
            }
        });
        as.start();
    }

    public void swipeOut() {
        // Ignored while busy. When the drag was too short and no swipe is forced, each path only
        // rebinds so the cards return to their resting layout.
        if (busy) {
            return;
        }
        if (swipingUp) {
            if (forceSwipe || canSwipeLeft) {
                animating = true;
                // busy is set now, before the delayed animation, so further swipeOut calls return
                // early during the 100 ms gap.
                busy = true;
                Object o = items.remove(items.size() - 1);
                items.add(0, o);
                adapter.notifyDataSetChanged();
                // After the last item moves to the front, the top child is reset to full scale and
                // kept hidden 100 ms before animateResetCard plays on it.
                final View card = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                card.setScaleX(1);
                card.setScaleY(1);
                card.setVisibility(View.INVISIBLE);
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        card.setVisibility(View.VISIBLE);
                        animateResetCard(card);
                    }
                }, 100);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            if (canSwipeRight || forceSwipe) {
                animating = true;
                busy = true;
                // Both flags are cleared here because animateFromBackCard does not clear them.
                forceSwipe = false;
                canSwipeRight = false;
                rotateQueue();

                // Child 0 is kept hidden for 100 ms after the rotation, then animates in from the
                // right.
                final View card = recyclerView.getChildAt(0);
                card.setVisibility(View.INVISIBLE);
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        card.setVisibility(View.VISIBLE);
                        animateFromBackCard(card);
                    }
                }, 100);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
