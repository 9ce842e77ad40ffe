/*
 * Builds an overlay for users who are not logged in: a vertical grey gradient, a bordered login
 * button and two centred grey hint lines, all placed at fixed offsets multiplied by the inherited
 * scale. Taps on the button and on a red span in the second hint line both go to the one listener
 * stored by setOnLoginClickListener. The second hint line stays empty until that setter runs, and
 * the setter needs tipView, which the constructor creates.
 */
package cn.com.norvarex.common.widget.shop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.norvarex.common.widget.shop.base.BaseTagView;

public class UnLoginLayout extends BaseTagView {

    private static final String LOGIN_BTN_TEST = "去登录";
    /**
     * Read at tap time by the button, so a listener set after construction still works; while it
     * is null, button taps do nothing.
     */
    private View.OnClickListener mOnClickListener;
    private TextView tipView;

    public UnLoginLayout(Context context) {
        super(context);
        setBackground();
        initLoginBtn(context);
        initTextView(context);
        // Consume clicks so they do not pass through to views underneath
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public void setOnLoginClickListener(View.OnClickListener listener) {
        this.mOnClickListener = listener;
        // The span from 5 to 9 is end-exclusive, so it covers indices 5 to 8, the four characters
        // between the two spaces.
        SpannableString spanStr = new SpannableString("你将进入 竖屏观看 哦");
        // The span keeps the listener it is given here, so calling this setter again builds a
        // fresh span that uses the newest listener.
        spanStr.setSpan(new ClickSpan(mOnClickListener), 5, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipView.setText(spanStr);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan.
        tipView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setBackground() {
        int[] colors = new int[]{Color.parseColor("#454545"), Color.parseColor("#2E2E2E")};
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        setBackgroundDrawable(drawable);
    }

    private void initLoginBtn(Context context) {
        TextView loginView = new TextView(context);
        loginView.setText(LOGIN_BTN_TEST);
        loginView.setTextColor(Color.parseColor("#DDDDDD"));
        loginView.setTextSize(12);
        loginView.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setStroke(NorvarexUIUtil.dpToPx(context, 1.0F), Color.parseColor("#5C5C5C"));
        bg.setColor(Color.parseColor("#272727"));
        bg.setCornerRadius(NorvarexUIUtil.dpToPx(context, 1.0F));
        loginView.setBackgroundDrawable(bg);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each size is units times scale, cut down by the int cast; at scale 1.5 the button is 192
        // by 52 px (52.5 truncated), with a top margin of 213 and a left margin of 55.
        layoutParams.width = ((int) (scale * 128));
        layoutParams.height = ((int) (scale * 35));
        layoutParams.topMargin = ((int) (scale * 142));
        layoutParams.leftMargin = ((int) (scale * 37));
        loginView.setClickable(true);
        loginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
            }
        });
        addView(loginView, layoutParams);
    }

    private void initTextView(Context context) {
        TextView tipSelect = new TextView(context);

        tipSelect.setTextSize(10);
        tipSelect.setClickable(true);
        tipSelect.setText("选择 去登录");
        tipSelect.setTextColor(Color.parseColor("#919191"));
        tipSelect.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams lpSelect = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        // The button spans 142 to 177 units from the top, so this line begins 12 units below it
        // and the next line at 209. At 200 units wide with no left margin, its centre is at 100,
        // close to the button's centre at 37 + 64 = 101.
        lpSelect.height = ((int) (16 * scale));
        lpSelect.width = ((int) (200 * scale));
        lpSelect.topMargin = ((int) (189 * scale));

        tipView = new TextView(context);
        tipView.setTextSize(10);
        tipView.setTextColor(Color.parseColor("#919191"));
        // A transparent highlight hides the background that LinkMovementMethod paints behind a
        // pressed span.
        tipView.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tipView.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams lpLook = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        lpLook.height = ((int) (16 * scale));
        lpLook.width = ((int) (200 * scale));
        lpLook.topMargin = ((int) (209 * scale));
        addView(tipSelect, lpSelect);
        addView(tipView, lpLook);

    }

    private class ClickSpan extends ClickableSpan {

        private final View.OnClickListener listener;

        public ClickSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) {
                listener.onClick(widget);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Overriding updateDrawState without calling super keeps ClickableSpan's default
            // underline and link colour off, so the span is only recoloured.
            ds.setColor(Color.parseColor("#E9595E"));
        }
    }

}
