/*
 * Builds a full-size video ad player view with overlay controls: a video surface, a top-right text
 * and progress ring, download, scale and sound buttons, an optional logo, and a debug-only close
 * button. playVideo starts the video. onPrepared then starts a once-per-second Timer task that
 * decides the ad text from the play position and hands it to the UI thread through the static
 * pendingText. pauseVideo saves the position and sets the paused flag, and the next completed seek
 * (startVideo or seekTo) resumes playback and restarts the timer. switchToExpanded and
 * switchToCollapsed remove and re-create the bottom buttons, because each init method reads the
 * expanded and buttonState fields to pick its layout rules.
 */
package com.nordaza.ads.video.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.nordaza.ads.video.widget.BiddingXImageView;
import com.nordaza.ads.video.widget.DownloadButton;
import com.nordaza.ads.video.widget.RoundProgressBar;
import com.nordaza.ads.video.widget.ScaleButton;
import com.nordaza.ads.video.widget.SoundWidget;

import ad.video.ReportTask;
import ad.video.VideoAd;
import app.ad.core.util.AppUtils;
import app.ad.core.util.BitmapUtils;
import app.ad.core.util.FileUtils2;
import app.ad.core.util.Logger;
import app.video.VideoAdManager;
import app.video.ad.ui.AdActionListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 *
 * 视频播放定义窗体，包括视频、进度、广告文本、声音、按钮界面等控制
 *
 */
public class VideoPlayWindow extends RelativeLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener, View.OnClickListener, View.OnTouchListener {
    // 窗体控件ID
    final private int videoViewId = 0x1;
    /**
     * These ids are the keys of the onClick switch and the anchors for the RelativeLayout LEFT_OF
     * rules, so they must stay distinct from each other.
     */
    final private int titleId = 0x2;
    final private int scaleButtonId = 0x3;
    final private int downloadButtonId = 0x4;
    final private int progressBarId = 0x55;
    final private int soundWidgetId = 0x6;
    final private int closeButtonId = 0x3E9;
    final private int biddingImageId = 0x7;
    final private float defaultMarginDp = 8.0F;

    private VideoView videoView = null;
    private SoundWidget soundWidget = null;
    private ScaleButton scaleButton = null;
    private DownloadButton downloadButton = null;
    private TextView adTextView = null;
    private RoundProgressBar progressBar = null;
    private ImageView closeButton = null;// 调试模式下的关闭按钮
    private BiddingXImageView biddingImage = null;

    /**
     * Used as both the width and the height of the sound widget.
     */
    final private float soundSizeDp = 23.0F;

    /**
     * Read by each init method to pick the expanded or collapsed layout branch, so it must be set
     * before those methods are re-run.
     */
    private boolean expanded = false;
    /**
     * 4 means the download button is hidden and 0 means it is shown; initSoundWidget and
     * switchToCollapsed read it when rebuilding the layout.
     */
    private int buttonState = 0;
    private Context hostContext;

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // 广告操作监听器
    private AdActionListener clickListener = null;
    /**
     * Set only by pauseVideo once playback has started, and cleared by onSeekComplete when it
     * resumes playback.
     */
    private boolean paused = false;

    // 播放相关的几个属性
    private int seekPosition = 0;
    private VideoAd videoAd = null;
    /**
     * Replaced by setProgress and nulled by cancelTimers; it runs the text task on its own
     * background thread, not the UI thread.
     */
    public Timer progressTimer = null;
    public TimerTask progressTask = null;

    // 待更新的广告文本
    private static String pendingText = "";

