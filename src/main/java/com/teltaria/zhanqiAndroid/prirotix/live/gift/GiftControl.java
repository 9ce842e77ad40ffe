package com.teltaria.zhanqiAndroid.prirotix.live.gift;

import android.content.Context;
import android.widget.LinearLayout;

import com.teltaria.zhanqiAndroid.prirotix.bean.GiftModel;

import app.live.player.gift.GiftAnimation;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Spreads incoming gifts over a fixed number of gift bars. A gift that continues a combo on
 * screen goes to that bar; otherwise it takes a free bar, or waits in the queue (queue mode) or is
 * dropped when all bars are busy.
 */
public class GiftControl implements GiftFrameLayout.OnGiftFinishedListener {

    /** Display mode 0: new bars fill from the top; 1: from the bottom. */
    public static final int FROM_TOP = 0;
    public static final int FROM_BOTTOM = 1;

    private final Context context;
    private final List<GiftFrameLayout> bars = new ArrayList<>();
    private final LinkedList<GiftModel> queue = new LinkedList<>();
    private LinearLayout container;
    private GiftAnimation giftAnimation;
    private boolean queueMode = true;
    private int displayMode = FROM_TOP;

    public GiftControl(Context context) {
        this.context = context;
    }

    /**
     * Puts count gift bars into container.
     */
    public GiftControl setGiftLayout(LinearLayout container, int count) {
        this.container = container;
        container.setOrientation(LinearLayout.VERTICAL);
        container.removeAllViews();
        bars.clear();
        for (int i = 0; i < count; i++) {
            GiftFrameLayout bar = new GiftFrameLayout(context);
            bar.setGiftAnimation(giftAnimation);
            bar.setOnGiftFinishedListener(this);
            container.addView(bar, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            bars.add(bar);
        }
        return this;
    }

    public GiftControl setQueueMode(boolean queueMode) {
        this.queueMode = queueMode;
        return this;
    }

    public GiftControl setGiftAnimation(GiftAnimation giftAnimation) {
        this.giftAnimation = giftAnimation;
        for (GiftFrameLayout bar : bars) {
            bar.setGiftAnimation(giftAnimation);
        }
        return this;
    }

    public GiftControl setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        return this;
    }

    public void loadGift(GiftModel gift) {
        if (gift == null) {
            return;
        }
        for (GiftFrameLayout bar : bars) {
            if (bar.isShowing() && gift.isSameGift(bar.getGift())) {
                bar.addCombo(gift);
                return;
            }
        }
        GiftFrameLayout free = findFreeBar();
        if (free != null) {
            free.show(gift);
        } else if (queueMode) {
            queue.add(gift);
        }
    }

    private GiftFrameLayout findFreeBar() {
        int n = bars.size();
        for (int i = 0; i < n; i++) {
            GiftFrameLayout bar = bars.get(displayMode == FROM_BOTTOM ? n - 1 - i : i);
            if (!bar.isShowing()) {
                return bar;
            }
        }
        return null;
    }

    @Override
    public void onGiftFinished(GiftFrameLayout layout) {
        GiftModel next = queue.poll();
        if (next != null) {
            loadGift(next);
        }
    }

    /**
     * Empties the queue and the bars.
     */
    public void stop() {
        queue.clear();
        for (GiftFrameLayout bar : bars) {
            bar.clear();
        }
    }
}
