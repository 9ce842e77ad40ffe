/*
 * Builds a full-screen notice dialog entirely in code: a dark radial backdrop, a centred rounded
 * panel holding one fixed message chosen by NoticeType, and a row of zero, one or two
 * gradient-styled buttons. The constructor stores the context, listener and message, then calls
 * buildContent, which creates rootLayout, paints it through applyRadialBackground, then creates
 * messageContainer and styles it through applyContainerBackground before adding the text and
 * button row. Every button gets the same click listener, so the caller tells buttons apart by
 * their view ids. Exceptions during building are caught and dropped, so a failure leaves the
 * dialog with whatever content was built so far.
 */
package com.nordaza.ads.video.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import lib.sdk.common.util.device.ScreenInfo;

public class NoticeDialog extends Dialog {
    /**
     * Translucent-to-opaque black pair used as the two stops of the backdrop's radial gradient.
     */
    private final int[] backgroundGradientColors = {Color.parseColor("#88000000"), Color.parseColor("#FF000000")};
    /**
     * Top-to-bottom fill for the emphasised button; static, so every dialog shares this array.
     */
    private static int[] redGradientColors = {Color.parseColor("#FFD32F2F"), Color.parseColor("#FFC62828")};
    private static int[] grayGradientColors = {Color.parseColor("#FFE0E0E0"), Color.parseColor("#FFB0BEC5")};
    /**
     * Selects both the message text in buildContent and which button layout is built;
     * NET_UNAVAILABLE gets a message but no button.
     */
    public static enum NoticeType {EXIT_NOTICE, NET_UNAVAILABLE, NET_NOT_WIFI, NO_VIDEO_TRY_TOMORROW, NO_VIDEO_NOW, ERROR_LOAD_VIDEO, ERROR_DOWNLOAD_APP, DOWNLOAD_APP_NOTICE, ERROR_PLAYING}
    private Context context;
    /**
     * Passed to the Dialog super constructor, which runs before any field of this instance is
     * assigned.
     */
    private static int dialogTheme = android.R.style.Theme_Translucent_NoTitleBar;

    private RelativeLayout rootLayout;

    private RelativeLayout messageContainer;
    private final int textColor = Color.parseColor("#FF616161");
    /**
     * Raw pixel radii, eight values for the four corners as x/y pairs, so corners look smaller on
     * denser screens.
     */
    private static float[] largeCornerRadii = {15, 15, 15, 15, 15, 15, 15, 15};
    private static float[] smallCornerRadii = {10, 10, 10, 10, 10, 10, 10, 10};
    private String message = "";
    /**
     * Left null for NET_UNAVAILABLE, since that type builds no button.
     */
    private Button mainButton = null;
    private View.OnClickListener clickListener;

    public NoticeDialog(Context context, NoticeType type, String message, View.OnClickListener clickListener) {
        // Any exception from building is swallowed here, so construction never fails because of
        // layout errors.
        super(context, dialogTheme);
        try {
            this.context = context;
            this.clickListener = clickListener;
            this.message = message;
            buildContent(type);
        } catch (Exception e) {
        }
    }

    private int dpToPx(float dpValue) {
        // Converts dp to pixels and truncates toward zero; at density 2.0, 20dp gives 40px, and at
        // density 1.5, 1dp gives 1.5 which truncates to 1px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, this.context.getResources().getDisplayMetrics());
    }

