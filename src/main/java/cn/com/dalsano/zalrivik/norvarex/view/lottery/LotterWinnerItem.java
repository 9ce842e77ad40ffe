/*
 * Builds one winner label for the lottery barrage: a wrap-content frame holding a single rounded,
 * outlined text pill whose text comes from setUserName.
 */
package cn.com.dalsano.zalrivik.norvarex.view.lottery;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.norvarex.common.utils.NorvarexUIUtil;

public class LotterWinnerItem extends FrameLayout {

    private final Context context;
    private TextView nameText;

    public LotterWinnerItem(Context context) {
        super(context);
        // context is stored before initLayout and addNameText, which build their children with it.
        this.context = context;
        initLayout();
        addNameText();
    }

    private void addIconFrame() {
        FrameLayout iconFrame = new FrameLayout(context);
        int size = NorvarexUIUtil.dpToPx(context, 30);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        addView(iconFrame, params);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(1, 0xFFFAB54B);
        drawable.setCornerRadius(45);
        iconFrame.setBackgroundDrawable(drawable);

    }

    /**
     * The pill is 22 dp tall and one line, with 10 dp side padding, a half-transparent black fill
     * (alpha 0x80), a 1 px outline in the text colour and a 40 px corner radius.
     */
    private void addNameText() {
        nameText = new TextView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                                                              ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                              NorvarexUIUtil.dpToPx(context, 22),
                                                                              Gravity.CENTER_VERTICAL
        );
        nameText.setTextSize(12);
        nameText.setTextColor(0xFFFAB54B);
        nameText.setMaxLines(1);
        nameText.setGravity(Gravity.CENTER);
        nameText.setPadding(NorvarexUIUtil.dpToPx(context, 10), 0, NorvarexUIUtil.dpToPx(context, 10), 0);
        addView(nameText, params);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(1, 0xFFFAB54B);
        drawable.setColor(0x80000000);
        drawable.setCornerRadius(40);
        nameText.setBackgroundDrawable(drawable);
    }


    /**
     * Setting FrameLayout params here lets LotteryBarrageView read them back with getLayoutParams
     * and cast them before adding the item.
     */
    private void initLayout() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                              ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
    }

    /**
     * nameText exists once the constructor has run, so this can be called any time after
     * construction.
     */
    public void setUserName(String userName) {
        nameText.setText(userName);
    }

    public void setUserIcon(String userIcon) {

    }
}
