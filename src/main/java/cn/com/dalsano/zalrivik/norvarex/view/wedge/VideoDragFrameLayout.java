/*
 * Hosts a WedgeMediaPlayer video inside a FrameLayout, along with a close label, a countdown
 * label, a mute icon and a back button. The view sizes itself either full-screen or as a draggable
 * picture-in-picture box. The constructor builds the children through init(), but
 * setLiveHotDataMsg must run before any layout work, because onConfigurationChanged, setRootSize
 * and the click handler all read liveHotDataMsg and the location that the controller computes from
 * it. When the player is prepared, its callback re-applies the current mode through isPip(...) and
 * then passes the media and display sizes to the player. On the first frame, a separate callback
 * shows the view, starts the close countdown and notifies the IWedgeListener.
 */
package cn.com.dalsano.zalrivik.norvarex.view.wedge;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.model.LiveHotDataMsg;
import cn.com.dalsano.zalrivik.norvarex.media.source.VideoSource;
import cn.com.dalsano.zalrivik.norvarex.controller.WedgeCloseableController;
import cn.com.dalsano.zalrivik.norvarex.controller.WedgeDurationController;
import cn.com.dalsano.zalrivik.norvarex.location.LocationModel;
import cn.com.dalsano.zalrivik.norvarex.location.WedgeLocationController;
import cn.com.dalsano.zalrivik.norvarex.listener.INextWedgeListener;
import cn.com.norvarex.common.bean.WidgetInfo;
import cn.com.norvarex.common.interf.IWidgetClickListener;
import cn.com.norvarex.common.interf.IWidgetLongClickListener;
import cn.com.norvarex.common.interf.IWedgeListener;
import cn.com.norvarex.common.utils.LogUtil;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

public class VideoDragFrameLayout extends FrameLayout {

    /**
     * 记录当前的位置
     */
    private int lastX = 0;
    /**
     * Raw screen coordinates of the previous touch event, so that each ACTION_MOVE shifts the view
     * by the change since the last event rather than since the press.
     */
    private int lastY = 0;

    /**
     * Current left and top offset of the view inside its container; setRootSize turns these into
     * layout margins and into fractional location values.
     */
    private int lastLeftMargin = 0;
    private int lastTopMargin = 0;

    /**
     * Size handed to the player; the prepare callback fills it from the video, and orientation
     * changes may overwrite it with locationModel or container dimensions.
     */
    private int mMediaWidth;
    private int mMediaHeight;
    private Context mContext;
    /**
     * Gates the click handler: startDrag clears it when a release moved 5 px or more, and non-PiP
     * touches set it back to true.
     */
    private boolean clickAble = true;

    private ImageView voiceImg;
    /**
     * 记录点击的位置
     */
    private int dragBeforeX;
    private int dragBeforeY;
    /**
     * When false, startCloseCountDown does nothing and the close label stays disabled.
     */
    private boolean allowClose;

    private boolean isPip = false;
    /**
     * Makes the first-frame work in onStart run once, even if the player reports a start again.
     */
    private boolean isPrepare = false;

    /**
     * Drawable name that also holds the mute state; the voice icon's click handler toggles by
     * comparing against the "on" name.
     */
    private String voiceIcon = "norvarex_live_wedge_voice_on";

    private LiveHotDataMsg liveHotDataMsg;
    private WedgeMediaPlayer mMediaPlayer;

    /**
     * Area the player should fill; it is recomputed for each mode and orientation before being
     * passed to setNotPipMediaSize or setPipMediaSize.
     */
    private int mDisplayWidth;
    private int mDisplayHeight;

    private MediaPlayer.OnCompletionListener mOnCompleteListener;
    private IWidgetClickListener mWidgetClickListener;
    private IWidgetLongClickListener mLongClickListener;
    private IWedgeListener mWedgeListener;

    private WedgeLocationController locationController;
    private WedgeCloseableController wedgeCloseableController;

    private ProgressBar mProgressBar;

    private LocationModel locationModel;
    /**
     * Read once at construction; in portrait it decides between filling the parent and using
     * locationModel's vertical width and height.
     */
    private final boolean isVerticalFullScreen;

