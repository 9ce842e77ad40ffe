/*
 * Builds a rack panel that shows goods as a swipeable stack of cards in a `RecyclerView`, with up
 * and down buttons and a "current / total" counter. All controls stay GONE until `bindData` shows
 * them. `setListLayoutAdapter` then builds a `GoodsCardAdapter` and a `CardStackSwipeCallback`
 * over the same list; the buttons and touch handling reach the stack only through that callback.
 * `dispatchTouchEvent` watches every gesture before the children see it, turning fast flings or
 * drags longer than 10 dp into swipe requests on the callback. Exposure, item-click and
 * add-to-cart events from the adapter are passed on to listeners held by this view or inherited
 * from its parent.
 */
package cn.com.norvarex.mall.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.norvarex.mall.layoutmanager.swipecard.OverLayCardLayoutManager;

import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import app.goods.GoodsCardAdapter;
import cn.com.norvarex.mall.layoutmanager.swipecard.CardStackConstants;
import sdk.core.lib.shop.lua.CartCountListener;
import sdk.lib.core.mall.model.ApiResponse;
import cn.com.norvarex.mall.commonadapter.rv.OnItemClickListener;
import app.mall.swipe.CardStackSwipeCallback;

import java.util.List;

/**
 * The fields for views are filled in by the `create*` methods during `initLayout`.
 * `setControlsVisible` dereferences them, so it can only run after they exist.
 */
public class RackShowCaseLayout extends RackItemBaseLayout {


    private ImageView downButton;
    private ImageView upButton;
    private TextView currentIndexText;
    private TextView totalCountText;
    private RecyclerView recyclerView;

    /**
     * Straight-line distance in pixels from the ACTION_DOWN point to the latest move. It is reset
     * to 0 on each ACTION_UP.
     */
    private double moveDistance;
    private CardStackSwipeCallback cardHelper;
    private ItemTouchHelper itemTouchHelper;
    private ImageView flagIcon;

    private float touchStartX, touchStartY;
    /**
     * Obtained eagerly here, recycled and nulled in `clearAnimation`, and obtained again on the
     * next touch event.
     */
    private VelocityTracker velocityTracker = VelocityTracker.obtain();
    private GoodsCardAdapter.ClickListener addCartListener2;

    private CartCountListener luaAddCartListener;

    /**
     * True on API 19 and below. Only those versions get the extra `invalidate` during drags and
     * the delayed `startBounceAnimation` after a release.
     */
    private boolean isLegacySdk = Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT;

    public RackShowCaseLayout(Context context) {
        super(context);
        initLayout();
        initViews();
    }


    /**
     * `createIndicatorLayout` adds the counter row before `recyclerView` is added, so the card
     * stack is drawn above the counter. The buttons are added last and are drawn on top of both.
     */
    @Override
    public void initLayout() {
        createRecyclerView();
        createIndicatorLayout();
        addView(recyclerView);
        addView(createUpButton());
        addView(createDownButton());
        // Must come after every `create*` call, because it dereferences all five control fields.
        setControlsVisible(false);
    }

    @Override
    public void initViews() {
        setBackgroundDrawable(ResourceUtil.getDrawable(context, "norvarex_library_show_case_bg"));
    }


    /**
     * Releasing the tracker here leaves the field null; `dispatchTouchEvent` obtains a new one on
     * the next event.
     */
    @Override
    public void clearAnimation() {
        super.clearAnimation();
        releaseVelocityTracker();
    }

    /**
     * Makes the stack, buttons and counter visible before passing the response to the parent's
     * binding.
     */
    @Override
    public void bindData(ApiResponse response) {
        setControlsVisible(true);
        super.bindData(response);
    }

