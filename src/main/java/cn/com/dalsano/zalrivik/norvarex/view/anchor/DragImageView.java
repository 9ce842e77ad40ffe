/*
 * Image view that turns a touch gesture into step-by-step drag offsets. Each move reports the
 * screen distance since the previous event and then moves the reference point there, and touch up
 * signals the end.
 */
package cn.com.dalsano.zalrivik.norvarex.view.anchor;

import android.content.Context;
import android.view.MotionEvent;

import cn.com.norvarex.common.image.NorvarexImageView;

/**
 * 可拖动的图片
 */

public class DragImageView extends NorvarexImageView {
    private int lastX = 0;
    private int lastY = 0;
    private DragListener dragListener;

    public DragImageView(Context context) {
        super(context);
    }

    protected void setDragListener(DragListener listener) {
        dragListener = listener;
    }

    public interface DragListener {
        void onDraging(int offSetX, int offSetY);

        void onDragEnd();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: down at (100, 200) and a move to (110, 195) report (10, -5); a further
                // move to (115, 195) reports (5, 0).
                int dx = ((int) event.getRawX()) - lastX;
                int dy = ((int) event.getRawY()) - lastY;
                if (dragListener != null) {
                    dragListener.onDraging(dx, dy);
                }
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;

            case MotionEvent.ACTION_UP:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                if (dragListener != null) {
                    dragListener.onDragEnd();
                }
                break;
        }
        // Returning true keeps the whole gesture here; super is never called, so the view's usual
        // click handling does not run.
        return true;
    }

}