    /**
     * Captured once; later code takes the min and max of the two, so the orientation at
     * construction time does not affect results.
     */
    private final int mScreenWidth;
    private final int mScreenHeight;


    public void setOutLinkClickListener(IWidgetClickListener listener) {
        mWidgetClickListener = listener;
    }

    public void setIWidgetLongClickListener(IWidgetLongClickListener listener){
        mLongClickListener = listener;
    }


    /**
     * The listener is kept here for the first-frame and back-button callbacks and is also handed
     * to the player.
     */
    public void setWedgeListener(IWedgeListener wedgeListener) {
        mWedgeListener = wedgeListener;
        mMediaPlayer.setWedgeListener(wedgeListener);
    }

    private TextView countDownTxt;

    private TextView closetTxt;

    /**
     * Called from the player's onPlaying callback with the current time; countDownTxt exists once
     * the constructor has run.
     */
    public void setText(int time) {
        countDownTxt.setText(String.format("广告%d秒", time));
    }


    /**
     * Puts the player's surface above the window and gives it a transparent pixel format.
     */
    public void setZorder() {
        mMediaPlayer.setZOrderOnTop(true);
        mMediaPlayer.setZOrderMediaOverlay(true);
        mMediaPlayer.getHolder().setFormat(PixelFormat.TRANSPARENT);
    }

    /**
     * Stores the mode and applies its sizing at once; the PiP path reads margins from
     * locationController, so setLiveHotDataMsg should have calculated a location first.
     */
    public void isPip(boolean isPip) {
        this.isPip = isPip;
        if (isPip) {
            LogUtil.e("----中插画中画----");
            initPip();
        } else {
            LogUtil.e("----中插全屏-----");
            setFullScreenSize();
        }
    }

    /**
     * Computes the location for the current orientation (direction 0 for portrait, 1 otherwise)
     * and applies the volume settings; the message, its location and its wedgeConfig are
     * dereferenced without checks.
     */
    public void setLiveHotDataMsg(LiveHotDataMsg liveHotDataMsg) {
        this.liveHotDataMsg = liveHotDataMsg;
        locationController.setLocation(this.liveHotDataMsg.location);
        locationController.setDirection(getDirection());
        locationController.calculate();
        mMediaPlayer.setUsePlayerVolume(liveHotDataMsg.wedgeConfig.usePlayerVolume);
        mMediaPlayer.setVolume(liveHotDataMsg.wedgeConfig.volume);
    }

    public void play() {
        mMediaPlayer.play();
    }

    public void setTotalDuration(int time) {
        mMediaPlayer.setTotalDuration(time);
    }

    /**
     * The count is shown as seconds by the close controller's countDown callback until handleClose
     * enables the label.
     */
    public void setCloseTime(int time) {
        wedgeCloseableController.setCount(time);
    }

    public VideoDragFrameLayout(Context context, LocationModel locationModel) {
        super(context);
        mScreenWidth = NorvarexUIUtil.getScreenWidth(context);
        mScreenHeight = NorvarexUIUtil.getScreenHeight(context);
        this.locationModel = locationModel;
        isVerticalFullScreen = locationModel.isVerticalFullScreen();
        mContext = context;
        init();
    }

    public void setVideoSource(VideoSource videoSource) {
        mMediaPlayer.setVideoSource(videoSource);
    }

    public void setAllowClose(boolean allowClose) {
        this.allowClose = allowClose;
    }

