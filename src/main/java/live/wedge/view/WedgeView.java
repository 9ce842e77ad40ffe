/*
 * A video overlay that can fill the screen or sit as a draggable inline box. The constructor
 * builds a hidden black frame holding the media player, a remaining-time label, a mute toggle, a
 * back button and a countdown close button, and the frame becomes visible only when the first
 * video frame renders. setLiveHotDataMsg has to run before any layout or click, because the layout
 * helper's style, the position update and the click handler all read the stored room info.
 * setWedgeMode picks either a full-screen size or a scaled inline size at saved margins, and
 * orientation changes refresh the helper and re-run the layout for the current mode. In inline
 * mode, touches drag the box within the screen bounds, and a drag cancels the click that would
 * open the widget link.
 */
package live.wedge.view;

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

import cn.com.dalsano.zalrivik.norvarex.view.wedge.WedgeMediaPlayer;
import cn.com.norvarex.common.bean.WidgetInfo;

import player.listener.WidgetClickListener;
import cn.com.dalsano.zalrivik.norvarex.entry.listeners.WedgeListener;
import player.listener.LongClickListener;
import cn.com.norvarex.common.utils.ResourceUtil;
import app.ad.core.util.Logger;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import app.base.CountdownTimer;
import app.base.WedgeProgressTracker;
import app.live.wedge.WedgeInfo;
import app.view.layout.BoundsHost;
import app.view.layout.ViewBoundsCalculator;
import app.view.listener.ActionCallback;
import app.ads.model.RoomInfo;

public class WedgeView extends FrameLayout {
    /**
     * Screen width and height are read once here. Later layouts take the min and max of the pair,
     * so they work whatever orientation was current at construction.
     */
    private final int screenWidth;
    private final int screenHeight;
    /**
     * The countdown to enable closing starts only when this is true at the moment the first frame
     * renders.
     */
    private boolean allowClose;
    /**
     * layoutWidth and layoutHeight are the target size passed to the player's layout calls, and
     * each mode or orientation change recomputes them.
     */
    private int layoutWidth;
    private int layoutHeight;
    /**
     * posX and posY are the source size for the player's layout. onPrepared sets them to the video
     * dimensions, and other paths replace them with the configured or base size.
     */
    private int posX;
    private int posY;
    /**
     * locationX and locationY are the inline box's left and top margins. They are set from the
     * layout helper's default position or from the last drag.
     */
    private int locationX = 0;
    private int locationY = 0;
    /**
     * A drag release clears this flag, which then blocks the frame's click from opening the widget
     * link.
     */
    private boolean clickAllowed = true;
    /**
     * touchStartX and touchStartY hold the raw position of the previous touch event, so each move
     * applies only the change since that event.
     */
    private int touchStartX = 0;
    private int touchStartY = 0;
    private RoomInfo liveHotData;
    private TextView adTextView;
    private TextView closeView;
    private ImageView voiceView;
    private WedgeMediaPlayer player;
    /**
     * downX and downY hold the raw position at ACTION_DOWN and are used for the 5 px click
     * threshold on release.
     */
    private int downX;
    private int downY;
    private CountdownTimer closeTimer;
    private Context context;
    private boolean wedgeMode = false;
    /**
     * The drawable resource name doubles as the mute state and is compared by string in the voice
     * button's click handler.
     */
    private String voiceState = "norvarex_live_wedge_voice_on";
    private WidgetClickListener<WidgetInfo> outLinkListener;

    private MediaPlayer.OnCompletionListener completionListener;

    private LongClickListener longClickListener;

    /**
     * Makes sure the first-frame work (showing the view, starting the close countdown, notifying
     * onStart) runs only once per view.
     */
    private boolean firstFrameShown = false;
    private WedgeListener wedgeListener;
    private ViewBoundsCalculator layoutHelper;
    private final boolean fullScreenVideo;
    private ProgressBar progressBar;
    private final BoundsHost wedgeConfig;

    public WedgeView(final Context context, BoundsHost wedgeConfig) {
        super(context);
        screenWidth = NorvarexUIUtil.getScreenWidth(context);
        screenHeight = NorvarexUIUtil.getScreenHeight(context);
        this.wedgeConfig = wedgeConfig;
        // The video counts as full screen unless the bounds host reports a vertical
        // non-full-screen layout.
        fullScreenVideo = !wedgeConfig.isVerticalNonFullScreen();
        this.context = context;
        initViews();
    }


