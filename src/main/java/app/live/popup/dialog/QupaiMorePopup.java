/*
 * Full-screen popup whose content view comes from outside through bindContentView, which also sets
 * up the window. A touch that ends outside the view with id main_view dismisses it. It can show at
 * the bottom of the anchor's window with the default animation, or at a given gravity; for
 * Gravity.RIGHT it waits 400 ms and uses a side animation.
 */
package app.live.popup.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.teltaria.zhanqiAndroid.R;

public class QupaiMorePopup extends PopupWindow {
    public Activity activity;
    public Context context;
    public RecyclerView recyclerView;
    public View contentView;
    public View anchorView;
    /**
     * The activity's requested screen orientation, recorded at construction.
     */
    public int originalOrientation;

    public QupaiMorePopup(Activity activity, View anchor) {
        super(activity);
        this.activity = activity;
        originalOrientation = activity.getRequestedOrientation();
        this.anchorView = anchor;
        context = activity;
    }

    private void createContentView() {
        contentView = View.inflate(activity, R.layout.popup_window_qupai_more, null);
    }

    private void initWindow() {
        float density = activity.getResources().getDisplayMetrics().density;
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Lets the window extend past the screen bounds instead of being clamped inside them.
        setClippingEnabled(false);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Without a main_view there are no bounds to test against, so no outside-tap listener is
        // installed and touches reach the content as usual.
        if (contentView != null && contentView.findViewById(R.id.main_view) != null) {
            contentView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    //获取弹出窗口的main_view的高度、宽度以及距离左边、上边位置
                    int height = contentView.findViewById(R.id.main_view).getTop();
                    int left = contentView.findViewById(R.id.main_view).getLeft();
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    int width = contentView.findViewById(R.id.main_view).getWidth();
                    int mainViewHeight = contentView.findViewById(R.id.main_view).getHeight();
                    Rect rect = new Rect(left, height, left + width, height + mainViewHeight);
                    // Only a finger-up outside main_view dismisses; a touch exactly on its border
                    // counts as outside. All events are consumed.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (!isPointInRect(x, y, rect)) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
        }
    }

    private void initRecyclerView() {
        // Needs contentView to contain recycler_view; the cross-fade is turned off so updated rows
        // do not flicker.
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Must be called before any show method, because initWindow installs this view as the window
     * content; calling it again replaces both the content and the listener.
     */
    public void bindContentView(View contentView) {
        this.contentView = contentView;
        initWindow();
    }

    /**
     * 判断点坐标是否在矩形内
     */
    private boolean isPointInRect(int x, int y, Rect rect) {
        // Strict comparisons: with top 200 and height 300, y of 200 or 500 is outside and 350 is
        // inside.
        if (x > rect.left && x < rect.left + rect.width() && y > rect.top && y < rect.top + rect.height()) {
            return true;
        }
        return false;
    }

    public void showAtBottom() {
        // In PopupWindow, -1 selects the platform's default animation, while 0 would turn
        // animation off.
        setAnimationStyle(-1);
        View view = contentView;
        if (view != null) {
            PopupViewHelper.prepare(view);
        }
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    public void showAtGravity(final int gravity) {
        // For Gravity.RIGHT, show only after 400 ms with the side animation
        if (gravity == Gravity.RIGHT) {
            // Posted to the anchor with a delay and the method returns at once, so isShowing stays
            // false for these 400 ms.
            anchorView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setAnimationStyle(R.style.fvs_animation);
                    showAtLocation(anchorView, gravity, 0, 0);
                }
            }, 400);
            return;
        }
        // This immediate show runs for every gravity except RIGHT.
        showAtLocation(anchorView, gravity, 0, 0);
    }
}
