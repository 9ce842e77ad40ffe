package cn.com.dalsano.zalrivik.norvarex.view.anchor;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a pressed grid cell dimmed until the finger lifts; the grid still handles the touch.
 */
public class GridItemTouchListener implements View.OnTouchListener {

    private static final float PRESSED_ALPHA = 0.6f;
    private final View itemView;

    public GridItemTouchListener(Context context, View itemView) {
        this.itemView = itemView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                itemView.setAlpha(PRESSED_ALPHA);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                itemView.setAlpha(1f);
                break;
            default:
                break;
        }
        return false;
    }
}
