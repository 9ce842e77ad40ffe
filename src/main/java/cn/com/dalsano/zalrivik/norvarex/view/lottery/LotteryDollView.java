/*
 * Shows three dolls sliding leftward across the machine window in rows spaced a third of the
 * height apart, each restarting without end with a new random icon. Each slide's end listener
 * sends a message carrying its row number to a MessageDispatcher. The dispatcher's callback picks
 * an icon from 1 to 4, sets it on that row's item and starts a fresh slide with a new random
 * duration. clearAnimation clears the item animations and calls cancelAll on the dispatcher, and
 * addExtraItem sends one more doll across the bottom row once.
 */
package cn.com.dalsano.zalrivik.norvarex.view.lottery;

import android.content.Context;
import android.os.Message;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import app.base.MessageDispatcher;
import app.view.listener.MessageCallback;
import cn.com.norvarex.common.interf.AnimationEndListener;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.util.Random;

public class LotteryDollView extends FrameLayout {

    private static final int MSG_FIRST = 1;
    private static final int MSG_SECOND = 2;
    private static final int MSG_THIRD = 3;
    private final Context context;
    private int itemWidth;

    private int itemHeight;
    private int firstTop;
    private int secondTop;
    private int thirdTop;
    private int moveDistance;

    private LotteryDollItemView firstItem;
    private LotteryDollItemView secondItem;
    private LotteryDollItemView thirdItem;

    private MessageDispatcher drawHandler;
    private Random random = new Random();

    public LotteryDollView(Context context) {
        super(context);
        this.context = context;
        initSize();
        setBackgroundColor(0x00000000);
        initItemPositions();
        initHandler();
        addItems();
    }

    private void initItemPositions() {
        firstTop = 0;
        secondTop = itemHeight / 3;
        // Integer division comes first: an itemHeight of 164 px gives 164 / 3 = 54, then 108, one
        // pixel less than exactly two thirds.
        thirdTop = itemHeight / 3 * 2;
    }

    private Animation createMoveAnim(final int index) {
        // Values are pixels: each doll starts itemWidth to the right of its place, at the
        // container's right edge, and ends moveDistance to the left of it.
        TranslateAnimation moveAnimation = new TranslateAnimation(itemWidth, -moveDistance, 0, 0);
        // 增加随机方法
        moveAnimation.setDuration(random.nextInt(501) + 2500);
        moveAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Only arg1 is filled in, and the handler uses it to tell which row finished.
                Message msg = Message.obtain();
                msg.arg1 = index;
                drawHandler.sendMessage(msg);
            }
        });
        return moveAnimation;
    }

    private void addItems() {

        firstItem = new LotteryDollItemView(context);
        FrameLayout.LayoutParams firstLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        firstLayoutParams.topMargin = firstTop;
        addView(firstItem, firstLayoutParams);
        //布局顺序影响显示顺序
        firstItem.startAnimation(createMoveAnim(MSG_FIRST));

        secondItem = new LotteryDollItemView(context);
        FrameLayout.LayoutParams secondLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
            .WRAP_CONTENT);
        secondLayoutParams.topMargin = secondTop;
        addView(secondItem, secondLayoutParams);
        secondItem.startAnimation(createMoveAnim(MSG_SECOND));

        thirdItem = new LotteryDollItemView(context);
        FrameLayout.LayoutParams thirdLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
            .WRAP_CONTENT);
        thirdLayoutParams.topMargin = thirdTop;
        addView(thirdItem, thirdLayoutParams);
        thirdItem.startAnimation(createMoveAnim(MSG_THIRD));
    }

    private void initHandler() {
        drawHandler = new MessageDispatcher();
        drawHandler.setCallback(new MessageCallback() {
            @Override
            public void handleMessage(Message msg) {
                // nextInt(4) + 1 gives an icon id from 1 to 4; messages with any other arg1 are
                // ignored.
                int id = random.nextInt(4) + 1;
                switch (msg.arg1) {
                    case MSG_FIRST:
                        firstItem.setItemIcon(id);
                        firstItem.startAnimation(createMoveAnim(MSG_FIRST));
                        break;
                    case MSG_SECOND:
                        secondItem.setItemIcon(id);
                        secondItem.startAnimation(createMoveAnim(MSG_SECOND));
                        break;
                    case MSG_THIRD:
                        thirdItem.setItemIcon(id);
                        thirdItem.startAnimation(createMoveAnim(MSG_THIRD));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initSize() {
        itemWidth = NorvarexUIUtil.dpToPx(context, 148);
        itemHeight = NorvarexUIUtil.dpToPx(context, 82);
        moveDistance = NorvarexUIUtil.dpToPx(context, 53);
        //传递的必须是特定类型的布局参数
        setLayoutParams(new FrameLayout.LayoutParams(itemWidth, itemHeight));
    }

    //清除动画
    @Override
    public void clearAnimation() {
        super.clearAnimation();
        thirdItem.clearAnimation();
        secondItem.clearAnimation();
        firstItem.clearAnimation();
        // Cancels the pending row messages that would otherwise start new slides after the
        // animations are cleared.
        drawHandler.cancelAll();
    }

    public void addExtraItem(boolean hasWin) {
        final LotteryDollItemView item = new LotteryDollItemView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
            .WRAP_CONTENT);
        // The extra doll uses the third row and a fixed 1000 ms slide. At the end it is set to
        // GONE but stays a child of this view, so each call leaves one more hidden child behind.
        params.topMargin = thirdTop;
        addView(item, params);

        TranslateAnimation moveAnimation = new TranslateAnimation(itemWidth, -moveDistance, 0, 0);
        moveAnimation.setDuration(1000);
        moveAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                item.setVisibility(GONE);
            }
        });
        item.startAnimation(moveAnimation);
    }
}