    /**
     * Measures gestures at this level, so swipes are detected even when a card consumes the touch.
     * Every branch still ends in `super.dispatchTouchEvent`, so children receive all events
     * unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // Movements are recorded only when the adapter has more than one item. With zero or one
        // card the tracker stays empty, so the velocity measured on release stays low.
        if (recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 1) {
            velocityTracker.addMovement(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = ev.getX();
                touchStartY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveEndX = ev.getX();
                float moveEndY = ev.getY();
                float xDistance = Math.abs(moveEndX - touchStartX);
                float yDistance = Math.abs(moveEndY - touchStartY);
                // Example: moving 6 px across and 8 px down gives sqrt(36 + 64) = 10 px.
                moveDistance = Math.sqrt(xDistance * xDistance + yDistance * yDistance);
                if (isLegacySdk) {
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Units of 500 mean the velocities below are in pixels per half second, for
                // pointer id 0.
                velocityTracker.computeCurrentVelocity(500);
                float xVelocity = velocityTracker.getXVelocity(0);
                float yVelocity = velocityTracker.getYVelocity(0);
                double v = Math.sqrt(xVelocity * xVelocity + yVelocity * yVelocity);
                // Example: x and y velocities of 600 each give about 848, which is above 800, so a
                // swipe is requested. The distance check below is separate, so one release can
                // trigger both calls.
                if (v > 800 && cardHelper != null) {
                    cardHelper.requestSwipe();
                }
                // The 10 dp threshold is converted to pixels for this screen before it is compared
                // with the pixel distance.
                if (moveDistance > NorvarexUIUtil.dpToPx(context, 10) && cardHelper != null) {
                    cardHelper.swipeNext();
                }
                moveDistance = 0;
                // On legacy versions, the bounce animation is scheduled 300 ms after every
                // release. `startBounceAnimation` returns early once `flagIcon` exists, so only
                // the first scheduled run creates it.
                if (isLegacySdk) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startBounceAnimation();
                        }
                    }, 300);
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Builds the up button at the bottom-start corner, inset 44 scaled units. Its tap asks the
     * callback to swipe the top card out, and does nothing before an adapter has been set.
     */
    private ImageView createUpButton() {
        upButton = new ImageView(context);
        upButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardHelper != null) {
                    cardHelper.swipeTopCardOut();
                }
            }
        });
        upButton.setImageDrawable(ResourceUtil.getDrawable(context, "norvarex_library_up"));
        int size = (int) (scale * 20);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM);
        params.leftMargin = (int) (44 * scale);
        params.bottomMargin = (int) (scale * 9);
        upButton.setLayoutParams(params);
        return upButton;
    }

    /**
     * Builds the down button, which mirrors the up button at the bottom-end corner. Its tap asks
     * the callback to cycle the top card.
     */
    private ImageView createDownButton() {
        downButton = new ImageView(context);
        downButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardHelper != null) {
                    cardHelper.cycleTopCard();
                }

            }
        });
        downButton.setImageDrawable(ResourceUtil.getDrawable(context, "norvarex_library_down"));
        int size = (int) (scale * 20);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.rightMargin = (int) (44 * scale);
        params.bottomMargin = (int) (scale * 9);
        params.gravity = Gravity.END | Gravity.BOTTOM;
        downButton.setLayoutParams(params);
        return downButton;
    }


    private View createTotalText() {
        totalCountText = new TextView(context);
        totalCountText.setTextSize(8);
        totalCountText.setTextColor(Color.parseColor("#CECECE"));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params.topMargin = (int) (3 * scale);
        totalCountText.setLayoutParams(params);
        return totalCountText;
    }

    private View createCurrentText() {
        currentIndexText = new TextView(context);
        currentIndexText.setTextSize(18);
        currentIndexText.setTextColor(Color.parseColor("#E8585B"));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        currentIndexText.setLayoutParams(params);
        return currentIndexText;
    }

    /**
     * Adds a horizontal row that is centred and 6 scaled units above the bottom, holding the large
     * current index and then the small "/total" text. The row itself stays visible;
     * `setControlsVisible` toggles only its two children.
     */
    private void createIndicatorLayout() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        params.bottomMargin = (int) (6 * scale);
        layout.setLayoutParams(params);
        addView(layout);
        layout.addView(createCurrentText());
        layout.addView(createTotalText());
    }

    /**
     * Sizes the stack at 180×266 scaled units, centred horizontally, 18 units from the top and
     * with a 6-unit start margin. `OverLayCardLayoutManager` lays out the cards.
     */
    private void createRecyclerView() {
        int widthMeasuredSpec = (int) (180 * scale);
        int heightMeasuredSpec = (int) (266 * scale);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthMeasuredSpec, heightMeasuredSpec, Gravity.CENTER_HORIZONTAL);
        int itemMargin = (int) (6 * scale);
        params.topMargin = (int) (18 * scale);
        params.leftMargin = itemMargin;
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new OverLayCardLayoutManager());
        recyclerView.setLayoutParams(params);
        // A bottom padding of −15 raw pixels, which is not scaled, lets the card content reach
        // past the view's bottom edge.
        recyclerView.setPadding(0, 0, 0, -15);


    }

    /**
     * Creates `flagIcon` once, as a 100×100 px image at the end edge with no drawable. It then
     * moves it 800 px down and back every 50 ms, reversing endlessly. The null check makes later
     * calls do nothing.
     */
    private void startBounceAnimation() {
        if (flagIcon != null) {
            return;
        }
        flagIcon = new ImageView(context);
        addView(flagIcon, new FrameLayout.LayoutParams(100, 100, Gravity.END));

        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 800);
        translateAnimation.setDuration(50);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        flagIcon.startAnimation(translateAnimation);
    }

    /**
     * Clears and recycles the tracker and then nulls it, so a recycled instance is never used
     * again.
     */
    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }


    /**
     * Toggles the stack, both buttons and both counter texts together between VISIBLE and GONE.
     */
    public void setControlsVisible(boolean visible) {
        if (visible) {
            currentIndexText.setVisibility(VISIBLE);
            totalCountText.setVisibility(VISIBLE);
            recyclerView.setVisibility(VISIBLE);
            upButton.setVisibility(VISIBLE);
            downButton.setVisibility(VISIBLE);
        } else {
            currentIndexText.setVisibility(GONE);
            totalCountText.setVisibility(GONE);
            recyclerView.setVisibility(GONE);
            upButton.setVisibility(GONE);
            downButton.setVisibility(GONE);
        }
    }

    @Override
    public void setAddCartListener(GoodsCardAdapter.ClickListener listener) {
        addCartListener2 = listener;
    }

    /**
     * Rebuilds the adapter and the swipe callback every time it is called. A null list returns
     * before any view changes; an empty list disables the buttons and shows "/0".
     */
    @Override
    public void setListLayoutAdapter(final List<ApiResponse.RackGroup.CartItem> data) {
        if (data == null) {
            return;
        }
        int count = data.size();
        // With zero or one item there is nothing to cycle, so both buttons are disabled and
        // switched to their dark images. With more items their normal images are restored.
        if (count <= 1) {
            if (upButton != null) {
                upButton.setEnabled(false);
                upButton.setImageDrawable(ResourceUtil.getDrawable(context, "norvarex_mall_dark_up"));
            }
            if (downButton != null) {
                downButton.setEnabled(false);
                downButton.setImageDrawable(ResourceUtil.getDrawable(context, "norvarex_mall_dark_down"));
            }
        } else {
            if (upButton != null) {
                upButton.setEnabled(true);
                upButton.setImageDrawable(ResourceUtil.getDrawable(context, "norvarex_library_up"));
            }
            if (downButton != null) {
                downButton.setEnabled(true);
                downButton.setImageDrawable(ResourceUtil.getDrawable(context, "norvarex_library_down"));
            }
        }
        totalCountText.setText("/" + String.valueOf(data.size()));
        GoodsCardAdapter adapter = new GoodsCardAdapter(context, data, ResourceUtil
                .getLayoutId(context, "library_rack_show_case_item"));
        // The adapter reports the exposed index, which is written unchanged into the current
        // counter next to "/total".
        adapter.setExposureListener(new GoodsCardAdapter.ExposureListener() {
            @Override
            public void onExposed(int i) {
                currentIndexText.setText(String.valueOf(i));
            }
        });
        // Passes taps on a card to the inherited `itemClickListener`, when one is set. Long clicks
        // return false, so they are not consumed.
        adapter.setOnItemClickListener(new OnItemClickListener<ApiResponse.RackGroup.CartItem>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, ApiResponse.RackGroup.CartItem dataBean, int position) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, dataBean);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, ApiResponse.RackGroup.CartItem dataBean, int position) {

                return false;
            }
        });
        // Drops basket clicks that carry no item, and passes the rest to the listener stored by
        // `setAddCartListener`.
        adapter.setClickListener(new GoodsCardAdapter.ClickListener() {
            @Override
            public void onJoinBasketClick(ApiResponse.RackGroup.CartItem itemBean) {
                if (itemBean == null) {
                    return;
                }
                if (addCartListener2 != null) {
                    addCartListener2.onJoinBasketClick(itemBean);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // The callback gets the same recycler, adapter and list the view uses, and the button
        // listeners read this field at tap time.
        cardHelper = new CardStackSwipeCallback(recyclerView, adapter, data);
        // Detaches any helper from a previous call before creating a new one, so the recycler
        // never has two helpers receiving its drags.
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
            itemTouchHelper = null;
        }
        // A drag helper is attached only with two or more items; with fewer, no helper is
        // attached.
        if (count > 1) {
            itemTouchHelper = new ItemTouchHelper(cardHelper);
            itemTouchHelper.attachToRecyclerView(recyclerView);
        }
        CardStackConstants.init(context);
    }

    public void setLuaAddCartListener(CartCountListener listener) {
        luaAddCartListener = listener;
    }
}
