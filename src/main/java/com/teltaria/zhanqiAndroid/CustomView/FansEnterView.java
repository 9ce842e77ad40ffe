package com.teltaria.zhanqiAndroid.CustomView;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Bean.FansEnterInfo;

import java.util.LinkedList;

/**
 * Entrance banner for fans of the room: each entry slides in, stays a moment and goes; entries
 * that arrive meanwhile wait in a queue and are shown one after another.
 */
public class FansEnterView extends LinearLayout {

    /** How long one entry stays on screen, in milliseconds. */
    private static final long SHOW_MILLIS = 2500;
    private static final long SLIDE_MILLIS = 300;

    private final LinkedList<FansEnterInfo> pending = new LinkedList<>();
    private TextView textView;
    private boolean showing = false;

    private final Runnable showNext = new Runnable() {
        @Override
        public void run() {
            showNextEntry();
        }
    };

    public FansEnterView(Context context) {
        super(context);
        initView(context);
    }

    public FansEnterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FansEnterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER_VERTICAL);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(View.GONE);
    }

    /**
     * Queues one fan's entrance; it shows at once when nothing else is showing.
     */
    public void addEnterInfo(FansEnterInfo info) {
        if (info == null) {
            return;
        }
        pending.add(info);
        if (!showing) {
            showNextEntry();
        }
    }

    /**
     * Drops the queue and hides the banner, e.g. when the room changes.
     */
    public void reset() {
        pending.clear();
        hide();
    }

    public void hide() {
        removeCallbacks(showNext);
        showing = false;
        setVisibility(View.GONE);
    }

    private void showNextEntry() {
        FansEnterInfo info = pending.poll();
        if (info == null) {
            hide();
            return;
        }
        showing = true;
        textView.setText(describe(info));
        textView.setBackgroundColor(backgroundFor(info));
        setVisibility(View.VISIBLE);
        float width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        ObjectAnimator.ofFloat(this, "translationX", -width, 0f).setDuration(SLIDE_MILLIS).start();
        postDelayed(showNext, SHOW_MILLIS);
    }

    private static String describe(FansEnterInfo info) {
        String name = info.getFansname() == null ? "" : info.getFansname();
        return "欢迎 " + name + "（粉丝 Lv." + info.getFanslevel() + "）进入直播间";
    }

    /**
     * Guards get a gold banner, fans with an entrance effect a purple one, others a dark one.
     */
    private static int backgroundFor(FansEnterInfo info) {
        if (info.getGuardLevel() > 0) {
            return Color.parseColor("#CCB8860B");
        }
        if (info.getEffect() > 0) {
            return Color.parseColor("#CC7E57C2");
        }
        return Color.parseColor("#99000000");
    }
}
