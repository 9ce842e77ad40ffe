/*
 * Side-panel view: a full-size transparent overlay holding a right-aligned panel whose content is
 * set by addSecondView. Opening notifies the open listener, then waits for the next global layout
 * to measure the panel. It slides the panel in from its own width to 0, shows the overlay and sets
 * isOpen. Tapping the overlay outside the panel closes it: the delete listener is notified, the
 * panel slides back out by the measured width, and when that animation ends the overlay is hidden,
 * the close listener runs and taps are re-enabled. The singleClick flag blocks a second close, and
 * openRightLayout, until the close animation ends.
 */
package cn.com.dalsano.zalrivik.norvarex.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import cn.com.dalsano.zalrivik.norvarex.entry.listeners.OnSideBarViewLinkListener;
import cn.com.norvarex.common.interf.OnCloseListener;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

/**
 * @des 侧边栏 view 封装
 */

public class CloudWindow extends RelativeLayout {

    protected Context mContext;
    protected OnDelIvaListener mCloseIvaListener;
    protected OnOpenIvaListener mOpenIvaListener;
    protected OnVoteClickListener mVoteClickListener;

    private RelativeLayout drawerLayout;
    private RelativeLayout right_layout;
    private ObjectAnimator mSlideViewAnimator;
    protected OnCloseListener closeListener;
    private int mSideWidth;
    /**
     * Set true only inside the layout callback and false at the start of a close. The
     * animation-end handler reads it to tell a finished close from a finished open.
     */
    private boolean isOpen = false;
    /**
     * False from an overlay tap until the close animation ends. openRightLayout checks it, but
     * openLayout called directly does not.
     */
    private boolean singleClick = true;

    protected OnSideBarViewLinkListener onViewClickListener;


    public CloudWindow(Context context) {
        super(context);
        initView(context);
    }

    public CloudWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Overloads rather than overrides View.setOnClickListener, since the parameter type differs.
     * The view's own click handling is unchanged.
     */
    public void setOnClickListener(OnSideBarViewLinkListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }
    public void initView(Context context) {
        this.mContext = context;
        drawerLayout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        drawerLayout.setBackgroundColor(Color.parseColor("#00000000"));
        // Starts INVISIBLE, so the overlay takes no touches until an open makes it visible.
        drawerLayout.setVisibility(View.INVISIBLE);
        drawerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (singleClick) {
                    singleClick = false;
                    closeLayout();
                }
            }
        });

        right_layout = new RelativeLayout(mContext);
        right_layout.setBackgroundColor(Color.parseColor("#00000000"));

        RelativeLayout.LayoutParams side_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The panel's width wraps its content, so the width measured on open equals the content
        // width.
        side_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // swallow clicks so that tapping the side panel does not close the drawer
        right_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        drawerLayout.addView(right_layout, side_params);
        addView(drawerLayout, params);
    }

    public void addSecondView(View customeView, LayoutParams params) {
        // Replaces any previous content. A null view leaves the panel empty.
        right_layout.removeAllViews();
        if (customeView != null) {
            right_layout.addView(customeView, params);
        }
    }

    public void openRightLayout() {
        if (singleClick) {
            openLayout();
        }
    }

    public void openLayout() {
        if (mOpenIvaListener != null) {
            mOpenIvaListener.onOpenIva();
        }
        // The panel's width is not known until layout, so the slide-in is deferred to the listener
        // registered here.
        getLayoutWidth();
    }

    public boolean isType() {
        return isOpen;
    }

    public void closeLayout() {
        if (mCloseIvaListener != null) {
            mCloseIvaListener.onDelIva();
        }
        isOpen = false;
        // Slides from 0 to the width measured at the last open, moving the panel off the right
        // edge. If no open has completed, mSideWidth is 0 and the panel does not move.
        slideview(0, mSideWidth);

    }

    public void slideview(int startWidth, final int endWidth) {
        // translationX moves the panel horizontally. For a panel measured at 240 px, opening
        // animates 240 to 0 and closing animates 0 to 240, each over 500 ms.
        mSlideViewAnimator = ObjectAnimator.ofFloat(right_layout, "translationX", new float[]{startWidth, endWidth});
        mSlideViewAnimator.setDuration(500);
        mSlideViewAnimator.start();
        mSlideViewAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hiding the overlay and re-enabling taps both happen only after a close, whether
                // or not a close listener is set.
                if (!isOpen) {
                    if (closeListener != null) {
                        closeListener.onClose();
                    }
                    singleClick = true;
                    drawerLayout.setVisibility(INVISIBLE);
                }
            }
        });

    }


    public void setCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    private void getLayoutWidth() {
        ViewTreeObserver vto = right_layout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself makes the listener run once per open; otherwise every later
                // layout pass would restart the slide-in.
                right_layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mSideWidth = right_layout.getMeasuredWidth();
                slideview(mSideWidth, 0);
                // The overlay is shown only after the width is known, so it never appears with an
                // unmeasured panel.
                drawerLayout.setVisibility(View.VISIBLE);
                isOpen = true;
            }
        });
    }

    public void setIcon(String url) {

    }

    public void setWindowData(float dp_265, float v) {

    }

    public void setOnOpenIvaListener(OnOpenIvaListener onOpenIvaListener) {
        this.mOpenIvaListener = onOpenIvaListener;
    }

    public void setOnDelIvaListener(OnDelIvaListener onCloseIvaListener) {
        this.mCloseIvaListener = onCloseIvaListener;
    }

    public void setTagId(String broadcaseId) {
    }

    public void setTagId(String broadcaseId, String purl) {
    }

    public void setOnVoteClickListener(OnVoteClickListener voteClickListener) {
        this.mVoteClickListener = voteClickListener;
    }

    public interface OnOpenIvaListener {
        void onOpenIva();
    }

    public interface OnDelIvaListener {
        void onDelIva();
    }

    public interface OnVoteClickListener {
        void onVoteClick(String voteId);
    }

    public void onVoteSuccess() {

    }
}
