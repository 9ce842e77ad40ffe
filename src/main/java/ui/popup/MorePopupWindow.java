/*
 * Full-screen popup window that shows a content view over an activity and closes when a touch is
 * released outside that view's main_view. The view given to the constructor serves only as the
 * anchor for showing. The content arrives through updateContentView, which also sets size, focus
 * and the outside-touch handler, so it has to run before either show method.
 */
package ui.popup;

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

public class MorePopupWindow extends PopupWindow {
    private View contentView;
    private View anchorView;
    private RecyclerView recyclerView;
    private Context context;
    private Activity activity;
    private int originalOrientation;

    public MorePopupWindow(Activity activity, View contentView) {
        super(activity);
        this.activity = activity;
        originalOrientation = activity.getRequestedOrientation();
        this.anchorView = contentView;
        this.context = activity;
    }

    private void setupWindow() {
        final float density = activity.getResources().getDisplayMetrics().density;

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Clipping is off so the window may extend past the screen edges. The transparent
        // background leaves the area around main_view see-through.
        setClippingEnabled(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The handler is installed only when the content contains a main_view. Its bounds are read
        // again on each touch from main_view's position in its parent, so later layout changes are
        // taken into account.
        if (contentView != null && contentView.findViewById(R.id.main_view) != null) {
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int height = contentView.findViewById(R.id.main_view).getTop();
                    int left = contentView.findViewById(R.id.main_view).getLeft();
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    int width = contentView.findViewById(R.id.main_view).getWidth();
                    int height2 = contentView.findViewById(R.id.main_view).getHeight();
                    Rect popRect = new Rect(left, height, left + width, height + height2);
                    // Only an ACTION_UP outside the rect dismisses the popup, while the listener
                    // consumes every event it receives.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (!isPointInside(x, y, popRect)) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
        }
    }

    public void updateContentView(View contentView) {
        this.contentView = contentView;
        setupWindow();
    }

    public void showAtBottom() {
        setAnimationStyle(-1);
        if (contentView != null) {
            ViewUtils.fitContent(contentView);
        }
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Right gravity waits 400 ms on the anchor's queue and then shows with fvs_animation; any
     * other gravity shows at once with the animation style already set.
     */
    public void showAt(final int gravity) {
        if (gravity == Gravity.RIGHT) {
            anchorView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setAnimationStyle(R.style.fvs_animation);
                    showAtLocation(anchorView, gravity, 0, 0);
                }
            }, 400);
        } else {
            showAtLocation(anchorView, gravity, 0, 0);
        }
    }

    //判断触屏的位置是否在popView以内
    private boolean isPointInside(int x, int y, Rect rect) {
        if (x > rect.left && x < (rect.left + rect.width())) {
            return y > rect.top && y < rect.top + rect.height();
        } else {
            return false;
        }
    }

    private void inflateContentView() {
        contentView = View.inflate(activity, R.layout.popup_window_qupai_more, null);
    }

    /**
     * contentView must be inflated first; turning off change animations keeps updated rows from
     * cross-fading.
     */
    private void initRecyclerView() {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
    }
}
