/*
 * Builds one fixed-height row of a vote list in code: a single-line white label pinned left and a
 * small pressable indicator pinned right, with the row's shade chosen from its position. The
 * constructor runs init, which sets the height first because configureLayout reads it, then adds
 * the label and then the indicator. A caller fills the label with setVoteTxt and shades the row by
 * passing an index to setBackgroundColor. It may call setClickable before
 * setVoteItemClickListener, since only the listener setup applies the stored flag to the view.
 */
package cn.com.dalsano.zalrivik.norvarex.view.lottery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

/**
 * Desc : 投票选项条目
 */
public class LotteryVoteBeforeItemView extends RelativeLayout {
    private Context context;
    private TextView voteText;
    private ImageView indicator;
    /**
     * Row height in pixels; it stays 0 until init converts 30dp, so it must be set before
     * configureLayout uses it.
     */
    private int itemHeight = 0;
    /**
     * Defaults to true; setClickable writes it and setVoteItemClickListener applies it.
     */
    private boolean clickEnabled = true;

    public LotteryVoteBeforeItemView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        itemHeight = NorvarexUIUtil.dpToPx(context, 30);
        configureLayout();
        addVoteText();
        addIndicator();
    }

    /**
     * 指示图标
     */
    private void addIndicator() {
        indicator = new ImageView(context);
        int itemWH = NorvarexUIUtil.dpToPx(context, 6);
        // Square 6dp indicator, centred vertically and pushed to the right edge by
        // ALIGN_PARENT_RIGHT.
        RelativeLayout.LayoutParams indicatorImgParams = new LayoutParams(itemWH, itemWH);
        indicatorImgParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        indicatorImgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        indicator.setLayoutParams(indicatorImgParams);
        // Used as the background so the pressed image shows while the view is pressed and the
        // normal image otherwise.
        StateListDrawable bg = getStateListBg();
        indicator.setBackgroundDrawable(bg);
        this.addView(indicator);
    }

    /**
     * 投票文字
     */
    private void addVoteText() {
        voteText = new TextView(context);
        voteText.setTextColor(Color.WHITE);
        voteText.setTextSize(10);
        voteText.setSingleLine();
        voteText.setEllipsize(TextUtils.TruncateAt.END);
        // Adds 12dp of space after the text inside the label's own bounds.
        voteText.setPadding(0, 0, NorvarexUIUtil.dpToPx(context, 12), 0);
        LayoutParams voteTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        voteTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        voteTextParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        voteText.setLayoutParams(voteTextParams);
        this.addView(voteText);
    }

    private void configureLayout() {
        // LinearLayout params, so the row is meant for a LinearLayout parent; it spans the
        // parent's width at itemHeight.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        setPadding(NorvarexUIUtil.dpToPx(context, 5), 0, NorvarexUIUtil.dpToPx(context, 5), 0);
    }

    /**
     * 按下效果
     */
    private StateListDrawable getStateListBg() {
        StateListDrawable drawable = new StateListDrawable();
        Drawable pressDraw = ResourceUtil.getDrawable(context, "norvarex_live_vote_icon_pressed");
        Drawable normalDraw = ResourceUtil.getDrawable(context, "norvarex_live_vote_icon_normal");
        // Order matters: StateListDrawable takes the first matching entry, and the empty state set
        // matches every state, so the pressed entry must be added first.
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressDraw);
        drawable.addState(new int[]{}, normalDraw);
        return drawable;
    }

    @Override
    public void setBackgroundColor(int index) {
        // The argument is a row index, not a color: index % 3 cycles through three grays, e.g.
        // index 4 gives remainder 1 and #585858. A negative index gives a negative remainder,
        // which matches no case and leaves the background unchanged.
        int remainder = index % 3;
        switch (remainder) {
            case 0:
                super.setBackgroundColor(Color.parseColor("#4a4a4a"));
                break;
            case 1:
                super.setBackgroundColor(Color.parseColor("#585858"));
                break;
            case 2:
                super.setBackgroundColor(Color.parseColor("#6d6d6d"));
                break;
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        // Only records the flag; the real View state is set later in setVoteItemClickListener.
        clickEnabled = clickable;
    }

    /**
     * 设置点击监听
     */
    public void setVoteItemClickListener(final OnClickListener listener) {
        // A null listener returns early, so neither the stored flag nor any listener is applied.
        if (listener == null) {
            return;
        }
        // Passes the flag stored by setClickable on to the View itself.
        super.setClickable(clickEnabled);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    public void setVoteTxt(String content) {
        voteText.setText(content);
    }
}
