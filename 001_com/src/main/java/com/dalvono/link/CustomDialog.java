package com.dalvono.link;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 自定义对话框
 */
public class CustomDialog extends Dialog {

    /**
     * Shared by every dialog; each Builder resets them, and setContentView copies them into the
     * window.
     */
    static int width, height, offsetX, offsetY;

    public CustomDialog(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(View v) {
        super.setContentView(v);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // With CENTER gravity, x and y shift the window away from the screen centre.
        lp.gravity = Gravity.CENTER;
        lp.width = width;
        lp.height = height;
        lp.x = offsetX;
        lp.y = offsetY;
        lp.dimAmount = 0.6f;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

}
