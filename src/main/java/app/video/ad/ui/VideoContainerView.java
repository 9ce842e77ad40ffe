/*
 * Stacks the ad web page, the video player, a cover image, a loading spinner, a play button and,
 * once first needed, a retry panel on a black full-size layout, and switches between them by
 * visibility. Children are added in that order and later ones draw on top, so the spinner and play
 * button sit over the cover. Each show method picks one combination of visible layers, and most
 * player calls are passed straight to the VideoPlayWindow. The listener is shared by the web view,
 * play button, retry panel and full-screen check, so it must be set before the views are built.
 */
package app.video.ad.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.ad.core.util.AppUtils;
import app.ad.core.util.Logger;
import com.nordaza.ads.video.core.VideoPlayWindow;
import com.nordaza.ads.video.widget.NoticeDialog;
import com.nordaza.ads.video.widget.NoticeDialog.NoticeType;
import com.nordaza.ads.video.widget.PlayButton;
import com.nordaza.ads.video.widget.ProgressBarView;
import com.nordaza.ads.video.widget.RetryLoadView;
import com.nordaza.ads.video.widget.VideoShot;

public class VideoContainerView extends RelativeLayout {

    private Context context;
    private NoticeDialog videoDialog;
    private ProgressBarView progressBar = null;
    private VideoPlayWindow videoWindow = null;
    private PlayButton playButton = null;
    private VideoShot videoShot = null;
    private RetryLoadView retryView;
    private Bitmap videoPicture = null;
    /**
     * Id given to the web view, so resetAd can tell whether it is still attached.
     */
    private int viewId = 0x8686;
    private AdWebView webView = null;
    private AdActionListener listener = null;
    /**
     * The last URL handed to the web view. A repeat request for the same URL only reveals the page
     * and does not reload it.
     */
    private String currentUrl = "";

    public VideoContainerView(Context context, AdActionListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.setBackgroundColor(Color.BLACK);
        this.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // initViews depends on this.listener, assigned just above, when it sizes the web view.
        initViews(listener);
    }

    private void initDetailView() {
        // Full-screen sizing forces landscape by swapping the sides so the width is the larger
        // one: a 1080 x 1920 display gives 1920 x 1080. Otherwise the page is the display width by
        // 300 dp. The view is centred in both cases.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        LayoutParams params = null;
        if (listener.isFullScreen()) {
            int widthPixels = dm.widthPixels;
            int heightPixels = dm.heightPixels;
            if (widthPixels < heightPixels) {
                int temp = widthPixels;
                widthPixels = heightPixels;
                heightPixels = temp;
            }
            Logger.info("initDetailView isLANDSCAPE true dm.widthPixels = " + widthPixels + " dm.heightPixels = " + heightPixels);
            params = new LayoutParams(widthPixels, heightPixels);
        } else {
            Logger.info("initDetailView isLANDSCAPE false dm.widthPixels = " + dm.widthPixels + " heightPixels = " + AppUtils.dpToPx(getContext(), 300.0F));
            params = new LayoutParams(dm.widthPixels, AppUtils.dpToPx(getContext(), 300.0F));
        }
        params.addRule(CENTER_IN_PARENT);
        addView(webView, params);
    }

    private void initViews(WebAdListener listener) {
        // The container's listener also serves as the web view's listener, so it has to be a
        // WebAdListener.
        webView = new AdWebView(context, listener);
        webView.setId(viewId);

        initDetailView();
        // Hidden until showAdPage or showWebView reveals it.
        webView.setVisibility(View.INVISIBLE);

        videoWindow = new VideoPlayWindow(context);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(videoWindow, params);
        videoWindow.setVisibility(View.INVISIBLE);

        videoShot = new VideoShot(context);
        LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params2.addRule(CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(videoShot, params2);

        progressBar = new ProgressBarView(context);
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar.setAdjustViewBounds(true);
        progressBar.setMaxHeight(AppUtils.dpToPx(context, 100.0F));
        progressBar.setMaxWidth(AppUtils.dpToPx(context, 100.0F));
        progressBar.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams params1 = new LayoutParams(AppUtils.dpToPx(context, 100.0F), AppUtils.dpToPx(context, 100.0F));
        params1.addRule(CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(progressBar, params1);
        progressBar.setVisibility(View.INVISIBLE);

        playButton = new PlayButton(context);
        LayoutParams params3 = new LayoutParams(AppUtils.dpToPx(context, 50.0F), AppUtils.dpToPx(context, 50.0F));
        params3.addRule(CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(playButton, params3);
        // Clicks go to the listener when one was given; the button keeps no state of its own.
        playButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (VideoContainerView.getListener(VideoContainerView.this) != null) {
                    VideoContainerView.getListener(VideoContainerView.this).onClick();
                }
            }
        });
    }

    public void releaseVideoWindow() {
        if (videoWindow != null) {
            videoWindow.releaseResources();
        }
    }

    public void stopVideo() {
        videoWindow.stopVideo();
    }

    public void showVideoDialog(final Activity activity, String bidJson, NoticeType noticeType, OnClickListener onClicListener) {
        // No dialog is shown when there is no activity or the container is not visible. An open
        // dialog is cancelled before the new one replaces it, and the new one cannot be dismissed
        // with the back key.
        if ((activity == null) || (getVisibility() != View.VISIBLE)) {
            return;
        }
        if (videoDialog != null && videoDialog.isShowing()) {
            videoDialog.cancel();
        }
        videoDialog = new NoticeDialog(activity, noticeType, bidJson, onClicListener);
        videoDialog.setCancelable(false);
        videoDialog.show();
    }