    /**
     * Also kept locally, so that tapping the enabled close label ends playback through the same
     * completion path, with a null player.
     */
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mOnCompleteListener = listener;
        mMediaPlayer.setOnCompletionListener(listener);

    }

    public void setOnViewClickListener(IWidgetClickListener<WidgetInfo> onViewClickListener) {
        mMediaPlayer.setOutLinkListener(onViewClickListener);
    }

    public void updateVolume(float volume) {
        mMediaPlayer.updateVolume(volume);
    }


    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    public void setWedgeCount(int count) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setWedgeCount(count);
        }
    }

    public void setOnNextController(INextWedgeListener nextWedgeListener) {
        mMediaPlayer.setOnNextListener(nextWedgeListener);
    }

    /**
     * Lazily creates a centered 50dp progress bar on the first call; later calls only make it
     * visible again.
     */
    public void showLoadView() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar = new ProgressBar(mContext);
            int radius = NorvarexUIUtil.dpToPx(mContext, 50);
            LayoutParams prParams = new LayoutParams(radius, radius, Gravity.CENTER);
            addView(mProgressBar, prParams);
        }
    }

    public void hideLoadView() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }


    /**
     * Returns the super result, so click and long-click still fire after a drag; clickAble is what
     * decides whether the click acts.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isPip) {
            pipTouchEvent(event);
        } else {
            clickAble = true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Recalculates the location for the new orientation before resizing, and reads
     * liveHotDataMsg.location, so the message must already be set.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isVertical = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        locationController.setLocation(liveHotDataMsg.location);
        locationController.setDirection(getDirection());
        locationController.calculate();
        if (!isPip) {
            onConfigurationNotPipChanged(isVertical);
        } else {
            onConfigurationPipChanged(isVertical);
        }

    }

    /**
     * Besides clearing this view's animation, stops the close countdown and forwards the call to
     * the player.
     */
    @Override
    public void clearAnimation() {
        super.clearAnimation();
        if (wedgeCloseableController != null) {
            wedgeCloseableController.stop();
        }
        mMediaPlayer.clearAnimation();
    }

    /**
     * 全屏中插时设置大小
     */
    private void setFullScreenSize() {
        // Portrait takes the short screen side as width, landscape the long side; for example, a
        // 1080 and 2340 screen gives 1080×2340 in portrait and 2340×1080 in landscape, whichever
        // value is reported as width.
        if (isVertical()) {
            mDisplayWidth = Math.min(mScreenHeight, mScreenWidth);
            mDisplayHeight = Math.max(mScreenHeight, mScreenWidth);
        } else {

            mDisplayWidth = Math.max(mScreenHeight, mScreenWidth);
            mDisplayHeight = Math.min(mScreenHeight, mScreenWidth);
        }
        LayoutParams layoutParams;
        // Fills the parent in landscape or when vertical full-screen is set; otherwise, in
        // portrait, it uses locationModel's vertical size.
        if (isVerticalFullScreen || !isVertical()) {
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        } else {
            layoutParams = new LayoutParams(locationModel.getVerticalWidth(), locationModel.getVerticalHeight());
        }
        setLayoutParams(layoutParams);
    }

    /**
     * 设置中插画中画的大小，以及位置
     */
    private void setPipSize() {
        // Takes the PiP size from the controller; in portrait the width is capped at the short
        // screen side, so a PiP width of 1200 on a 1080-wide screen becomes 1080. setRootSize then
        // applies the stored margins.
        mDisplayWidth = locationController.getPipWidth();
        mDisplayHeight = locationController.getPipHeight();
        if (isVertical()) {
            mDisplayWidth = Math.min(mDisplayWidth, Math.min(mScreenHeight, mScreenWidth));
        }
        LogUtil.e("中插的宽和高===" + mDisplayWidth + "*" + mDisplayHeight);
        setRootSize();
    }

    /**
     * 中插画中画拖动时监听事件
     *
     * @param event
     */
    private void startDrag(MotionEvent event) {

        // The raw action is compared without masking, and only DOWN, MOVE and UP are handled;
        // other actions leave the state unchanged.
        int action = event.getAction();
        int x, y;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                x = (int) event.getRawX();
                y = (int) event.getRawY();
                lastX = x;
                lastY = y;
                dragBeforeX = (int) event.getRawX();
                dragBeforeY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The delta is taken from the previous event; with lastX at 500 and a raw x of
                // 520, dx is 20 and all four edges shift right by 20.
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;
                int left = getLeft() + dx;
                int top = getTop() + dy;
                int right = getRight() + dx;
                int bottom = getBottom() + dy;

                // 设置不能出界
                if (left < 0) {
                    left = 0;
                    right = left + getWidth();
                }
                boolean isHorizontalMobile = !isVertical();
                // Container sizes are indexed 1 for landscape and 0 for portrait, the same
                // convention as getDirection.
                if (right > locationModel.getContainerWidth(isHorizontalMobile ? 1 : 0)) {
                    right = locationModel.getContainerWidth(isHorizontalMobile ? 1 : 0);
                    left = right - getWidth();
                }

                if (top < 0) {
                    top = 0;
                    bottom = top + getHeight();
                }

                if (bottom > locationModel.getContainerHeight(isHorizontalMobile ? 1 : 0)) {
                    bottom = locationModel.getContainerHeight(isHorizontalMobile ? 1 : 0);
                    top = bottom - getHeight();
                }
                // layout() moves the view at once; the margins recorded next, together with
                // setRootSize, carry the position into layout params so the next layout pass keeps
                // it.
                layout(left, top, right, bottom);
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                lastLeftMargin = getLeft();
                lastTopMargin = getTop();
                setRootSize();
                break;
            // Release stores the final position in the same way as MOVE, then decides whether the
            // gesture was a tap.
            case MotionEvent.ACTION_UP:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                lastLeftMargin = getLeft();
                lastTopMargin = getTop();
                setRootSize();
                int endX = (int) event.getRawX();
                int endY = (int) event.getRawY();
                // A release counts as a click only when both axes moved less than 5 raw pixels from
                // the ACTION_DOWN point. For example, moving 3 px across and 100 px down
                // leaves clickAble false.
                if (Math.abs(endX - dragBeforeX) < 5 && Math.abs(endY - dragBeforeY) < 5) {
                    clickAble = true;
                } else {
                    clickAble = false;
                }
                break;
        }
    }

    /**
     * 设置小图标
     */
    private void initVoiceImag() {
        // The icon is 35dp, anchored bottom-end. The later 8dp padding on all sides replaces the
        // first 2dp padding.
        voiceImg = new ImageView(mContext);
        int textLeft = NorvarexUIUtil.dpToPx(mContext, 2);

        voiceImg.setPadding(0, 0, textLeft, textLeft);
        voiceImg.setClickable(true);
        int text35 = NorvarexUIUtil.dpToPx(mContext, 35);
        int text8 = NorvarexUIUtil.dpToPx(mContext, 8);
        LayoutParams voiceImParams = new LayoutParams(text35, text35);

        voiceImParams.gravity = Gravity.END | Gravity.BOTTOM;
        voiceImg.setLayoutParams(voiceImParams);

        voiceImg.setPadding(text8, text8, text8, text8);
        voiceImg.setImageDrawable(ResourceUtil.getDrawable(mContext, voiceIcon));
        voiceImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the stored name and the player's sound together, then reloads the
                // drawable for the new name.
                if (voiceIcon.equals("norvarex_live_wedge_voice_on")) {
                    voiceIcon = "norvarex_live_wedge_voice_off";
                    mMediaPlayer.voiceOff();
                } else {
                    voiceIcon = "norvarex_live_wedge_voice_on";
                    mMediaPlayer.voiceOn();
                }
                voiceImg.setImageDrawable(ResourceUtil.getDrawable(mContext, voiceIcon));
            }
        });
    }

    /**
     * 设置文字提示
     */
    private void initTextView() {
        // Bottom-start label on a semi-transparent black background; its text comes from setText
        // during playback.
        countDownTxt = new TextView(mContext);
        countDownTxt.setTextColor(Color.WHITE);
        int xLeft = NorvarexUIUtil.dpToPx(mContext, 5);
        int yLeft = NorvarexUIUtil.dpToPx(mContext, 2);

        countDownTxt.setPadding(xLeft, yLeft, xLeft, yLeft);
        countDownTxt.setBackgroundColor(Color.parseColor("#a0000000"));
        countDownTxt.setTextSize(15);
        countDownTxt.setGravity(Gravity.CENTER);

        LayoutParams countDownLayout = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        countDownLayout.gravity = Gravity.START | Gravity.BOTTOM;
        countDownTxt.setLayoutParams(countDownLayout);
    }

    /**
     * 设置画中画宽高及位置
     */
    private void initPip() {
        // Starting margins come from the location the controller calculated.
        lastLeftMargin = locationController.getLeftMargin();
        lastTopMargin = locationController.getTopMargin();
        // In portrait, unless vertical full-screen is set, the box takes the short screen side as
        // width and locationModel's vertical height; the other cases use the controller's PiP size
        // through setPipSize.
        if (isVertical() && !isVerticalFullScreen) {
            mDisplayWidth = Math.min(mScreenHeight, mScreenWidth);
            mDisplayHeight = Math.max(mScreenHeight, mScreenWidth);
            setLayoutParams(new LayoutParams(mDisplayWidth, locationModel.getVerticalHeight()));
        } else {
            setPipSize();
        }
    }

    /**
     * MediaPlayer建立
     */
    private void initMediaPlayer() {
        // The player is created first because init() adds it as a child and several setters
        // forward to it.
        mMediaPlayer = new WedgeMediaPlayer(mContext);
        mMediaPlayer.setMediaSizeListener(new WedgePrepareListener() {
            @Override
            public void onPrepare(MediaPlayer player) {
                LogUtil.e("- 视频准备好--");

                // Re-applies the current mode now that the player is ready, so mDisplayWidth and
                // mDisplayHeight are up to date before they are passed below.
                isPip(isPip);
                mMediaWidth = player.getVideoWidth();
                mMediaHeight = player.getVideoHeight();
                if (!isPip) {
                    // Without vertical full-screen, locationModel's vertical size replaces the
                    // video's own size and the last flag is false; with it, the real video width
                    // and height are passed with true.
                    if (!isVerticalFullScreen) {
                        mMediaPlayer.setNotPipMediaSize(locationModel.getVerticalWidth(), locationModel.getVerticalHeight(), mDisplayWidth, mDisplayHeight, isVertical(), false);
                    } else {
                        mMediaPlayer.setNotPipMediaSize(mMediaWidth, mMediaHeight, mDisplayWidth, mDisplayHeight, isVertical(), true);
                    }
                } else {
                    if (!isVerticalFullScreen) {
                        mMediaPlayer.setPipMediaSize(locationModel.getVerticalWidth(), locationModel.getVerticalHeight(), mDisplayWidth, mDisplayHeight, isVertical(), false);
                    } else {
                        mMediaPlayer.setPipMediaSize(mMediaWidth, mMediaHeight, mDisplayWidth, mDisplayHeight, isVertical(), true);
                    }
                }
            }

            @Override
            public void onStart(MediaPlayer mp) {
                LogUtil.e("-VideoFrame- 视频播放第一帧--");
                // Shows the view, starts the close countdown and fires onStart only on the first
                // frame.
                if (!isPrepare) {
                    isPrepare = true;
                    setVisibility(View.VISIBLE);
                    startCloseCountDown();
                    if (mWedgeListener != null) {
                        mWedgeListener.onStart();
                    }
                }
            }
        });

        mMediaPlayer.setWedgePlayListener(new WedgeDurationController.WedgePlayFinishListener() {
            @Override
            public void onPlaying(int currentTime) {
                setText(currentTime);
            }

            @Override
            public void onFinish(int repeat) {

            }
        });
    }


    /**
     * 设置关闭时间
     */
    private void initCloseableController() {
        // handleClose makes the close label enabled and shows "关闭"; until then countDown shows the
        // seconds left.
        wedgeCloseableController = new WedgeCloseableController();
        wedgeCloseableController.setCloseableListener(new WedgeCloseableController.CloseableListener() {
            @Override
            public void handleClose() {
                closetTxt.setClickable(true);
                closetTxt.setEnabled(true);
                closetTxt.setText("关闭");
            }

            @Override
            public void countDown(int time) {
                closetTxt.setText(String.format("%d秒后可关闭", time));
            }
        });
    }

    private void initCloseTxt() {
        closetTxt = new TextView(mContext);
        closetTxt.setTextColor(Color.WHITE);
        closetTxt.setBackgroundColor(Color.parseColor("#a0000000"));
        int xLeft = NorvarexUIUtil.dpToPx(mContext, 3);
        int yLeft = NorvarexUIUtil.dpToPx(mContext, 1);
        closetTxt.setPadding(xLeft, yLeft, xLeft, yLeft);
        closetTxt.setTextSize(15);
        closetTxt.setClickable(true);
        // The label starts clickable but disabled, and a disabled view does not run its click
        // listener, so closing only works after handleClose.
        closetTxt.setEnabled(false);
        closetTxt.setGravity(Gravity.CENTER);
        LayoutParams closeTxtParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        closeTxtParams.gravity = Gravity.END | Gravity.TOP;
        closetTxt.setLayoutParams(closeTxtParams);
        closetTxt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCompleteListener != null) {
                    mOnCompleteListener.onCompletion(null);
                }
            }
        });
        // Added before the other children, so it sits beneath them until startCloseCountDown
        // brings it to the front.
        addView(closetTxt);
    }

    private void init() {
        // Stays invisible until the player reports its first frame.
        setVisibility(INVISIBLE);
        setClickable(true);
        setBackgroundColor(Color.BLACK);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickAble) {
                    // Passes the message's link info to the player; this needs liveHotDataMsg to
                    // be set.
                    mMediaPlayer.handleClick(liveHotDataMsg.linkInfo, mWidgetClickListener);
                }
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(mLongClickListener != null) {
                    mLongClickListener.onLongClick();
                }
                // Returning true consumes the long press, so the ordinary click does not also
                // fire.
                return true;
            }
        });
        // Child order sets the drawing order: close label, player, countdown label, voice icon,
        // back button. locationController is created last, so location-dependent calls must wait
        // until the constructor returns.
        initMediaPlayer();
        initCloseTxtView();
        initTextView();
        initVoiceImag();
        // The player starts with 1×1 layout params; the size methods called from the prepare
        // callback receive its real dimensions.
        addView(mMediaPlayer, new LayoutParams(1, 1));
        addView(countDownTxt);
        addView(voiceImg);
        initBackButton();
        locationController = new WedgeLocationController(locationModel);
    }

    /**
     * 添加返回按钮
     */
    private void initBackButton() {
        // 44dp back button at top-start; a tap goes to the wedge listener's goBack when one is
        // set.
        ImageView backImg = new ImageView(mContext);
        backImg.setScaleType(ImageView.ScaleType.FIT_XY);
        int value = NorvarexUIUtil.dpToPx(mContext, 44);
        LayoutParams backLayout = new LayoutParams(value, value);
        backLayout.gravity = Gravity.TOP | Gravity.START;
        backImg.setLayoutParams(backLayout);
        backImg.setImageDrawable(ResourceUtil.getDrawable(mContext, "norvarex_live_xiongmao_back_button"));
        backImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWedgeListener != null) {
                    mWedgeListener.goBack();
                }
            }
        });
        addView(backImg);
    }


    /**
     * 中插画中画中的点击事件
     *
     * @param event
     */
    private void pipTouchEvent(MotionEvent event) {
        // In portrait with a fixed vertical position, touches never drag and every tap stays
        // clickable.
        if (isVertical() && locationModel.isVerticalFixed()) {
            clickAble = true;
        } else {
            startDrag(event);
        }
    }

    /**
     * Non-PiP orientation change. Portrait without vertical full-screen wraps content and swaps
     * the media size for locationModel's vertical size; other cases fill the parent and keep the
     * current media size.
     */
    private void onConfigurationNotPipChanged(boolean isVerticalConfig) {
        LogUtil.e("-----不是画中画(全屏播放)---");
        if (!isVerticalConfig) {
            mDisplayWidth = Math.max(mScreenHeight, mScreenWidth);
            mDisplayHeight = Math.min(mScreenHeight, mScreenWidth);
        } else {
            mDisplayWidth = Math.min(mScreenHeight, mScreenWidth);
            mDisplayHeight = Math.max(mScreenHeight, mScreenWidth);
        }
        LayoutParams layoutParams;
        if (!isVerticalFullScreen && isVerticalConfig) {
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            mMediaWidth = locationModel.getVerticalWidth();
            mMediaHeight = locationModel.getVerticalHeight();
        } else {
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        setLayoutParams(layoutParams);
        mMediaPlayer.setNotPipMediaSize(mMediaWidth, mMediaHeight, mDisplayWidth, mDisplayHeight, isVerticalConfig, isVerticalFullScreen);


    }

    /**
     * In portrait with a fixed position, the media size becomes the container size and the view
     * wraps its content. Otherwise the PiP size is recomputed, then overEdge resets the margins to
     * the controller's values so the box lands inside the new container.
     */
    private void onConfigurationPipChanged(boolean isVerticalConfig) {
        if (isVerticalConfig && locationModel.isVerticalFixed()) {
            LogUtil.d("-----------videoDragFrameLayout-------mScreenHeight=" + mScreenHeight + "---mScreenWidth=" + mScreenWidth);
            mDisplayWidth = Math.min(mScreenHeight, mScreenWidth);
            mDisplayHeight = Math.max(mScreenHeight, mScreenWidth);

            setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mMediaWidth = locationController.getContainerWidth();
            mMediaHeight = locationController.getContainerHeight();
            mMediaPlayer.setPipMediaSize(mMediaWidth, mMediaHeight, mDisplayWidth, mDisplayHeight, true, isVerticalFullScreen);
        } else {
            LogUtil.e("-scale-切换成横屏或者竖屏全ing-");
            mDisplayWidth = locationController.getPipWidth();
            mDisplayHeight = locationController.getPipHeight();
            if (isVerticalConfig) {
                mDisplayWidth = Math.min(mDisplayWidth, Math.min(mScreenHeight, mScreenWidth));
            }
            LogUtil.e("--before--lastX,lastY=" + lastLeftMargin + "," + lastTopMargin);
            setRootSize();
            mMediaPlayer.setPipMediaSize(mMediaWidth, mMediaHeight, mDisplayWidth, mDisplayHeight, isVerticalConfig, isVerticalFullScreen);
            overEdge();
            LogUtil.e("----lastX,lastY=" + lastLeftMargin + "," + lastTopMargin);
        }
    }

    /**
     * 设置整个View的位置
     */
    private void setRootSize() {
        LogUtil.e("====setRootSize==mLocationX=" + lastLeftMargin + "====mLocationY===" + lastTopMargin);
        // Stores the position as fractions of the container; a left margin of 270 in a 1080-wide
        // container is saved as "0.25".
        float xScale = lastLeftMargin / (float) locationController.getContainerWidth();
        float yScale = lastTopMargin / (float) locationController.getContainerHeight();
        liveHotDataMsg.setLocationX(xScale + "");
        liveHotDataMsg.setLocationY(yScale + "");
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // Portrait with a fixed position pins the view to the container's top-left corner,
        // whatever the stored margins are.
        if (isVertical() && locationModel.isVerticalFixed()) {
            layoutParams.leftMargin = 0;
            layoutParams.topMargin = 0;
        } else {
            layoutParams.leftMargin = lastLeftMargin;
            layoutParams.topMargin = lastTopMargin;
        }

        setLayoutParams(layoutParams);
    }

    /**
     * 切换屏幕时防止越界
     */
    private void overEdge() {
        // Only a movable PiP box is repositioned; the dragged position is replaced by the
        // controller's freshly calculated margins.
        if (isPip && !locationModel.isVerticalFixed()) {
            lastLeftMargin = locationController.getLeftMargin();
            lastTopMargin = locationController.getTopMargin();
            setRootSize();
        }
    }

    /**
     * Stopping first restarts the countdown from its full count if it was already running;
     * bringToFront lifts the close label above the player.
     */
    private void startCloseCountDown() {
        if (allowClose) {
            closetTxt.bringToFront();
            wedgeCloseableController.stop();
            wedgeCloseableController.start();
        }
    }

    private void initCloseTxtView() {
        initCloseTxt();
        initCloseableController();
    }

    /**
     * 0 for portrait and 1 otherwise, matching the index used for container sizes in startDrag.
     */
    private int getDirection() {
        return NorvarexUIUtil.isPortrait(mContext) ? 0 : 1;
    }

    private boolean isVertical() {
        return NorvarexUIUtil.isPortrait(mContext);
    }


}