    private void buildContent(NoticeType type) {
        try {
            int winWidth = 0;
            int winHeight = 0;
            ScreenInfo screenInfo = ScreenInfo.getInstance(context);
            try {
                // Round-tripping through a string leaves the value unchanged; if either call
                // throws, the size stays 0 and later widths derive from 0.
                winWidth = Integer.parseInt(Integer.toString(screenInfo.getScreenWidth()));
                winHeight = Integer.parseInt(Integer.toString(screenInfo.getScreenHeight()));
            } catch (Throwable e) {
                e.printStackTrace();
            }
            rootLayout= new RelativeLayout(context);
            // Must run after rootLayout is assigned, because applyRadialBackground skips setting
            // the background while rootLayout is null.
            applyRadialBackground();
            setContentView(rootLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

            int maxContentWidth = 0;
            // Portrait takes 80% of the screen width, e.g. 1080px wide gives 864px; otherwise half
            // the screen height, e.g. 1080px high gives 540px.
            if(this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                maxContentWidth = (int)(winWidth * 0.8);
            else
                maxContentWidth = (int)(winHeight * 0.5);

            messageContainer = new RelativeLayout(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(maxContentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            // messageContainer is already assigned here, which the null check in
            // applyContainerBackground needs in order to apply the panel colour.
            applyContainerBackground();
            rootLayout.addView(messageContainer, layoutParams);

            TextView textView = new TextView(context);
            // This id is the anchor for the BELOW rule on the button row, so changing it requires
            // changing that rule too.
            textView.setId(1965);
            textView.setTextSize(18.0f);
            textView.setTextColor(textColor);
            textView.setEms(11);
            textView.setLineSpacing(0f, 1.5f);
            switch (type) {
                case EXIT_NOTICE:
                    // Replacing null with an empty string keeps the word null out of the
                    // concatenated text; only this type shows the caller's message.
                    if(message == null) message = "";
                    textView.setText(message+" \n"+"确定要退出吗？");
                    break;
                case NET_UNAVAILABLE:
                    textView.setText("您当前无可用网络！\n"+"不能正常播放！");
                    break;
                case NET_NOT_WIFI:
                    textView.setText("当前网络在非WiFi状态下，播放有流量损耗");
                    break;
                case NO_VIDEO_TRY_TOMORROW:
                    textView.setText("今天已无可播放视频！\n"+"请明天再试。");
                    break;
                case NO_VIDEO_NOW:
                    textView.setText("暂时无可播放视频！\n"+"请稍后再试。");
                    break;
                case ERROR_LOAD_VIDEO:
                    textView.setText("加载视频错误！\n"+"请稍后再试。");
                    break;
                case ERROR_DOWNLOAD_APP:
                    textView.setText("安装包下载有误\n");
                    break;
                case ERROR_PLAYING:
                    textView.setText("视频播放时有错误\n");
                    break;
                case DOWNLOAD_APP_NOTICE:
                    textView.setText("确定要下载吗？\n");
                    break;
            }
            textView.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = dpToPx(20.0f);
            params.leftMargin = dpToPx(20.0f);
            params.rightMargin = dpToPx(20.0f);
            // The 20dp side margins apply inside the panel, so the text never touches its rounded
            // edges.
            messageContainer.addView(textView, params);

            int buttonPadding = dpToPx(4.0f);
            LinearLayout buttonLayout = new LinearLayout(context);
            buttonLayout.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
            buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
            buttonLayout.setGravity(Gravity.CENTER);

            // NET_UNAVAILABLE shows no buttons
            switch (type){
                // Two-button types; the right-hand variable's button is added to the row first, so
                // it appears on the left.
                case EXIT_NOTICE:
                case NET_NOT_WIFI:
                case DOWNLOAD_APP_NOTICE:
                    mainButton = new Button(context, null, android.R.attr.buttonStyleInset);
                    switch (type){
                        case DOWNLOAD_APP_NOTICE:
                            // Distinct ids per type and per button let the shared listener
                            // identify which choice was pressed.
                            mainButton.setId(1050541);
                            mainButton.setText("取消");
                            break;
                        default:
                            mainButton.setId(1049773);
                            mainButton.setText("退出");
                            break;
                    }
                    mainButton.setTextSize(16.0f);
                    mainButton.setTextColor(textColor);
                    // Gray fill with the dark text colour marks this as the secondary action; the
                    // other button uses red with white text.
                    styleButton(mainButton, grayGradientColors);
                    if(clickListener != null){
                        mainButton.setOnClickListener(clickListener);
                    }
                    Button buttonRight = new Button(context, null, android.R.attr.buttonStyleInset);
                    switch (type) {
                        case EXIT_NOTICE:
                            buttonRight.setId(1050029);
                            buttonRight.setText("继续");
                            break;
                        case DOWNLOAD_APP_NOTICE:
                            buttonRight.setId(1050797);
                            buttonRight.setText("确定");
                            break;
                        // Reached only for NET_NOT_WIFI, so that button keeps the default no-id
                        // value while sharing the same listener.
                        default:
                            buttonRight.setText("继续");
                            break;
                    }
                    buttonRight.setTextSize(16.0f);
                    buttonRight.setTextColor(Color.WHITE);
                    styleButton(buttonRight, redGradientColors);
                    if(clickListener != null){
                        buttonRight.setOnClickListener(clickListener);
                    }
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dpToPx(40.0f));
                    // This right margin on the first child is what separates the two buttons.
                    lp.rightMargin = dpToPx(20.0f);
                    lp.gravity = Gravity.CENTER;
                    buttonRight.setLayoutParams(lp);
                    buttonLayout.addView(buttonRight);
                    lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dpToPx(40.0f));
                    lp.gravity = Gravity.CENTER;
                    mainButton.setLayoutParams(lp);
                    buttonLayout.addView(mainButton);
                    break;
                // Single-button types show one red button with a fixed confirm label and one id
                // shared by all five types.
                case NO_VIDEO_TRY_TOMORROW:
                case NO_VIDEO_NOW:
                case ERROR_LOAD_VIDEO:
                case ERROR_DOWNLOAD_APP:
                case ERROR_PLAYING:
                    mainButton = new Button(context, null, android.R.attr.buttonStyleInset);
                    mainButton.setId(1049005);
                    mainButton.setTextSize(16.0f);
                    mainButton.setText("确定");
                    mainButton.setTextColor(Color.WHITE);
                    styleButton(mainButton, redGradientColors);
                    if(clickListener != null){
                        mainButton.setOnClickListener(clickListener);
                    }
                    LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dpToPx(40.0f));
                    lp1.gravity = Gravity.CENTER;
                    mainButton.setLayoutParams(lp1);
                    lp1.gravity = Gravity.CENTER;
                    buttonLayout.setGravity(Gravity.CENTER);
                    buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
                    buttonLayout.addView(mainButton, lp1);
                    break;
            }

            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            // Places the button row under the view with id 1965, the message text, inside the
            // panel.
            layoutParams.addRule(RelativeLayout.BELOW, 1965);
            layoutParams.topMargin = dpToPx(10.0f);
            // Bottom padding on the panel keeps the button row 20dp off its lower edge.
            messageContainer.setPadding(0, 0, 0, dpToPx(20.0f));
            messageContainer.addView(buttonLayout, layoutParams);

        }catch (Exception e){
        }
    }

    private void applyContainerBackground() {
        try {
            int oneDp = dpToPx(1.0f);
            // Below API 14 nothing is set, so the panel keeps no background of its own.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

                ShapeDrawable bgDrawable = new ShapeDrawable(new RoundRectShape(largeCornerRadii, null, null));
                bgDrawable.getPaint().setColor(Color.parseColor("#FFE8EAF6"));
                ShapeDrawable shadowDrawable = new ShapeDrawable(new RoundRectShape(largeCornerRadii, null, null));

                shadowDrawable.getPaint().setColor(Color.WHITE);
                // One-dp padding on the white layer would inset the layers above it inside a
                // LayerDrawable.
                shadowDrawable.setPadding(oneDp, oneDp, oneDp, oneDp);
                ShapeDrawable edgeDrawable = new ShapeDrawable(new RoundRectShape(largeCornerRadii, null, null));
                edgeDrawable.getPaint().setColor(Color.parseColor("#60000000"));
                // Two dp of bottom padding would let this darker layer show beneath the upper
                // layers as a bottom edge.
                edgeDrawable.setPadding(0, 0, 0, dpToPx(2.0f));

                // The layered drawable is built but only the plain background is applied
                LayerDrawable layerDrawable = new LayerDrawable((new Drawable[]{edgeDrawable, shadowDrawable, bgDrawable}));
                if(messageContainer != null)
                    try {
                        messageContainer.setBackgroundDrawable(bgDrawable);
                    } catch (Throwable e1) {
                        messageContainer.setBackgroundDrawable(bgDrawable);
                    }

            }
        } catch (Exception e) {
        }
    }

