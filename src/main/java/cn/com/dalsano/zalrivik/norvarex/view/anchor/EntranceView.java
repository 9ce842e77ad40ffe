/*
 * Floating, draggable panel with the "all" and "common" entrance tiles stacked vertically, on a
 * translucent rounded background, first placed at the right edge and vertically centred. It
 * intercepts every touch from its tiles and handles the gesture itself. A drag moves it within the
 * screen and stores the new position as left and top margins. A release without movement becomes a
 * click on the upper or lower tile, depending on where the finger lifted. Each tile click first
 * notifies the close listener, then that tile's own listener.
 */
package cn.com.dalsano.zalrivik.norvarex.view.anchor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.com.dalsano.zalrivik.norvarex.bean.AnchorBean;
import cn.com.norvarex.common.interf.OnCloseListener;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

public class EntranceView extends FrameLayout {
    /**
     * Set by setParams, which the constructor calls before initListView so the list gets these
     * sizes.
     */
    private int height = 0, width = 0;
    private LinearLayout listView;
    private FrameLayout.LayoutParams listViarams;
    private FrameLayout.LayoutParams rootParams;
    private EntranceItemView allView, commonView;
    private OnClickListener onClickAllListener;
    private OnClickListener onClickCommonListener;
    private OnCloseListener closeListener;

    private int lastX = 0;
    private int lastY = 0;
    /**
     * Kept equal to rootParams' left and top margins after every move and release.
     */
    protected int lastLeftMargin = 0;
    protected int lastTopMargin = 0;
    /**
     * Any ACTION_MOVE, however small, marks the gesture as a drag, and then no click is sent on
     * release.
     */
    private boolean isMoving = false;
    private Context context;
    private AnchorBean anchorBean;

    public EntranceView(Context context) {
        super(context);
        this.context = context;
        setParams();
        setRoundCorner();
        initListView();
    }

    public void setData(AnchorBean anchorBean) {
        this.anchorBean = anchorBean;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The tiles never receive touches directly; their clicks come only from doClick in
        // onTouchEvent.
        return true;
    }

    private void initListView() {
        listView = new LinearLayout(context);
        listView.setOrientation(LinearLayout.VERTICAL);
        listViarams = new FrameLayout.LayoutParams(width, height);
        listView.setLayoutParams(listViarams);
        initAllView();
        initCommonView();
        addView(listView);
    }

    public void setOnClickAllListener(OnClickListener listener) {
        this.onClickAllListener = listener;
    }

    private void close() {
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    private void initAllView() {
        allView = new EntranceItemView(context, EntranceItemView.ALL_TYPE);
        allView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // close runs before the caller's listener, so the close listener is notified
                // first.
                close();
                if (onClickAllListener != null) {
                    onClickAllListener.onClick(v);
                }
            }
        });
        listView.addView(allView);
    }

    public void setClickCommonListener(OnClickListener listener) {
        this.onClickCommonListener = listener;
    }

    private void initCommonView() {
        commonView = new EntranceItemView(context, EntranceItemView.COMMON_TYPE);
        commonView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
                if (onClickCommonListener != null) {
                    onClickCommonListener.onClick(v);
                }
            }
        });
        listView.addView(commonView);
    }

    private void setParams() {
        width = NorvarexUIUtil.dpToPx(context, 51);
        height = NorvarexUIUtil.dpToPx(context, 132);
        rootParams = new FrameLayout.LayoutParams(width, height);
        // Used only until the first touch; touch down switches the gravity to START|TOP.
        rootParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        rootParams.rightMargin = NorvarexUIUtil.dpToPx(context, 13);
        setLayoutParams(rootParams);
    }

    private void setRoundCorner() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#162433"));
        // 255 * 0.7 = 178.5, which the cast truncates to 178.
        drawable.setAlpha((int) (255 * 0.7));
        drawable.setCornerRadius(NorvarexUIUtil.dpToPx(context, 5));
        setBackgroundDrawable(drawable);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isMoving = false;
                // After this, the left and top margins written on move and release fully set the
                // position in the next layout pass.
                rootParams.gravity = Gravity.START | Gravity.TOP;
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                isMoving = true;
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;
                int left = getLeft() + dx;
                int top = getTop() + dy;
                int right = getRight() + dx;
                int bottom = getBottom() + dy;
                // Keep the view inside the screen bounds
                if (left < 0) {
                    left = 0;
                    right = left + getWidth();
                }
                // The bounds are the full screen size from the utility, measured from (0, 0).
                int W = NorvarexUIUtil.getScreenWidth(context);
                int H = NorvarexUIUtil.getScreenHeight(context);
                if (right > W) {
                    right = W;
                    left = right - getWidth();
                }
                if (top < 0) {
                    top = 0;
                    bottom = top + getHeight();
                }
                if (bottom > H) {
                    bottom = H;
                    top = bottom - getHeight();
                }
                // layout moves the view at once for feedback; the margins written next make a
                // later layout pass keep the same position.
                layout(left, top, right, bottom);
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                lastLeftMargin = getLeft();
                lastTopMargin = getTop();
                rootParams.leftMargin = lastLeftMargin;
                rootParams.topMargin = lastTopMargin;
                setLayoutParams(rootParams);
                break;

            case MotionEvent.ACTION_UP:
                lastLeftMargin = getLeft();
                lastTopMargin = getTop();
                rootParams.leftMargin = lastLeftMargin;
                rootParams.topMargin = lastTopMargin;
                setLayoutParams(rootParams);
                // A tap without dragging clicks the upper or lower item
                if (event.getY() <= getHeight() / 2) {
                    // After a drag this passes false, which fires nothing and leaves the tile not
                    // clickable until a later tap passes true.
                    allView.doClick(!isMoving);
                } else {
                    commonView.doClick(!isMoving);
                }
                isMoving = false;
                break;
        }
        // Every event is consumed, so this view receives the whole gesture from down to up.
        return true;
    }

}