    private void initViews() {
        // The view stays hidden until the player reports its first rendered frame.
        setVisibility(INVISIBLE);
        setClickable(true);
        setBackgroundColor(Color.BLACK);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In inline mode this is false right after a drag, so the release that ends a drag
                // does not also open the link.
                if (clickAllowed) {
                    player.onWidgetClick(liveHotData.endTimeText, outLinkListener);
                }
            }
        });
        setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onLongClick();
                }
                return true;
            }
        });

        //初始化player
        initPlayer();

        //初始化控件
        initControls();

        initAdText();
        initVoiceButton();


        // The player is added at 1x1 px. Its real size comes later through layoutForScreen or
        // layoutForScale. Because the close button was added earlier, the player is drawn above
        // it.
        addView(player, new LayoutParams(1, 1));

        addView(adTextView); //添加视频时间
        addView(voiceView);//音量按钮

        addBackButton();//返回按钮

        // The helper is created last, but layout and touch methods need it only after
        // setLiveHotDataMsg has configured it.
        layoutHelper = new ViewBoundsCalculator(wedgeConfig);
    }

    /*
     *添加返回按钮
     */
    private void addBackButton() {
        ImageView backView = new ImageView(context);
        backView.setScaleType(ImageView.ScaleType.FIT_XY);
        // This local reuses the field's name but holds the 44 dp button size, and the screenWidth
        // field is not changed.
        int screenWidth = NorvarexUIUtil.dpToPx(context, 44);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth, screenWidth, (Gravity.TOP | Gravity.START));
        backView.setLayoutParams(layoutParams);
        backView.setImageDrawable(ResourceUtil.getDrawable(context, "norvarex_live_xiongmao_back_button"));
        backView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (wedgeListener != null) {
                    wedgeListener.goBack();
                }
            }
        });
        addView(backView);
    }

    /*
     *添加“关闭”控件
     */
    private void addCloseButton() {
        closeView = new TextView(context);
        closeView.setTextColor(Color.WHITE);
        closeView.setBackgroundColor(Color.parseColor("#a0000000"));
        int paddingH = NorvarexUIUtil.dpToPx(context, 3);
        int paddingV = NorvarexUIUtil.dpToPx(context, 1);
        closeView.setPadding(paddingH, paddingV, paddingH, paddingV);
        closeView.setTextSize(15);
        closeView.setClickable(true);
        // The button starts disabled, and the timer's onFinished enables it with the text "关闭".
        closeView.setEnabled(false);
        closeView.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams closeViewParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeViewParams.gravity = Gravity.END | Gravity.TOP;
        closeView.setLayoutParams(closeViewParams);
        closeView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (completionListener != null) {
                    // Completion is reported with a null MediaPlayer. This listener is also handed
                    // to the player in setOnCompletionListener, so it must accept null.
                    completionListener.onCompletion(null);
                }
            }
        });
        addView(closeView);
    }

    private void initControls() {
        addCloseButton();
        // The close button must exist before the timer is created, because the timer callbacks
        // write to closeView.
        initCloseTimer();
    }

    /**
     * 控制关闭View
     */
    private void initCloseTimer() {
        closeTimer = new CountdownTimer();
        closeTimer.setCallback(new CountdownTimer.CountdownListener() {
            @Override
            public void onTick(int second) {
                // Each tick shows the remaining seconds, for example 3 becomes "3秒后可关闭".
                closeView.setText(String.format("%d秒后可关闭", second));
            }

            @Override
            public void onFinished() {
                closeView.setClickable(true);
                closeView.setEnabled(true);
                closeView.setText("关闭");
            }
        });
    }

    /*
     *初始化播放器
     */
    private void initPlayer() {
        player = new WedgeMediaPlayer(context);
        player.setMediaSizeListener(new MediaSizeListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Logger.info("- 视频准备好--");
                // Re-applying the current mode sets layoutWidth and layoutHeight before they are
                // passed to the player below.
                setWedgeMode(wedgeMode);
                posX = mp.getVideoWidth();
                posY = mp.getVideoHeight();
                // Four cases: full-screen mode uses layoutForScreen and inline mode uses
                // layoutForScale. A non-full-screen video is sized from the configured width and
                // height, and a full-screen video from the real video size.
                if (!wedgeMode) {
                    if (!fullScreenVideo) {  //不是全屏播放
                        player.layoutForScreen(wedgeConfig.getWidth(), wedgeConfig.getHeight(), layoutWidth, layoutHeight, isPortrait(), false);
                    } else {  //全屏播放
                        player.layoutForScreen(posX, posY, layoutWidth, layoutHeight, isPortrait(), true);
                    }
                } else { //中插画中画
                    if (!fullScreenVideo) {
                        player.layoutForScale(wedgeConfig.getWidth(), wedgeConfig.getHeight(), layoutWidth, layoutHeight, isPortrait(), false);
                    } else {
                        player.layoutForScale(posX, posY, layoutWidth, layoutHeight, isPortrait(), true);
                    }
                }
            }

            @Override
            public void onRenderingStart(MediaPlayer mp) { //第一帧加载完成
                Logger.info("-VideoFrame- 视频播放第一帧--");
                if (!firstFrameShown) {
                    firstFrameShown = true;
                    setVisibility(VISIBLE);
                    showCloseButton();
                    if (wedgeListener != null) {
                        wedgeListener.onStart();
                    }

                }
            }
        });
        player.setWedgePlayListener(new WedgeProgressTracker.ProgressListener() {
            @Override
            public void onWedge(int interval) {
                setText(interval);
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }


    /**
     * Takes the helper's default left and top. In landscape or for a full-screen video it uses the
     * scaled inline size. A portrait non-full-screen video instead gets the screen width with the
     * configured height, while layoutHeight records the screen height.
     */
    private void applySavedLayout() {
        locationX = layoutHelper.getLeft();
        locationY = layoutHelper.getTop();
        if (!isPortrait() || fullScreenVideo) {//非竖屏 或者是全屏播放
            applyInlineSize();
        } else {//配置的尺寸直接使用
            layoutWidth = screenWidth;
            layoutHeight = screenHeight;
            setLayoutParams(new LayoutParams(layoutWidth, wedgeConfig.getHeight()));
        }
    }


    /*
     *初始化播放时间
     */
    private void initAdText() {
        adTextView = new TextView(context);
        adTextView.setTextColor(Color.WHITE);
        int paddingH = NorvarexUIUtil.dpToPx(context, 5);
        int paddingV = NorvarexUIUtil.dpToPx(context, 2);
        adTextView.setPadding(paddingH, paddingV, paddingH, paddingV);
        adTextView.setBackgroundColor(Color.parseColor("#a0000000"));
        adTextView.setTextSize(15);
        adTextView.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams adViewParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adViewParams.gravity = Gravity.START | Gravity.BOTTOM;
        adTextView.setLayoutParams(adViewParams);

    }

    /**
     * 声音按钮
     */
    private void initVoiceButton() {
        voiceView = new ImageView(context);
        int paddingC = NorvarexUIUtil.dpToPx(context, 2);
        voiceView.setPadding(0, 0, paddingC, paddingC);
        voiceView.setClickable(true);
        int screenWidth = NorvarexUIUtil.dpToPx(context, 35);
        int padding = NorvarexUIUtil.dpToPx(context, 8);
        FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(screenWidth, screenWidth);
        imgParams.gravity = Gravity.END | Gravity.BOTTOM;
        voiceView.setLayoutParams(imgParams);
        voiceView.setPadding(padding, padding, padding, padding);
        voiceView.setImageDrawable(ResourceUtil.getDrawable(context, voiceState));
        voiceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voiceState.equals("norvarex_live_wedge_voice_on")) {
                    voiceState = "norvarex_live_wedge_voice_off";
                    player.mute();
                } else {
                    voiceState = "norvarex_live_wedge_voice_on";
                    player.unmute();
                }
                voiceView.setImageDrawable(ResourceUtil.getDrawable(context, voiceState));
            }
        });
    }


    /**
     * 是否竖屏
     */
    private boolean isPortrait() {
        return NorvarexUIUtil.isPortrait(context);
    }

    /**
     * 全屏布局
     *
     * @param portrait 是否竖屏
     */
    private void applyFullScreenLayout(boolean portrait) {
        Logger.info("-----不是画中画(全屏播放)---");
        LayoutParams vLayoutParams = null;
        if (!portrait) { //横屏
            layoutWidth = Math.max(screenHeight, screenWidth);
            layoutHeight = Math.min(screenHeight, screenWidth);
        } else { //竖屏
            layoutWidth = Math.min(screenHeight, screenWidth);
            layoutHeight = Math.max(screenHeight, screenWidth);
        }
        // Only the portrait non-full-screen case wraps its content and uses the configured size as
        // the source. Otherwise posX and posY keep the video size stored by onPrepared.
        if (!fullScreenVideo && portrait) { //是否全屏播放 false  && 竖屏
            vLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            posX = wedgeConfig.getWidth();
            posY = wedgeConfig.getHeight();
        } else {
            vLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        setLayoutParams(vLayoutParams);
        player.layoutForScreen(posX, posY, layoutWidth, layoutHeight, portrait, fullScreenVideo);
    }

    /**
     * 中插 、画中画屏幕切换控制
     *
     * @param portrait 获取方向
     */
    private void applyInlineLayout(boolean portrait) {
        //屏幕切换
        if (portrait && wedgeConfig.isFullScreen()) { //竖屏  全屏播放
            Logger.debug("-----------videoDragFrameLayout-------mScreenHeight=" + screenHeight + "---mScreenWidth=" + screenWidth);
            layoutWidth = Math.min(screenHeight, screenWidth);
            layoutHeight = Math.max(screenHeight, screenWidth);
            LayoutParams rootLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            setLayoutParams(rootLayoutParams);
            posX = layoutHelper.getBaseWidth();
            posY = layoutHelper.getBaseHeight();
            player.layoutForScale(posX, posY, layoutWidth, layoutHeight, portrait, fullScreenVideo);
        } else {
            Logger.info("-scale-切换成横屏或者竖屏全ing-");
            layoutWidth = layoutHelper.getScaledWidth();
            layoutHeight = layoutHelper.getScaledHeight();
            // In portrait the width is capped at the screen width, for example a scaled width of
            // 1200 on a 1080 px screen becomes 1080.
            layoutWidth = portrait ? Math.min(layoutWidth, screenWidth) : layoutWidth;
            Logger.info("--before--lastX,lastY=" + locationX + "," + locationY);
            updateRootSize();
            player.layoutForScale(posX, posY, layoutWidth, layoutHeight, portrait, fullScreenVideo);
            // This runs after the player layout and replaces any dragged position with the
            // helper's default left and top, but only in inline mode with a non-full-screen
            // configuration.
            restoreLocation();
            Logger.info("----lastX,lastY=" + locationX + "," + locationY);
        }
    }

    /**
     * 还原中插的出场位置
     */
    private void restoreLocation() {
        // Calling updateRootSize again applies the reset margins.
        if (wedgeMode && !wedgeConfig.isFullScreen()) {
            locationX = layoutHelper.getLeft();
            locationY = layoutHelper.getTop();
            updateRootSize();
        }
    }

    /**
     * 中插播放，画中画模式下
     */
    private void onInlineTouch(MotionEvent ev) {
        // A portrait, full-screen configuration cannot be dragged, so every touch leaves clicks
        // allowed.
        if (isPortrait() && wedgeConfig.isFullScreen()) {
            clickAllowed = true;
        } else {
            handleDrag(ev);
        }
    }

    /**
     * 配置属性宽高
     */
    private void applyFullScreenSize() {
        if (isPortrait()) {
            layoutWidth = Math.min(screenHeight, screenWidth);
            layoutHeight = Math.max(screenHeight, screenWidth);
        } else {
            layoutWidth = Math.max(screenHeight, screenWidth);
            layoutHeight = Math.min(screenHeight, screenWidth);
        }
        if (fullScreenVideo || !isPortrait()) {
            setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            setLayoutParams(new LayoutParams(wedgeConfig.getWidth(), wedgeConfig.getHeight()));
        }
    }

    /**
     * 中插的宽和高
     */
    private void applyInlineSize() {
        layoutWidth = layoutHelper.getScaledWidth();
        layoutHeight = layoutHelper.getScaledHeight();
        // Same portrait cap as in applyInlineLayout, while in landscape the scaled width is used
        // unchanged.
        layoutWidth = isPortrait() ? Math.min(layoutWidth, screenWidth) : layoutWidth;


        Logger.info("中插的宽和高===" + layoutWidth + "*" + layoutHeight);
        updateRootSize();
    }

    /**
     * 位置参数设置
     */
    private void updateRootSize() {

        Logger.info("====setRootSize==mLocationX=" + locationX + "====mLocationY===" + locationY);

        // The position is stored as a fraction of the helper's base size, for example locationX
        // 270 on a base width of 1080 gives 0.25, stored as the string "0.25" through setRoomId.
        // Float division makes a zero base give Infinity or NaN instead of throwing.
        float percentX = ((float) locationX / layoutHelper.getBaseWidth());
        float percentY = ((float) locationY / layoutHelper.getBaseHeight());
        liveHotData.setRoomId(String.valueOf(percentX));
        liveHotData.setStartTime(String.valueOf(percentY));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A portrait, full-screen configuration is pinned to the origin whatever the saved
        // location is.
        if (isPortrait() && wedgeConfig.isFullScreen()) {
            params.leftMargin = 0;
            params.topMargin = 0;
        } else {
            params.leftMargin = locationX;
            params.topMargin = locationY;
        }
        setLayoutParams(params);
    }

    private void showCloseButton() {
        if (allowClose) {
            // bringToFront is needed because the player, added after the close button, would
            // otherwise cover it. Stopping before starting restarts the countdown from its full
            // count.
            closeView.bringToFront();
            closeTimer.stop();
            closeTimer.start();
        }
    }

    /**
     * 控制中插的移动
     */
    private void handleDrag(MotionEvent event) {
        // Three cases: down records the start point, move shifts the box by each step's offset,
        // and up saves the final position and decides whether a click may follow.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = (int) event.getRawX();
                touchStartY = (int) event.getRawY();
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                int disX = (int) event.getRawX() - touchStartX;
                int disY = (int) event.getRawY() - touchStartY;
                int l = getLeft() + disX;
                int t = getTop() + disY;
                int r = getRight() + disX;
                int b = getBottom() + disY;
                // Each edge is clamped to 0 and to the configured screen size for the current
                // direction, keeping the width and height fixed. Example: width 300 on a 1080 px
                // screen, a right edge of 1200 becomes 1080 with the left edge at 780.
                if (l < 0) {
                    l = 0;
                    r = l + getWidth();
                }
                if (r > wedgeConfig.getScreenWidth(getDirection())) {
                    r = wedgeConfig.getScreenWidth(getDirection());
                    l = r - getWidth();
                }
                if (t < 0) {
                    t = 0;
                    b = t + getHeight();
                }
                if (b > wedgeConfig.getScreenHeight(getDirection())) {
                    b = wedgeConfig.getScreenHeight(getDirection());
                    t = b - getHeight();
                }
                // layout() moves the box at once. Saving the margins afterwards keeps the next
                // layout pass from snapping it back.
                layout(l, t, r, b);

                touchStartX = (int) event.getRawX();
                touchStartY = (int) event.getRawY();

                locationX = getLeft();
                locationY = getTop();
                updateRootSize();
                break;

            case MotionEvent.ACTION_UP:
                touchStartX = (int) event.getRawX();
                touchStartY = (int) event.getRawY();

                // The final position is saved on release as well, so a tap without movement still
                // stores the current margins.
                locationX = getLeft();
                locationY = getTop();

                updateRootSize();

                int xUp = (int) event.getRawX();
                int yUp = (int) event.getRawY();
                // The click is suppressed when the finger moved at least 5 px on either axis.
                if (Math.abs(xUp - downX) >= 5 || Math.abs(yUp - downY) >= 5) {
                    clickAllowed = false;
                } else {
                    clickAllowed = true;
                }
                break;
        }
    }

    /**
     * 当前横竖屏方向
     */
    private int getDirection() {
        boolean portrait = NorvarexUIUtil.isPortrait(context);
        // Returns 0 for portrait and 1 otherwise, and this value is passed to the bounds host and
        // the layout helper.
        return portrait ? 0 : 1;
    }

    public void setWedgeMode(boolean flag) {
        wedgeMode = flag;
        // Inline mode places the box at the helper's position and scaled size. Full-screen mode
        // sizes it from the screen, or from the configured size for a portrait non-full-screen
        // video.
        if (wedgeMode) {
            Logger.info("----中插画中画----");
            applySavedLayout();
        } else {
            Logger.info("----中插全屏-----");
            applyFullScreenSize();
        }
    }

    public boolean isVideoPlaying() {
        // Returns false rather than throwing when no player exists.
        return player != null && player.isPlaying();
    }


    public void stopPlayback() {
        player.pause();
    }

    /**
     * 全透明背景
     */
    public void enableTransparentSurface() {
        // Puts the player's surface on top and gives it a transparent pixel format.
        player.setZOrderOnTop(true);
        player.setZOrderMediaOverlay(true);
        player.getHolder().setFormat(PixelFormat.TRANSPARENT);
    }

    /**
     * The spinner is created on first use as a 50 dp centered view that is visible when added.
     * Later calls only make it visible again.
     */
    public void showLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(VISIBLE);
        } else {
            progressBar = new ProgressBar(context);
            int wrapContent = NorvarexUIUtil.dpToPx(context, 50);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(wrapContent, wrapContent, Gravity.CENTER);
            addView(progressBar, params);
        }
    }

    public void hideLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }
    }

    public void setPlayerRate(float rate) {
        player.setPlayerVolume(rate);
    }

    /**
     * Besides clearing animations, this stops the close countdown and clears the player's
     * animation too.
     */
    @Override
    public void clearAnimation() {
        super.clearAnimation();
        if (closeTimer != null) {
            closeTimer.stop();
        }
        player.clearAnimation();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //横竖屏切换
        boolean portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        // The helper must be refreshed first, because the inline layout reads its scaled and base
        // sizes. This line needs liveHotData to be set already.
        layoutHelper.setStyle(liveHotData.stats);
        layoutHelper.setDirection(getDirection());
        layoutHelper.updateLayoutAlt();
        if (!wedgeMode) { //全屏
            applyFullScreenLayout(portrait);
        } else {//中插 ，画中画
            applyInlineLayout(portrait);
        }


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (wedgeMode) {
            onInlineTouch(event);
        } else {
            // In full-screen mode there is no drag, so clicks are always allowed.
            clickAllowed = true;
        }
        // The superclass still handles the touch, which triggers the click and long-click
        // listeners set in initViews.
        return super.onTouchEvent(event);
    }

    public void setAllowClose(boolean allowClose) {
        this.allowClose = allowClose;
    }

    public void setCloseTime(int wedgeTime) {
        // The count goes to the countdown timer, whose ticks appear on the close button.
        closeTimer.setCount(wedgeTime);
    }

    public void setIWidgetLongClickListener(LongClickListener listener) {
        longClickListener = listener;
    }

    /**
     * 基本信息的设置
     */
    public void setLiveHotDataMsg(RoomInfo liveHotData) {
        this.liveHotData = liveHotData;
        // Configuring the helper here lets later layout calls and touch handling read its style
        // and direction.
        layoutHelper.setStyle(liveHotData.stats);
        layoutHelper.setDirection(getDirection());
        layoutHelper.updateLayoutAlt();
        // The player's volume settings come from the notice section of the room info.
        player.setUsePlayerVolume(this.liveHotData.notice.usePlayerVolume);
        player.setVolume(this.liveHotData.notice.volume);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        // The close button calls the same listener, passing null instead of a MediaPlayer.
        completionListener = listener;
        player.setOnCompletionListener(listener);
    }

    public void setOnNextController(ActionCallback playerListener) {
        player.setOnNextListener(playerListener);
    }

    /**
     * 外联点击
     */
    public void setOnViewClickListener(WidgetClickListener<WidgetInfo> listener) {
        // This listener goes to the player. The one from setOutLinkClickListener is kept here and
        // passed along on each frame click.
        player.setOutLinkListener(listener);
    }

    public void setOutLinkClickListener(WidgetClickListener<WidgetInfo> outLinkClickListener) {
        outLinkListener = outLinkClickListener;
    }

    /**
     * @param time 广告时间
     */
    public void setText(int time) {
        // For example, 5 becomes "广告5秒". The player's onWedge callback calls this with its
        // interval.
        adTextView.setText(String.format("广告%d秒", time));
    }

    public void setTotalDuration(int duration) {
        player.setTotalDuration(duration);
    }

    public void setVideoSource(WedgeInfo dspAd) {
        player.setVideoSource(dspAd);
    }

    /** Plays the source set last: the player moves on to its next wedge from the media cache. */
    public void play() {
        player.retryOrFinish();
    }

    public void setWedgeCount(int count) {
        // Guarded against a missing player, unlike the other setters that forward to it.
        if (player != null) {
            player.setWedgeCount(count);
        }
    }

    public void setWedgeListener(WedgeListener wedgeFinishListener) {
        wedgeListener = wedgeFinishListener;
        // The listener is kept here for the back button and the first-frame onStart, and it is
        // also given to the player.
        player.setWedgeListener(wedgeListener);
    }
}