    public void playVideo(String uri) {
        Logger.info("开始播放视频" + uri);
        // Hides every other layer, including the retry panel if it exists, so only the player
        // remains visible.
        progressBar.setVisibility(View.INVISIBLE);
        webView.setVisibility(View.INVISIBLE);
        videoWindow.setVisibility(View.VISIBLE);
        videoWindow.playVideo(uri);
        if (retryView != null) {
            retryView.setVisibility(INVISIBLE);
        }
        playButton.setVisibility(View.INVISIBLE);
        videoShot.setVisibility(View.INVISIBLE);
    }

    public void showAdPage(String url, String deepLink) {
        // All layers are hidden first. A new URL is loaded but left invisible until showWebView or
        // another caller reveals it; the same URL is simply shown again. The deep link is set
        // before any load, so onReady sees it.
        webView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        videoWindow.setVisibility(View.INVISIBLE);
        videoShot.setVisibility(View.INVISIBLE);
        playButton.setVisibility(View.INVISIBLE);
        webView.setDeepLink(deepLink);
        webView.syncScenes();
        if (!currentUrl.equals(url)) {
            webView.loadUrl(url);
            currentUrl = url;
        } else {
            webView.setVisibility(View.VISIBLE);
        }
    }

    public void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            videoWindow.switchToExpanded();
        } else {
            videoWindow.switchToCollapsed();
        }
    }

    public void pauseVideo() {
        videoWindow.pauseVideo();
    }

    public NoticeDialog getVideoDialog() {
        // Returns null unless a dialog exists and is currently showing.
        if ((videoDialog != null) && videoDialog.isShowing()) {
            return videoDialog;
        } else {
            return null;
        }
    }

    public Bitmap getVideoPicture() {
        return videoPicture;
    }

    public VideoPlayWindow getmVideoPlayWindow() {
        return videoWindow;
    }

    public void resumeVideo() {
        videoWindow.startVideo();
    }

    public void showPlayButton() {
        // Idle look: the play button over the cover image, with the other layers hidden. The retry
        // panel is left as it was.
        playButton.setVisibility(View.VISIBLE);
        videoShot.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        webView.setVisibility(View.INVISIBLE);
        videoWindow.setVisibility(View.INVISIBLE);
    }

    public void showProgress() {
        // Loading look: the spinner over the cover image.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.startLoading();
        if (retryView != null) {
            retryView.setVisibility(INVISIBLE);
        }
        webView.setVisibility(View.INVISIBLE);
        videoWindow.setVisibility(View.INVISIBLE);
        playButton.setVisibility(View.INVISIBLE);
        videoShot.setVisibility(View.VISIBLE);
    }

    public void showRetry() {
        // The retry panel is built only once and added last, so it covers the whole container
        // above every other layer.
        if (retryView == null) {
            retryView = new RetryLoadView(context);
            retryView.setVisibility(VISIBLE);
            retryView.setNoticeText("播放失败，请检查网络后重试");
            retryView.setOnVideoViewListener(listener);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(retryView, params);
        }
        retryView.setVisibility(VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        videoWindow.setVisibility(View.INVISIBLE);
        playButton.setVisibility(View.INVISIBLE);
        videoShot.setVisibility(View.INVISIBLE);
        webView.setVisibility(View.INVISIBLE);
    }

    public void showVideo() {
        if (retryView != null) {
            retryView.setVisibility(INVISIBLE);
        }
        // Unlike playVideo, this leaves the spinner, player, play button and cover visible all at
        // once.
        progressBar.setVisibility(VISIBLE);
        webView.setVisibility(View.INVISIBLE);
        videoWindow.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.VISIBLE);
        videoShot.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    public void startVideo() {
        videoWindow.startVideo();
    }

    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    public void finishPlayback() {
        videoWindow.finishPlayback();
    }

    public void cancelVideo() {
        videoWindow.cancelTimers();
    }

    public void disableSound() {
        videoWindow.muteSound();
    }

    public void releaseWindow() {
        videoWindow.releaseResources();
    }

    public void hidePlayer() {
        videoWindow.hideControls();
    }

    public void showPlayer() {
        videoWindow.showControls();
    }

    public void unmuteSound() {
        videoWindow.unmuteSound();
    }

    public void resumeSound() {
        videoWindow.resumeSound();
    }

    public void rewindVideo() {
        videoWindow.seekTo(0);
    }

    public void resetAd() {
        // Detaches the web view if it is still attached (found by viewId), re-adds it with a size
        // recomputed from the current display metrics and the full-screen flag, and then re-sends
        // the scene so the page matches. Any dialog also has applyRadialBackground called on it.
        if (webView != null) {
            View view = findViewById(viewId);
            if (view != null) {
                removeView(webView);
            }
            initDetailView();
            webView.syncScenes();
        }
        if (videoDialog != null) {
            videoDialog.applyRadialBackground();
        }
    }

    public void setListeners(VideoAdPresenter videoController) {
        // The presenter receives the player's error and completion callbacks.
        videoWindow.setOnErrorListener(videoController);
        videoWindow.setOnCompleteListener(videoController);
    }

    public void setVideoPicture(Bitmap videoPicture) {
        // A null bitmap is ignored, so the previous cover stays.
        if (videoPicture != null) {
            this.videoPicture = videoPicture;
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), videoPicture);
            videoShot.setImageDrawable(drawable);
        }
    }

    public void setVideoViewClicListener(AdActionListener listener) {
        videoWindow.setVideoViewClicListener(listener);
    }

    public void showWebView() {
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static access to the listener, used by the play-button click handler.
     */
    public static AdActionListener getListener(VideoContainerView view) {
        return view.listener;
    }
}
