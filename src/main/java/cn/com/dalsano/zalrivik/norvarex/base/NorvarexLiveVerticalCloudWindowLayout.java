/*
 * Shows a transparent full-size overlay whose card child slides up from the bottom to open and
 * back down to close, with a shared open flag that chooses which callbacks fire.
 * openVerticalLayout and closeVerticalLayout set mSwitch and then animate the card's translationY
 * over ANIM_TIME milliseconds, between zero and the card's height. The animation listener calls
 * onOpen at the start of an opening slide; at the end of a closing slide it calls onClose and then
 * onShutDown. A tap on the overlay closes an open card unless ClickThrottleUtil reports a fast
 * click within ANIM_TIME.
 */
package cn.com.dalsano.zalrivik.norvarex.base;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.com.dalsano.zalrivik.norvarex.listener.OnShutDownListener;
import cn.com.dalsano.zalrivik.norvarex.util.ClickThrottleUtil;
import cn.com.norvarex.common.interf.OnCloseListener;
import cn.com.norvarex.common.interf.OnItemClickListener;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class NorvarexLiveVerticalCloudWindowLayout extends RelativeLayout {
    /**
     * Used both as the slide duration in milliseconds and as the click throttle window, so
     * changing it changes both.
     */
    private static final int ANIM_TIME = 500;
    protected RelativeLayout.LayoutParams mCardParams;
    protected OnShutDownListener mShutDownListener;
    protected OnItemClickListener mItemClickListener;
    protected Context mContext;
    protected FrameLayout mCardView;
    /**
     * True while the card is open or opening; the click handler and the animation end callback
     * both check it.
     */
    protected boolean mSwitch = false;
    protected int mWindowWidth;
    protected int mWindowHight;
    protected String mTagId;
    protected String mDgId;
    protected String mLinkId;
    protected String mType;
    private OnCloseListener closeListener;

    public NorvarexLiveVerticalCloudWindowLayout(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Only one constructor exists, so this layout is built from code, not from XML. The layout
     * params are set before the card is added, and the card gets the default params from addView.
     */
    public void initView(Context context) {
        mContext = context;
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.parseColor("#00000000"));
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps while closed are ignored. A tap that ClickThrottleUtil treats as too soon
                // is also dropped even while open.
                if (!ClickThrottleUtil.isFastClick(ANIM_TIME)) {
                    if (mSwitch) {
                        closeVerticalLayout();
                    }
                }
            }
        });
        mCardView = new FrameLayout(mContext);
        addView(mCardView);
    }

    /**
     * The ids are handed unchanged to each onOpen and onShutDown call.
     */
    public void setWindowStatId(String tagId, String dgId, String linkId, String type) {
        this.mTagId = tagId;
        this.mDgId = dgId;
        this.mLinkId = linkId;
        this.mType = type;
    }

    public boolean getSwitch() {
        return mSwitch;
    }

    /**
     * Clears the card before adding, so only one content view is kept.
     */
    public void addSecondView(View view, RelativeLayout.LayoutParams layoutParams) {
        if (mCardView != null) {
            mCardView.removeAllViews();
            mCardView.addView(view, layoutParams);
        }
    }


    public void setWindowSize(int width, int hight) {
        this.mWindowWidth = width;
        this.mWindowHight = hight;
    }

    /**
     * 竖屏专用
     */

    public void closeVerticalLayout() {
        mSwitch = false;
        slideVerticalView(0, getLayoutHight());
    }

    public void openVerticalLayout() {
        // Opens from below: translationY runs from the card height back to 0. Before the card has
        // been laid out its height is 0, so nothing visibly moves, but onOpen still fires.
        mSwitch = true;
        slideVerticalView(getLayoutHight(), 0);
    }

    private int getLayoutHight() {
        return mCardView.getHeight();
    }

    /**
     * 滑动
     */
    public void slideVerticalView(int start, int end) {
        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(mCardView, "translationY", start, end);
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (mShutDownListener != null && mSwitch) {
                    mShutDownListener.onOpen(mTagId, mDgId, mLinkId, mType);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // In this class the close listener fires before the shutdown listener, the reverse
                // of the landscape layout's order.
                if (closeListener != null && !mSwitch){
                    closeListener.onClose();
                }
                if (mShutDownListener != null && !mSwitch) {
                    mShutDownListener.onShutDown(mTagId, mDgId, mLinkId, mType);
                }
            }
        });
        slideAnimator.setDuration(ANIM_TIME);
        //创建动画构造器
        AnimatorSet builder = new AnimatorSet();
        //添动动画到构造器中
        builder.play(slideAnimator);
        builder.start();
    }

    public void setOnShutDownListener(OnShutDownListener onShutDownListener) {
        this.mShutDownListener = onShutDownListener;
    }

    public void setOnItemListener(OnItemClickListener clickListener) {
        this.mItemClickListener = clickListener;
    }


    public void setOnCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
    }
}
