/*
 * A layout that holds one replaceable card inside a drawer container and slides the card
 * vertically in and out. The drawer fills the layout, is transparent and starts invisible.
 * openVerticalLayout shows the drawer and moves the card from an offset of its own height up to
 * zero. closeVerticalLayout acts only in portrait, and moves the card from zero back down by its
 * height. Each method sets the mSwitch flag before the slide; the animation listener reads it to
 * report onOpen at start when opening, or onShutDown at end when closing, with the identifiers
 * from setWindowStatId.
 */
package cn.com.dalsano.zalrivik.norvarex.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.com.dalsano.zalrivik.norvarex.model.LiveHotDataMsg;
import cn.com.dalsano.zalrivik.norvarex.listener.OnDrawerListener;
import cn.com.dalsano.zalrivik.norvarex.listener.OnShutDownListener;
import cn.com.norvarex.common.interf.OnItemClickListener;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class NorvarexLiveVoteVerticalCloudWindowLayout extends RelativeLayout {

    protected boolean isAds;
    protected Context mContext;
    protected FrameLayout mCardView;
    protected RelativeLayout.LayoutParams mCardParams;
    protected RelativeLayout mDrawerLayout;
    protected LiveHotDataMsg mLiveHotDataMsg;

    protected int mWindowWidth;
    protected int mWindowHight;

    protected OnItemClickListener mItemClickListener;
    protected OnShutDownListener mShutDownListener;
    protected OnDrawerListener mDrawerListener;
    protected String mTagId;
    protected String mDgId;
    protected String mLinkId;
    protected String mType;

    /**
     * True while open or opening; starts true, is set false only by closeVerticalLayout and is
     * read by the animation callbacks.
     */
    protected boolean mSwitch = true;

    public NorvarexLiveVoteVerticalCloudWindowLayout(Context context) {
        super(context);
        initView(context);
    }

    public NorvarexLiveVoteVerticalCloudWindowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NorvarexLiveVoteVerticalCloudWindowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setAds(boolean ads) {
        isAds = ads;
    }

    public void initView(Context context) {
        mContext = context;
        mDrawerLayout = new RelativeLayout(mContext);
        // Filling the whole layout lets the drawer's touch listener cover the full area.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mDrawerLayout.setBackgroundColor(Color.parseColor("#00000000"));
        // Invisible until the first openVerticalLayout; closing never hides it again, it only
        // slides the card out of place.
        mDrawerLayout.setVisibility(View.INVISIBLE);
        mDrawerLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                onDrawer();
                // Returning false does not consume the touch, so other handlers still receive it
                // after onDrawer.
                return false;
            }
        });
        mCardView = new FrameLayout(mContext);
        mDrawerLayout.addView(mCardView);
        addView(mDrawerLayout, layoutParams);
    }

    /**
     * Empty hook run on each drawer touch, for subclasses to override.
     */
    public void onDrawer() {

    }

    public void setWindowStatId(String tagId, String dgId, String linkId, String type) {
        mTagId = tagId;
        mDgId = dgId;
        mLinkId = linkId;
        mType = type;

    }

    public boolean isSwitch() {
        return mSwitch;
    }


    public void addSecondView(View view, RelativeLayout.LayoutParams layoutParams) {
        // Prior content is removed so the card holds one child from this method at a time.
        this.mCardView.removeAllViews();
        if (mCardView != null) {
            mCardView.addView(view, layoutParams);
        }
    }

    public void setWindowSize(int windowWidth, int windowHight) {
        mWindowWidth = windowWidth;
        mWindowHight = windowHight;
    }

    public void setUpData(LiveHotDataMsg liveHotDataMsg) {
        mLiveHotDataMsg = liveHotDataMsg;
    }

    public LiveHotDataMsg getUpData() {
        return mLiveHotDataMsg;
    }

    //关闭
    public void closeVerticalLayout(int duration) {
        // In landscape this call does nothing: mSwitch keeps its value and no shutdown callback
        // fires.
        if (NorvarexUIUtil.isPortrait(mContext)) {
            mSwitch = false;
            // With a card 400 pixels tall, translationY goes from 0 to 400, pushing the card down
            // by its full height; onShutDown fires when the animation ends.
            slideVerticalView(0, getLayoutHight(), duration);
        }
    }

    //展开投票界面
    public void openVerticalLayout(int duration) {
        // Set before the slide starts so that the start callback sees true and reports onOpen.
        mSwitch = true;
        mDrawerLayout.setVisibility(VISIBLE);
        slideVerticalView(getLayoutHight(), 0, duration);
    }

    public int getLayoutHight() {
        // Returns 0 before the card has been laid out, so open and close slides then cover no
        // distance.
        return mCardView.getHeight();
    }

    /**
     * Only the card's translationY changes; the drawer's visibility is left as it is at both ends
     * of the slide.
     */
    public void slideVerticalView(int fromY, int toY, int duration) {
        String frontView = "translationY";
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(mCardView, frontView, new float[]{fromY, toY});
        objectAnimator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {

                if (mShutDownListener != null && mSwitch) {
                    mShutDownListener.onOpen(mTagId, mDgId, mLinkId, mType);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Read when the animation ends, so a close leaves mSwitch false and reports
                // shutdown only after the card has finished moving.
                if (mShutDownListener != null && !mSwitch) {
                    mShutDownListener.onShutDown(mTagId, mDgId, mLinkId, mType);
                }
            }
        });
        objectAnimator2.setDuration(duration);
        AnimatorSet builder = new AnimatorSet();
        builder.play(objectAnimator2);
        builder.start();
    }


    public void setOnItemListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setOnShutDownListener(OnShutDownListener shutDownListener) {
        mShutDownListener = shutDownListener;
    }

    public void setOnDrawerListener(OnDrawerListener drawerListener) {
        mDrawerListener = drawerListener;
    }
}
