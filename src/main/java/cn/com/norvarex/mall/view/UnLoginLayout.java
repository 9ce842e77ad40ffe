/*
 * Shows a logged-out prompt: a gradient background, a login button, and two lines of hint text,
 * one of which contains a tappable link. The host registers a single listener through
 * `setOnLoginClickListener`. Both the button and the link span call that listener, and that call
 * also writes the hint text. The root view takes every tap that reaches it, so the prompt stops
 * clicks from falling through to views underneath.
 */
package cn.com.norvarex.mall.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.norvarex.common.utils.NorvarexUIUtil;

/**
 * All sizes and margins are design units multiplied by the inherited `scale` field.
 */
public class UnLoginLayout extends BaseTagView {

    private static final String loginLabel = "去登录";

    /**
     * Read at click time by the button, so a listener set after construction still takes effect.
     */
    private OnClickListener loginClickListener;


    private TextView hintText;


    /**
     * Builds the background, the button and then the hint views. `hintText` exists once the
     * constructor returns, which `setOnLoginClickListener` relies on.
     */
    public UnLoginLayout(Context context) {
        super(context);
        applyGradientBackground();
        createLoginButton(context);
        createHintViews(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //消费点击事件，防止传递到父视图
            }
        });
    }


    /**
     * Builds the login button: a text view 128×35 scaled units with a 1 dp outline and 1 dp
     * corners, placed 142 units down and 37 units from the start. The WRAP_CONTENT values passed
     * to the layout params are replaced by fixed sizes straight after.
     */
    private void createLoginButton(Context context) {
        TextView tvLogin = new TextView(context);
        tvLogin.setText(loginLabel);
        tvLogin.setTextColor(Color.parseColor("#DDDDDD"));
        tvLogin.setTextSize(12f);
        tvLogin.setGravity(Gravity.CENTER);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(NorvarexUIUtil.dpToPx(context, 1), Color.parseColor("#5C5C5C"));
        gradientDrawable.setColor(Color.parseColor("#272727"));
        gradientDrawable.setCornerRadius(NorvarexUIUtil.dpToPx(context, 1));
        tvLogin.setBackgroundDrawable(gradientDrawable);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = (int) (128 * scale);
        params.height = (int) (35 * scale);
        params.topMargin = (int) (142 * scale);
        params.leftMargin = (int) (37 * scale);
        tvLogin.setClickable(true);
        tvLogin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginClickListener != null) {
                    loginClickListener.onClick(v);
                }
            }
        });
        addView(tvLogin, params);
    }

    /**
     * Places two 200-unit-wide, 16-unit-tall lines at 189 and 209 scaled units down. The first
     * ends at 205, leaving a 4-unit gap before the second.
     */
    private void createHintViews(Context context) {
        TextView loginTxt = new TextView(context);
        loginTxt.setTextSize(10f);
        // Marked clickable with no listener, so it takes taps on itself without acting on them.
        loginTxt.setClickable(true);
        loginTxt.setText("选择 去登录");
        loginTxt.setTextColor(Color.parseColor("#919191"));
        loginTxt.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.height = (int) (16 * scale);
        params.width = (int) (200 * scale);
        params.topMargin = (int) (189 * scale);

        hintText = new TextView(context);
        hintText.setTextSize(10f);
        hintText.setTextColor(Color.parseColor("#919191"));
        // A transparent highlight keeps the pressed link from drawing a coloured background.
        hintText.setHighlightColor(getResources().getColor(android.R.color.transparent));
        hintText.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hintParams.height = (int) (16 * scale);
        hintParams.width = (int) (200 * scale);
        hintParams.topMargin = (int) (209 * scale);
        addView(loginTxt, params);
        addView(hintText, hintParams);
    }

    /**
     * Fills the background with a two-colour gradient running from top to bottom.
     */
    private void applyGradientBackground() {
        int[] colors = new int[]{Color.parseColor("#454545"), Color.parseColor("#2E2E2E")};
        setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors));
    }

    /**
     * Stores the listener for the button and builds a new clickable span around it. Until this is
     * called, `hintText` shows no text. Each later call replaces the text with a new span bound to
     * the newer listener.
     */
    public void setOnLoginClickListener(OnClickListener listener) {
        this.loginClickListener = listener;
        // This local string shadows the class's `loginLabel` constant, which the button uses.
        String loginLabel = "你将进入 竖屏观看 哦";
        SpannableString spannableString = new SpannableString(loginLabel);
        // Indices 5 to 9, end-exclusive, cover the four characters between the two spaces. In this
        // string those are positions 5, 6, 7 and 8.
        spannableString.setSpan(new ClickableLinkSpan(loginClickListener), 5, 9, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        hintText.setText(spannableString);
        // A ClickableSpan only gets taps when the TextView uses a link movement method.
        hintText.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * A span that forwards link taps to the listener it captured, and does nothing when that
     * listener is null.
     */
    public class ClickableLinkSpan extends ClickableSpan {

        private final OnClickListener listener;

        public ClickableLinkSpan(OnClickListener listener) {
            super();
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            if (this.listener != null) {
                this.listener.onClick(widget);
            }
        }

        /**
         * Sets only the text colour and does not call the parent implementation, so the link is
         * drawn without ClickableSpan's default underline and link colour.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#E9595E"));
        }
    }


}
