/*
 * Shows one firework image for a fixed number of rounds, keyed by the "bp" value of a JSON
 * message. show() replaces the current image unless a visible display already has an equal or
 * higher bp, picks the tick delay from bp, and calls showNext. showNext rebuilds the children on
 * each tick and reposts itself until round reaches 15, then hides the layout.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.teltaria.zhanqiAndroid.R;

import app.live.popup.FireworkViews;
import app.core.AppLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FireworkDisplayLayout extends RelativeLayout {

    private Context context;
    private List<ImageView> views;
    private int delayMs;
    private int currentBp;

    private int round;

    private Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            showNext();
        }
    };

    public FireworkDisplayLayout(Context context) {
        super(context);
        initBackground();
    }

    public FireworkDisplayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initBackground();
    }

    public FireworkDisplayLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBackground();
    }

    private void initBackground() {
        setBackgroundResource(R.color.base_black60);
    }

    /**
     * Each call clears animations; while round is below 15 it increments round and re-adds the
     * views. Rounds 0 to 14 give 15 rebuilds, so with bp 3 (800 ms) the layout hides about 12 s
     * after show(). removeCallbacks before postDelayed keeps a single pending tick, so a new
     * show() restarts the timing instead of running two loops.
     */
    private void showNext(){
        if (views != null) {
            AppLog.verbose("RoomChatFragment showFirebroAnimLauout():" + currentBp + views.size());
            for (int i = 0; i < views.size(); i++) {
                views.get(i).clearAnimation();
            }
            // Retired views are tagged true before the list is cleared, and no further tick is
            // posted after this return.
            if (round >= 15) {
                for (int i = 0; i < views.size(); i++) {
                    views.get(i).setTag(true);
                }
                views.clear();
                setVisibility(GONE);
                return;
            }
            round++;
            refreshViews();
        }

        removeCallbacks(loopRunnable);
        postDelayed(loopRunnable, delayMs);
    }

    private void refreshViews() {
        removeAllViews();
        for (int i = 0; i < views.size(); i++)
            FireworkViews.addFireworkView(this, views.get(i));
    }

    public void show(JSONObject contentObject) {
        int bp = contentObject.optInt("bp");
        // A lower or equal bp cannot interrupt a visible display; once the layout is hidden, any
        // bp is accepted.
        if (getVisibility() == VISIBLE && bp <= currentBp) {
            return;
        }
        if (views == null)
            views = new ArrayList<>();
        if (views.size() > 0) {
            for (int i = 0; i < views.size(); i++) {
                views.get(i).setTag(true);
            }
            views.clear();
        }
        setVisibility(VISIBLE);

        round = 0;
        currentBp = bp;
        // A bp below 5 ticks every 800 ms, 5 and 6 every 1000 ms, and 7 or above every 2000 ms.
        if (currentBp < 5) {
            delayMs = 800;
        } else if (currentBp < 7) {
            delayMs = 1000;
        } else {
            delayMs = 2000;
        }
        ImageView view = FireworkViews.createFireworkView(getContext(), bp);
        views.add(view);
        showNext();
    }
}