    /**
     * Public and reads rootLayout, so calling it before buildContent has created the layout builds
     * the gradient but applies nothing.
     */
    public void applyRadialBackground() {
        boolean isLandscape = false;
        int winWidth = 0;
        int winHeight = 0;
        ScreenInfo screenInfo = ScreenInfo.getInstance(context);
        try {
            winWidth = Integer.parseInt(Integer.toString(screenInfo.getScreenWidth()));
            winHeight = Integer.parseInt(Integer.toString(screenInfo.getScreenHeight()));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Only an explicit landscape orientation switches the centre; any other value uses the
        // portrait branch.
        if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
        }
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        RadialGradient radialGradient;
        if(isLandscape){
            // Radius is seven eighths of the width, e.g. 1080px gives 945px; with a width of 0 the
            // radius is 0, RadialGradient throws, and buildContent's catch stops building the
            // dialog.
            radialGradient = new RadialGradient(winHeight / 2, winWidth / 2,
                    winWidth * 7 / 8, backgroundGradientColors, new float[]{0.5f, 0.5f}, Shader.TileMode.CLAMP);
        }else {
            // Both stop positions are 0.5, so colour changes sharply from translucent to opaque
            // black at half the radius instead of blending.
            radialGradient = new RadialGradient(winWidth / 2, winHeight / 2,
                    winWidth * 7 / 8, backgroundGradientColors, new float[]{0.5f, 0.5f}, Shader.TileMode.CLAMP);
        }

        // A ShapeDrawable with no shape fills its whole bounds, so the shader covers the entire
        // dialog area.
        shapeDrawable.getPaint().setShader(radialGradient);
        if(rootLayout != null) {
            try {
                rootLayout.setBackgroundDrawable(shapeDrawable);
            } catch (Exception e1) {
                rootLayout.setBackgroundDrawable(shapeDrawable);
            }
        }
    }

    /**
     * Replaces the button style's own background, so the gradient and 10px corners set how the
     * button looks.
     */
    public void styleButton(Button button, int[] colors) {
        try {
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable.setCornerRadii(smallCornerRadii);
            // Vertical padding is zero because the row's layout params fix the button height at
            // 40dp.
            button.setPadding(dpToPx(20.0f), 0, dpToPx(20.0f), 0);
            try {
                button.setBackgroundDrawable(gradientDrawable);
            } catch (Exception e1) {
                button.setBackgroundDrawable(gradientDrawable);
            }
        } catch (Exception e) {
        }
    }

}
