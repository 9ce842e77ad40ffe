/*
 * Shows a transparent full-size overlay whose card child slides in and out along the X axis,
 * driven by a shared open flag. The open and close methods set mSwitch first and then start a 500
 * ms translation of the card. The animation listener reads mSwitch to choose its callbacks: onOpen
 * at the start of an opening slide, and onShutDown followed by onClose at the end of a closing
 * slide. A tap on the overlay closes it while it is open, unless ClickThrottleUtil reports a fast
 * click. The four ids set in setWindowStatId are passed unchanged to every OnShutDownListener
 * call.
 */
package cn.com.dalsano.zalrivik.norvarex.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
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

public class NorvarexLiveLandscapeCloudWindowLayout extends RelativeLayout {
    protected Context mContext;
    protected FrameLayout mCardView;
    /**
     * True while the card is open or opening. The click handler and the animation callbacks all
     * read this flag.
     */
    protected boolean mSwitch;
    protected RelativeLayout.LayoutParams mCardParams;
    protected int mWindowWidth;
    protected int mWindowHight;
    protected OnShutDownListener mShutDownListener;
    protected OnItemClickListener mItemClickListener;
    /**
     * The four id fields are copied as they are into each onOpen and onShutDown call, including
     * any null values.
     */
    protected String mTagId;
    protected String mDgId;
    protected String mLinkId;
    protected String mType;
    private OnCloseListener closeListener;

    public NorvarexLiveLandscapeCloudWindowLayout(Context context) {
        super(context);
        initView(context);
    }

    public NorvarexLiveLandscapeCloudWindowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NorvarexLiveLandscapeCloudWindowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Runs from every constructor. It sets a transparent background, makes the overlay clickable
     * so taps on it close the card, adds the empty card container, and sets MATCH_PARENT layout
     * params on the layout itself.
     */
    public void initView(Context context) {
        mContext = context;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundColor(Color.parseColor("#00000000"));
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while the card is closed does nothing. A tap that ClickThrottleUtil treats
                // as too soon after an earlier one is ignored even while the card is open.
                if (!ClickThrottleUtil.isFastClick(500L)) {
                    if (mSwitch) {
                        closeLandscapeLayout();
                    }
                }
            }
        });
        mCardView = new FrameLayout(mContext);
        addView(mCardView);
        setLayoutParams(params);
    }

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
     * Replaces whatever the card holds with the given view, so only one content view is shown at a
     * time.
     */
    public void addSecondView(View view, RelativeLayout.LayoutParams layoutParams) {
        mCardView.removeAllViews();
        if (mCardView != null) {
            mCardView.addView(view, layoutParams);
        }
    }

    /**
     * The flag must change before the slide starts, because the end callback reads it to decide
     * whether to fire the shutdown and close listeners.
     */
    public void closeLandscapeLayout() {
        mSwitch = false;
        slideLandscapeView(0, getLayoutWidth());
    }

    /**
     * Slides the card from one card-width to the right back to its place. For example, a 400 px
     * card animates translationX from 400 to 0. Before the card has been laid out its width is 0,
     * so the slide runs from 0 to 0 and only the callbacks take effect.
     */
    public void openLandscapeLayout() {
        mSwitch = true;
        slideLandscapeView(getLayoutWidth(), 0);
    }

    private int getLayoutWidth() {
        return mCardView.getWidth();
    }

    /**
     * 滑动
     */
    public void slideLandscapeView(int start, int end) {
        // The int bounds are widened to float. The card only moves, and its size is unchanged.
        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(mCardView, "translationX", start, end);
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (mShutDownListener != null && mSwitch) {
                    mShutDownListener.onOpen(mTagId, mDgId, mLinkId, mType);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // On a closing slide, the shutdown listener fires before the close listener.
                // Either listener may be absent.
                if (mShutDownListener != null && !mSwitch) {
                    mShutDownListener.onShutDown(mTagId, mDgId, mLinkId, mType);
                }
                if (closeListener != null && !mSwitch){
                    closeListener.onClose();
                }


            }
        });
        slideAnimator.setDuration(500L);
        slideAnimator.setDuration(500L);
        //创建动画构造器
        AnimatorSet builder = new AnimatorSet();
        //添动动画到构造器中
        builder.play(slideAnimator);
        builder.start();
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
        slideVerticalView(0, getCardLayoutWidth());
    }

    public void openVerticalLayout() {
        mSwitch = true;
        slideVerticalView(getCardLayoutWidth(), 0);
    }

    private int getCardLayoutWidth() {
        return mCardView.getWidth();
    }

    /**
     * 滑动
     */
    public void slideVerticalView(int start, int end) {
        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(mCardView, "translationX", start, end);
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (mShutDownListener != null && mSwitch) {
                    mShutDownListener.onOpen(mTagId, mDgId, mLinkId, mType);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The close listener is not called here, only onShutDown.
                if (mShutDownListener != null && !mSwitch) {
                    mShutDownListener.onShutDown(mTagId, mDgId, mLinkId, mType);
                }
            }
        });
        slideAnimator.setDuration(500L);
        //创建动画构造器
        AnimatorSet builder = new AnimatorSet();
        //添动动画到构造器中
        builder.play(slideAnimator);
        builder.start();
    }

    public void setOnItemListener(OnItemClickListener clickListener) {
        this.mItemClickListener = clickListener;
    }


    public void setOnShutDownListener(OnShutDownListener onShutDownListener) {
        this.mShutDownListener = onShutDownListener;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
    }
}
