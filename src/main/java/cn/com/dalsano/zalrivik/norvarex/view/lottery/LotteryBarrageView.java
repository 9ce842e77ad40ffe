/*
 * Scrolls lottery winner names across the view in three lanes, each lane reusing one
 * LotterWinnerItem. layoutItems must run first to create the items and store the start position,
 * bindData then supplies the list, and showInitialWinners starts up to three names. showWinnerAt
 * loads a name into the lane picked by its index and posts a message. The handler callback slides
 * that item from startX past its left edge, and when the slide ends the same lane takes the name
 * three places later, wrapping to its first index. clearAnimation drops the handler and cancels
 * the animators, which ends the loop.
 */
package cn.com.dalsano.zalrivik.norvarex.view.lottery;

import android.content.Context;
import android.os.Message;
import android.widget.FrameLayout;

import app.base.MessageDispatcher;
import app.ads.model.ListItemData;
import app.view.listener.MessageCallback;
import app.player.callback.ValueCallback;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

import java.util.List;
import java.util.Random;

/**
 * Describe: 中奖名单弹幕
 */
public class LotteryBarrageView extends FrameLayout implements ValueCallback<List<ListItemData>> {

    /**
     * Message codes for the three lanes; arg1 carries the list index.
     */
    private static final int MSG_LEFT = 201;
    private static final int MSG_RIGHT = 202;
    private static final int MSG_CENTER = 203;
    private Random random = new Random(System.currentTimeMillis());
    /**
     * X translation every item starts each pass from, set by layoutItems.
     */
    private int startX;
    private LotterWinnerItem leftItem;
    private LotterWinnerItem rightItem;
    private MessageDispatcher handler;
    private ObjectAnimator leftAnimator;
    private ObjectAnimator rightAnimator;
    private ObjectAnimator centerAnimator;
    private List<ListItemData> items;
    /**
     * At most this many names start at once, one per lane.
     */
    private int visibleCount = 3;
    private int height;
    private LotterWinnerItem centerItem;
    private final Context context;

    public LotteryBarrageView(Context context) {
        super(context);
        this.context = context;
        initHandler();
    }