    /**
     * 窗体构造函数，初始化窗体子视图界面
     * @param context 上下文环境
     */
    public VideoPlayWindow(Context context) {
        // The video view is added first, so it sits underneath every overlay added after it. Since
        // expanded is still false here, every control gets its collapsed layout.
        super(context);
        hostContext = context;
        // 初始化播放器
        initVideoView(context);
        // 初始化辅助控制相关子视图，默认隐藏
        if (VideoAdManager.debugEnabled)
            initCloseButton(context);
        initScaleButton(context);
        if(scaleButton!=null) {
            scaleButton.setVisibility(View.INVISIBLE);
        }
        initDownloadButton(context);
        if(downloadButton!=null) {
            downloadButton.setVisibility(View.INVISIBLE);
        }
        initInfoLayout(context);
        if(progressBar!=null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
        // initSoundWidget sets the widget to GONE in the collapsed branch, and the INVISIBLE below
        // replaces that, so the widget keeps its layout space.
        initSoundWidget(context);
        if(soundWidget!=null) {
            soundWidget.setVisibility(View.INVISIBLE);
        }
    }

    // 获取待更新的广告文本
    public  static String getPendingText(){
        return pendingText;
    }

    // 创建进度定时任务，根据播放位置更新广告文本
    private void setProgress(){
        // Cancels any earlier timer and task first, so only one ticking task can exist at a time.
        // A TimerTask can be scheduled only once, so a new one is built on each call. The caller
        // schedules it right after this returns.
        cancelTimers();
        final Timer timer = new java.util.Timer();
        progressTimer = timer;
        progressTask = new TimerTask() {
            @Override
            public void run() {
                if (getVideoAd(VideoPlayWindow.this)!= null) {
                    // Skip text applies only when videoControl is 1 and videoSkip is positive.
                    // Example with videoSkip 5: at seconds 0 to 4 the text stays empty, and at 5
                    // it becomes the skip text and the timer stops. AppUtils.counter above 1 shows
                    // the skip text at once.
                    if ((getVideoAd(VideoPlayWindow.this).videoControl== 1)&&(getVideoAd(VideoPlayWindow.this).videoSkip>0)) {
                        if (getCurPlayTimeBySeconds() >= getVideoAd(VideoPlayWindow.this).videoSkip || AppUtils.counter > 1) {// 可跳过的广告到达跳过时间后显示跳过文本
                            setPendingText("跳过广告");
                            // Cancels the local timer captured at creation rather than the
                            // progressTimer field, which a later setProgress call may already have
                            // replaced.
                            cancel();
                            timer.cancel();
                        } else {
                            if (getCurPlayTimeBySeconds() < 0.0F) {
                                cancel();
                                timer.cancel();
                            }
                            setPendingText("");
                        }
                    } else{
                        setPendingText("");
                    }
                    // This still runs after the timer is cancelled above, so the final skip text
                    // reaches the view.
                    refreshAdText(VideoPlayWindow.this);
                }
            }
        };
    }

    //更新广告文本，在主UI线程执行
    private void updateAdText(){
        // Precondition: hostContext must be an Activity, because of the cast. The text is set only
        // when it differs from what is shown, so a tick that repeats the same text does not touch
        // the view.
        if(hostContext!=null){
            ((Activity) hostContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(adTextView!=null && !VideoPlayWindow.getPendingText().equals(adTextView.getText().toString())) {
                        adTextView.setText(VideoPlayWindow.getPendingText());
                        adTextView.setOnClickListener(VideoPlayWindow.this);
                    }
                }
            });
        }
    }

    //将dp转换为px
    private int dpToPx(Context context, float dp) {
        // Result is truncated toward zero. Example: 23dp at density 1.5 gives 34.5, which becomes
        // 34 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Static accessor used by the timer task; returns null until setVideoAdBean has been called.
     */
    public static VideoAd getVideoAd(VideoPlayWindow window) {
        return window.videoAd;
    }

    // 初始化视频播放器
    private void initVideoView(Context context) {
        // Fills and centers in the parent; touches and the prepared callback are routed to this
        // window.
        videoView = new SFVideoView(context);
        videoView.setId(videoViewId);
        RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        localLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(this.videoView, localLayoutParams);
        this.videoView.setOnTouchListener(this);
        this.videoView.setOnPreparedListener(this);
    }

    //设置待更新的广告文本
    public static String setPendingText(String pending){
        // Returns the value just stored.
        pendingText=pending;
        return pendingText;
    }

    private int getVideoDuration() {
        return this.videoView.getDuration();
    }

    // 声音Widget初始化
    private void initSoundWidget(Context context) {
        // Layout choice: expanded with the download button hidden places the widget at the
        // bottom-right edge with an 8dp margin; expanded otherwise places it left of the download
        // button with a 16dp margin; collapsed sets it to GONE. The LEFT_OF anchor needs the view
        // with downloadButtonId to be in this layout.
        soundWidget = new SoundWidget(context);
        soundWidget.setId(soundWidgetId);
        int soundPx = dpToPx(context, soundSizeDp);
        RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(
                soundPx, soundPx);
        soundWidget.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        soundWidget.setMaxHeight(soundPx);
        soundWidget.setMaxWidth(soundPx);
        soundWidget.setScaleType(ImageView.ScaleType.CENTER_CROP);
        soundWidget.setAdjustViewBounds(true);

        localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        if (expanded) {
            if (buttonState == 4) {
                localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                localLayoutParams.rightMargin = dpToPx(context, 8);
            } else {
                localLayoutParams.addRule(RelativeLayout.LEFT_OF, downloadButtonId);
                localLayoutParams.rightMargin = dpToPx(context, 16);
            }
        } else {
            soundWidget.setVisibility(View.GONE);
        }

        localLayoutParams.bottomMargin = dpToPx(context, 8);
        this.addView(soundWidget, localLayoutParams);
    }

    // 刷新广告文本
    public static void refreshAdText(VideoPlayWindow newVideoPlay){
        // Static bridge the timer task uses to reach updateAdText on this window.
        newVideoPlay.updateAdText();
    }

    /**
     * Returns null only if initInfoLayout has not run, which the constructor always runs.
     */
    public static TextView getAdTextView(VideoPlayWindow newVideoPlay){
        return newVideoPlay.adTextView;
    }

    //closebutton初始化，仅在调试模式下创建
    private void initCloseButton(Context context){
        // Called only when debug mode is on, so closeButton stays null otherwise, and callers
        // check for null. The 39dp box minus 10dp of padding on each side leaves exactly the 19dp
        // icon size.
        closeButton = new ImageView(context);
        closeButton.setId(closeButtonId);
        Bitmap bitmap = BitmapUtils.loadAsset(context, "v_close.png");
        closeButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding=dpToPx(context,10);
        closeButton.setPadding(padding,padding,padding,padding);
        closeButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
        closeButton.setAdjustViewBounds(true);
        closeButton.setVisibility(View.INVISIBLE);
        closeButton.setImageBitmap(bitmap);
        int iconSize = dpToPx(context, 19.0f);
        closeButton.setMaxHeight(iconSize);
        closeButton.setMaxWidth(iconSize);
        int buttonSize = dpToPx(context, 39.0f);
        RelativeLayout.LayoutParams that = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        // Puts the button in the top-left corner.
        that.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        that.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        this.addView(closeButton, that);
        closeButton.setOnClickListener(this);
    }

    // 放大视频按钮初始化
    private void initScaleButton(Context context) {
        // Collapsed places the button at the bottom-right edge with 8dp and v_scale.png. Expanded
        // places it left of the sound widget with 16dp and v_scalemini.png, so the sound widget
        // must already be re-added when this runs expanded.
        scaleButton = new ScaleButton(context);
        scaleButton.setId(scaleButtonId);
        int size = dpToPx(context, 23.0F);
        RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(size, size);
        scaleButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scaleButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
        scaleButton.setAdjustViewBounds(true);
        localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        localLayoutParams.bottomMargin = dpToPx(context, 8.0F);

        if (expanded) {
            localLayoutParams.addRule(RelativeLayout.LEFT_OF, soundWidgetId);
            localLayoutParams.rightMargin = dpToPx(context, 16.0F);

            Bitmap bitmap = BitmapUtils.loadAsset(hostContext, "v_scalemini.png");
            scaleButton.setImageBitmap(bitmap);
        } else {
            localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            localLayoutParams.rightMargin = dpToPx(context, 8.0F);

            Bitmap bitmap = BitmapUtils.loadAsset(hostContext,"v_scale.png") ;
            scaleButton.setImageBitmap(bitmap);
        }
        this.addView(scaleButton, localLayoutParams);
        scaleButton.setOnClickListener(this);
    }

    /**
     * 初始化BiddingX广告Logo界面控件
     * 最大尺寸：46dp 16dp
     */
    private void initBiddingImage(Context context){
        // Returns without a logo when there is no ad, when logoPosition is 9, or when the URL is
        // empty. The bitmap is read from the video root dir under the URL's hashCode plus ".png";
        // a negative hash gives a name starting with a minus sign.
        if(videoAd==null){
            return;
        }
        // 位置为9时不显示logo
        if(videoAd.logoPosition==9||TextUtils.isEmpty(videoAd.logoUrl)){
            return;
        }
        // An existing view is reused: only its bitmap is reloaded and it is shown again. This is
        // the path a second switchToExpanded takes after switchToCollapsed has hidden it.
        if(biddingImage!=null){
            String logoUrl=videoAd.logoUrl;
            String fileName =logoUrl.hashCode()+".png";
            biddingImage.setImageBitmap(BitmapUtils.loadBitmapFromDir(hostContext, FileUtils2.getVideoRootPath(), fileName));
            biddingImage.setVisibility(View.VISIBLE);
            return;
        }
        biddingImage = new BiddingXImageView(context);
        biddingImage.setId(biddingImageId);

        int biddingImageMaxWidth = dpToPx(context, 46.0F);
        int biddingImageMaxHeight = dpToPx(context, 16.0F);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        biddingImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        biddingImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        biddingImage.setMaxWidth(biddingImageMaxWidth);
        biddingImage.setMaxHeight(biddingImageMaxHeight);
        biddingImage.setAdjustViewBounds(true);

        // Logo位置：2左下，3左上，0右上，1右下
        if(videoAd.logoPosition== 2){
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }else if(videoAd.logoPosition== 3){
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }else if(videoAd.logoPosition== 0){
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }else if(videoAd.logoPosition== 1){
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }

        layoutParams.leftMargin = dpToPx(context, 0.0F);
        layoutParams.bottomMargin = dpToPx(context, 0.0F);
        if(videoAd!=null){
            String logoUrl=videoAd.logoUrl;
            String fileName =logoUrl.hashCode()+".png";
            biddingImage.setImageBitmap(BitmapUtils.loadBitmapFromDir(hostContext, FileUtils2.getVideoRootPath(), fileName));
        }
        this.addView(biddingImage, layoutParams);
        if(videoAd.logoPosition!= 9){
            biddingImage.setVisibility(View.VISIBLE);
        }
    }

    // 下载按钮初始化，详情点击处
    private void initDownloadButton(Context context) {
        // Expanded puts it at the bottom-right edge and collapsed at the bottom-left edge, each
        // with an 8dp margin. Each call creates a new view, so callers remove the old one first.
        downloadButton = new DownloadButton(context);
        downloadButton.setId(downloadButtonId);
        int width = AppUtils.dpToPx(context, 23.0F);
        RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(width, width);
        localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        localLayoutParams.bottomMargin = dpToPx(context, 8.0F);
        if(expanded){
            localLayoutParams.addRule(ALIGN_PARENT_RIGHT);
            localLayoutParams.rightMargin = dpToPx(context, 8.0F);
        } else {
            localLayoutParams.addRule(ALIGN_PARENT_LEFT);
            localLayoutParams.leftMargin = dpToPx(context, 8.0F);
        }

        this.addView(downloadButton, localLayoutParams);
        downloadButton.setOnClickListener(this);
    }

    // 文本和进度条布局
    private void initInfoLayout(Context context) {
        // The default horizontal LinearLayout puts the text and then the 28dp ring side by side,
        // and the whole row is pinned to the top-right corner.
        LinearLayout linearlayout = new LinearLayout(context);
        adTextView = new TextView(context);
        adTextView.setTextColor(Color.WHITE);//默认白色
        adTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
        int padding = dpToPx(context, 4.0F);
        adTextView.setPadding(padding, padding, padding, padding);//设置内边距,撑起文本
        adTextView.setId(titleId);// 广告主的广告文本
        LinearLayout.LayoutParams locallayoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        locallayoutparams.gravity = Gravity.CENTER_VERTICAL;// 垂直居中
        adTextView.setOnClickListener(this);
        locallayoutparams.topMargin = dpToPx(context, 4.0F);
        locallayoutparams.rightMargin = dpToPx(context, 4.0F);
        linearlayout.addView(adTextView, locallayoutparams);
        //progressBar
        LinearLayout.LayoutParams localLayoutParams18 = new LinearLayout.LayoutParams(AppUtils.dpToPx(context, 28.0F),
                AppUtils.dpToPx(context, 28.0F));
        progressBar = new RoundProgressBar(context);
        progressBar.setId(progressBarId);
        linearlayout.addView(progressBar, localLayoutParams18);
        RelativeLayout.LayoutParams localLayoutParams19 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        localLayoutParams19.addRule(ALIGN_PARENT_RIGHT);
        localLayoutParams19.addRule(ALIGN_PARENT_TOP);//top & right
        // These params are the same object already attached to progressBar, so the margins still
        // apply at the first layout pass.
        localLayoutParams18.topMargin = dpToPx(context, 8.0F);
        localLayoutParams18.rightMargin =localLayoutParams18.topMargin;
        this.addView(linearlayout, localLayoutParams19);
    }

    // 是否有文本
    public boolean hasAdText() {
        // False while the timer keeps the pending text empty, for example before the skip time.
        if (adTextView!=null) {
            return !TextUtils.isEmpty(adTextView.getText());
        }
        return false;
    }

    // 隐去放大按钮
    public void hideScaleButton() {
        scaleButton.setVisibility(View.GONE);
    }

    // 隐去下载按钮
    public void hideDownloadButton() {
        // State 4 changes where initSoundWidget places the sound widget, so while expanded the
        // layout is rebuilt at once to move it to the right edge.
        downloadButton.setVisibility(View.GONE);
        buttonState = 4;
        if (expanded) {
            switchToExpanded();
        }
    }

    // 显示下载
    public void showDownloadButton() {
        // Only resets the state; the layout is rebuilt at the next switch, not here.
        downloadButton.setVisibility(View.VISIBLE);
        buttonState = 0;
    }

    // 重置进度条
    public void resetProgressBar() {
        if (progressBar != null) {
            progressBar.stopTimer();
        }
    }

    /**
     * 切换到放大状态
     */
    public void switchToExpanded() {
        // Order matters: expanded is set first so each init method takes its expanded branch. The
        // download button is re-added before the sound widget, which is placed LEFT_OF it, and the
        // sound widget before the scale button, which is placed LEFT_OF the sound widget. videoAd
        // must be set, because its logoUrl is read.
        expanded = true;
        this.removeView(downloadButton);
        this.initDownloadButton(hostContext);
        soundWidget.setVisibility(View.VISIBLE);

        if(!TextUtils.isEmpty(videoAd.logoUrl)){
            initBiddingImage(hostContext);
        }
        if (downloadButton != null && buttonState == 4) {
            downloadButton.setVisibility(View.GONE);
        }
        removeView(soundWidget);
        initSoundWidget(hostContext);
        this.removeView(scaleButton);
        this.initScaleButton(hostContext);
    }

    /**
     * 切换到正常状态
     */
    public void switchToCollapsed() {
        // The logo is only hidden, not removed, so initBiddingImage reuses it on the next expand.
        // The sound widget is hidden but not re-created.
        expanded = false;
        if(soundWidget!=null){
            soundWidget.setVisibility(View.INVISIBLE);
        }
        if(biddingImage!=null){
            biddingImage.setVisibility(View.INVISIBLE);
        }
        //清除再加载scalebutton
        this.removeView(scaleButton);
        this.initScaleButton(hostContext);
        //清除再加载DownloadButton
        this.removeView(downloadButton);
        this.initDownloadButton(hostContext);
        if (downloadButton != null){
            if(buttonState == 4 ){
                downloadButton.setVisibility(View.GONE);
            }else{
                downloadButton.setVisibility(View.VISIBLE);
            }
        }
    }

    // 取消进度条定时器
    public void cancelTimers() {
        // The fields are nulled after cancelling, so a second call finds nothing to cancel.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    // 播放视频
    public void startVideo() {
        // Playback resumes in onSeekComplete only if pauseVideo set the paused flag; otherwise
        // this only moves the position.
        Logger.info("startVideo " + seekPosition);
        videoView.seekTo(seekPosition);
    }

    // 记录播放时间
    public void recordPlayTime(int playTime) {
        // A playTime of 0 means the current position is read instead. The value is stored in whole
        // seconds, for example 12,345 ms becomes 12.
        if (playTime == 0) {
            playTime = videoView.getCurrentPosition();
        }
        Logger.info("Duration : " + videoView.getDuration());
        ReportTask.sessionId = playTime / 1000;
        Logger.info("gPlayTime : " + ReportTask.sessionId);
    }

    // 播放视频
    public void playVideo(String videoPath) {
        // Resetting seekPosition lets showControls start the ring for the new video. sessionId
        // holds 15 until recordPlayTime overwrites it.
        videoView.setVideoPath(videoPath);
        seekPosition = 0;
        videoView.start();
        // 默认播放时间
        ReportTask.sessionId = 15;
    }

    // 获取当前播放时间
    public float getCurPlayTimeBySeconds() {
        // The integer division runs before the float conversion, so 4,999 ms gives 4.0.
        return videoView.getCurrentPosition() / 1000;
    }

    // 获取剩余时间
    public int getRemainTime() {
        // Result is in milliseconds.
        return videoView.getDuration() - videoView.getCurrentPosition();
    }

    // 隐去窗体上的按钮组件
    public void hideControls() {
        // The download button and sound widget are left as they are; closeButton exists only in
        // debug mode.
        if(closeButton!=null){
            closeButton.setVisibility(View.INVISIBLE);
        }
        adTextView.setVisibility(View.INVISIBLE);
        scaleButton.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
    }

    // 显示窗体上的按钮组件
    public void showControls() {
        // The ring starts only when it is not running and no paused position is saved; after a
        // resume, onSeekComplete restarts it through updateProgress instead.
        if(closeButton!=null){
            closeButton.setVisibility(View.VISIBLE);
        }
        adTextView.setVisibility(View.VISIBLE);
        adTextView.setOnClickListener(this);
        scaleButton.setVisibility(View.VISIBLE);
        if (!progressBar.isRunning() && seekPosition == 0) {
            progressBar.startProgress(videoView.getCurrentPosition(), getVideoDuration());
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    // 暂停视频播放
    public void pauseVideo() {
        // A position of 0 means playback has not started, so nothing is saved and paused stays
        // false, and a later seek will not auto-start. Any exception is logged and swallowed.
        try {
            int temp = videoView.getCurrentPosition();
            recordPlayTime(temp);
            Logger.info("pauseVideo temp" + temp);
            if (temp > 0) {// 已开始播放时记录位置并暂停
                seekPosition = videoView.getCurrentPosition();
                Logger.info("pauseVideo " + seekPosition);
                videoView.pause();
                progressBar.setVisibility(View.INVISIBLE);
                resetProgressBar();
                cancelTimers();
                paused = true;
            }
        } catch (Exception e) {
            Logger.info(e.toString());
        }
    }

    //停止播放
    public void stopVideo() {
        // Unlike pauseVideo, this saves no seekPosition and leaves paused false, so a later
        // startVideo only seeks and does not resume.
        try {
            recordPlayTime(videoView.getCurrentPosition());
            videoView.pause();
            progressBar.setVisibility(View.INVISIBLE);
            resetProgressBar();
            cancelTimers();
        } catch (Exception e) {
            Logger.info(e.toString());
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing until a listener is set, and ids with no case, such as the video or
        // sound widget, are ignored.
        if (clickListener != null) {
            switch (v.getId()) {
                case titleId://点击广告文本
                    clickListener.onAdTextClick();
                    break;
                case scaleButtonId:
                    clickListener.onScaleClick();
                    break;
                case downloadButtonId:
                    clickListener.onDownloadClick();
                    break;
                case closeButtonId:
                    clickListener.onCloseClick();
                    break;
                default:
                    break;
            }
        }
    }

    // 准备完毕后设置寻轨监听并启动进度定时器
    @Override
    public void onPrepared(MediaPlayer mp) {
        // With no listener set, no seek listener is attached and no text timer starts. The task
        // runs at once and then every 1000 ms, and it must be created by setProgress before it is
        // scheduled.
        if (clickListener != null) {
            mp.setOnSeekCompleteListener(this);
            Logger.info("onPrepared ");
            setProgress();
            progressTimer.schedule(progressTask, 0, 1000);
            clickListener.onVideoPrepared();
        }
    }

    // 寻轨完成后恢复暂停前的播放
    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // The flag is cleared before resuming, so later seeks that do not follow pauseVideo leave
        // playback as it is.
        Logger.info("onSeekComplete ");
        if (paused) {
            paused = false;
            videoView.start();
            updateProgress();
            setProgress();
            progressTimer.schedule(progressTask, 0, 1000);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Reports only the initial down event and returns false, so the video view still receives
        // the rest of the gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (clickListener != null) {
                clickListener.onVideoTouched();
            }
        }
        return false;
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    // 更新进度条
    public void updateProgress() {
        // Restarts the ring from the current position against the full duration.
        if (progressBar != null) {
            progressBar.startProgress(videoView.getCurrentPosition(), getVideoDuration());
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * If pauseVideo set the paused flag, onSeekComplete resumes playback once this seek finishes.
     */
    public void seekTo(int position) {
        videoView.seekTo(position);
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    // 回调函数
    public void setOnCompleteListener(MediaPlayer.OnCompletionListener listener) {
        // The listener is handed straight to the VideoView.
        videoView.setOnCompletionListener(listener);
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        videoView.setOnErrorListener(listener);
    }

    // 将视频广告展示Bean放入
    public void setVideoAdBean(VideoAd videoAd) {
        // Must be called before switchToExpanded and before the timer task needs ad data.
        this.videoAd = videoAd;
    }

    // 设置监听器
    public void setVideoViewClicListener(AdActionListener clickListener) {
        this.clickListener = clickListener;
    }

    // 播放结束
    public void finishPlayback() {
        try {
            // Reports the full duration as the play time, unlike stopVideo, which reports the
            // current position.
            recordPlayTime(videoView.getDuration());
            progressBar.setVisibility(View.INVISIBLE);
            resetProgressBar();
            cancelTimers();
        } catch (Exception e) {
            Logger.info(e.toString());
        }
    }

    // 释放资源
    public void releaseResources(){
        // Stops the ring and the text timer as well as notifying the sound widget.
        if(soundWidget!=null) {
            soundWidget.onLeavePage();
        }
        resetProgressBar();
        cancelTimers();
    }

    /**
     * Forwards to the sound widget's onEnterPage; does nothing when no widget exists.
     */
    public void pauseSound(){
        if(soundWidget!=null){
            soundWidget.onEnterPage();
        }
    }

    /**
     * Forwards to the sound widget's onVolumeChanged.
     */
    public void resumeSound(){
        if(soundWidget!=null){
            soundWidget.onVolumeChanged();
        }
    }

    /**
     * Forwards to the sound widget's onHandsetPlug.
     */
    public void muteSound(){
        if(soundWidget!=null){
            soundWidget.onHandsetPlug();
        }
    }

    /**
     * Forwards to the sound widget's onHandsetUnplug.
     */
    public void unmuteSound(){
        if(soundWidget!=null){
            soundWidget.onHandsetUnplug();
        }
    }

}
