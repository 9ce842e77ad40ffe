/*
 * GridView that, on every touch down over an item, installs a new GridItemTouchListener on that
 * item's view, and reports touch up to an optional TouchActionUpListener. Long presses on a valid
 * position are forwarded to the listener given to setOnItemLongPressedListener. The constructor
 * registers its own long-click handler, so callers must use that setter;
 * setOnItemLongClickListener would replace the wrapper.
 */
package cn.com.dalsano.zalrivik.norvarex.view.anchor;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.com.norvarex.common.utils.LogUtil;

/**
 * 可以拖拽item的GridView
 */

public class DragGridView extends GridView {
    private OnItemLongClickListener onItemLongClickListener;
    private TouchActionUpListener touchActionUpListener;

    private Context context;

    public DragGridView(Context context) {
        super(context);
        this.context = context;
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                boolean isLongPressed = false;
                if (position != AdapterView.INVALID_POSITION) {
                    if (onItemLongClickListener != null) {
                        // The forwarded listener's return value is ignored; the press counts as
                        // consumed whenever the position is valid.
                        onItemLongClickListener.onItemLongClick(parent, view, position, id);
                    }
                    isLongPressed = true;
                }
                return isLongPressed;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                int position = pointToPosition((int) event.getX(), (int) event.getY());
                if (position != INVALID_POSITION) {//如果点击的position没有超过边界
                    //手指点击的时候，如果点击到空白区域，position可能为-1，会报越界异常
                    GridItemView itemView = (GridItemView) getChildAt(position - getFirstVisiblePosition());
                    // A new listener is set on each touch down, replacing the one from the
                    // previous gesture on that item.
                    itemView.setOnTouchListener(new GridItemTouchListener(getContext(), itemView));
                } else {
                    LogUtil.d("INVALID_POSITION" + "INVALID_POSITION");
                }
                break;

            case MotionEvent.ACTION_UP:
                if (touchActionUpListener != null) {
                    touchActionUpListener.actionUp();
                }
                break;
        }
        // The super call still runs for every event, so the grid's own scrolling, clicks and long
        // presses keep working.
        return super.onTouchEvent(event);
    }

    protected interface TouchActionUpListener {
        void actionUp();
    }

    protected void setTouchActionUpListener(TouchActionUpListener listener) {
        touchActionUpListener = listener;
    }

    protected void setOnItemLongPressedListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }
}