    private void initHandler() {
        handler = new MessageDispatcher();
        handler.setCallback(new MessageCallback() {
            @Override
            public void handleMessage(Message msg) {
                // nextInt(501) gives 0 to 500, so each pass takes 2500 to 3000 ms.
                int duration = random.nextInt(501) + 2500;
                switch (msg.what) {
                    case MSG_LEFT: {
                        final int index = msg.arg1;
                        int width = NorvarexUIUtil.measureWidth(leftItem);
                        leftItem.setVisibility(VISIBLE);
                        // Ending at minus the measured width moves the item fully past the view's
                        // left edge.
                        leftAnimator = ObjectAnimator.ofFloat(leftItem, "translationX", startX, -width);
                        leftAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                leftItem.setVisibility(INVISIBLE);
                                // The left lane shows indices 0, 3, 6, and so on, then wraps to 0;
                                // with five items it runs 0, 3, 0.
                                int next = index + 3;
                                if (next >= items.size()) {
                                    next = 0;
                                }
                                showWinnerAt(next);
                            }
                        });
                        leftAnimator.setDuration(duration);
                        leftAnimator.start();
                        break;
                    }
                    case MSG_RIGHT: {
                        final int index = msg.arg1;
                        int width = NorvarexUIUtil.measureWidth(rightItem);
                        rightItem.setVisibility(VISIBLE);
                        rightAnimator = ObjectAnimator.ofFloat(rightItem, "translationX", startX, -width);
                        rightAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                rightItem.setVisibility(INVISIBLE);
                                int next = index + 3;
                                if (next >= items.size()) {
                                    // The right lane keeps to indices 1, 4, 7, and so on, and
                                    // wraps back to 1.
                                    next = 1;
                                }
                                showWinnerAt(next);
                            }
                        });
                        rightAnimator.setDuration(duration);
                        rightAnimator.start();
                        break;
                    }
                    case MSG_CENTER: {
                        final int index = msg.arg1;
                        centerItem.setVisibility(VISIBLE);
                        int width = NorvarexUIUtil.measureWidth(centerItem);
                        centerAnimator = ObjectAnimator.ofFloat(centerItem, "translationX", startX, -width);
                        centerAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                centerItem.setVisibility(INVISIBLE);
                                int next = index + 3;
                                if (next >= items.size()) {
                                    // The centre lane keeps to indices 2, 5, 8, and so on, and
                                    // wraps back to 2.
                                    next = 2;
                                }
                                showWinnerAt(next);
                            }
                        });
                        centerAnimator.setDuration(duration);
                        centerAnimator.start();
                        break;
                    }
                }
            }
        });
    }

    private void showWinnerAt(int index) {
        Message message = Message.obtain();
        message.arg1 = index;
        // Callers only pass indices below items.size(): the first pass uses indices below
        // min(size, 3), and a lane's wrap index exists whenever that lane has started.
        ListItemData listItemData = items.get(index);
        // (index + 1) % 3 sends 0 to the left lane, 1 to the right and 2 to the centre, which
        // matches each lane's wrap value; index 4 gives 2, the right lane.
        int i = (index + 1) % 3;
        switch (i) {
            case 0:
                centerItem.setUserIcon(listItemData.icon);
                centerItem.setUserName(listItemData.participantName);
                message.what = MSG_CENTER;
                break;
            case 1:
                leftItem.setUserIcon(listItemData.icon);
                leftItem.setUserName(listItemData.participantName);
                message.what = MSG_LEFT;
                break;
            case 2:
                rightItem.setUserIcon(listItemData.icon);
                rightItem.setUserName(listItemData.participantName);
                message.what = MSG_RIGHT;
                break;
        }
        // Once clearAnimation has set handler to null, no new pass is posted.
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        // handler is dropped before the animators are cancelled, because cancel also delivers
        // onAnimationEnd, and its showWinnerAt call then sends nothing.
        handler = null;
        if (leftAnimator != null) {
            leftAnimator.cancel();
        }
        if (rightAnimator != null) {
            rightAnimator.cancel();
        }
        if (centerAnimator != null) {
            centerAnimator.cancel();
        }

    }

    public void layoutItems(int height, int startX) {
        this.height = height;
        this.startX = startX;
        FrameLayout.LayoutParams params;
        // Each lane's top margin is a third, two thirds and the whole of height, minus pace; for
        // example, height 300 gives 100 − pace, 200 − pace and 300 − pace.
        int pace = NorvarexUIUtil.dpToPx(context, 35);
        int base = this.height / 3;

        leftItem = new LotterWinnerItem(context);
        // The cast relies on LotterWinnerItem setting FrameLayout params in its constructor.
        params = (FrameLayout.LayoutParams) leftItem.getLayoutParams();
        params.topMargin = base - pace;
        // Items stay invisible until their first message makes them visible.
        leftItem.setVisibility(INVISIBLE);
        addView(leftItem, params);

        rightItem = new LotterWinnerItem(context);
        params = (FrameLayout.LayoutParams) rightItem.getLayoutParams();
        params.topMargin = base * 2 - pace;
        rightItem.setVisibility(INVISIBLE);
        addView(rightItem, params);

        centerItem = new LotterWinnerItem(context);
        params = (FrameLayout.LayoutParams) centerItem.getLayoutParams();
        params.topMargin = this.height - pace;
        centerItem.setVisibility(INVISIBLE);
        addView(centerItem, params);


    }

    @Override
    public void bindData(List<ListItemData> listItemDatas) {
        // The list is kept by reference, so the lanes read whatever it holds when each pass ends.
        this.items = listItemDatas;
    }

    public void showInitialWinners() {
        // Starts min(items.size(), 3) lanes, and an empty list starts none; bindData must have set
        // items first.
        int initCount = items.size() < visibleCount ? items.size() : visibleCount;
        for (int i = 0; i < initCount; i++) {
            showWinnerAt(i);
        }
    }
}
