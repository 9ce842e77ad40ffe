/*
 * Subclasses put click handling in onSafeClick, and onClick drops clicks that arrive too soon
 * after the last accepted one.
 */
package app.util3;

import android.view.View;

import java.util.Calendar;

/**
 * 防止重复点击实现的监听事件，两次单击间隔1秒
 */
public abstract class ThrottledClickListener implements View.OnClickListener {

    public static final int CLICK_INTERVAL_MS = 1000;

    public long lastClickTime = 0;

    public abstract void onSafeClick(View v);

    @Override
    public void onClick(View v) {
        long currentClickTime = Calendar.getInstance().getTimeInMillis();
        // Strict comparison: a click exactly 1000 ms later is dropped, and rejected clicks leave
        // lastClickTime unchanged.
        if (currentClickTime - lastClickTime > CLICK_INTERVAL_MS) {
            lastClickTime = currentClickTime;
            onSafeClick(v);
        }
    }

}
