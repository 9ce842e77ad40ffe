package app.core;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.SpanFormatter;

import com.teltaria.zhanqiAndroid.CustomView.GoogleVideoPlayer;
import com.teltaria.zhanqiAndroid.R;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.UiElement;
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import tv.danmaku.ijk.media.playerkit.Settings;

/**
 * Drives IMA SDK ads around a content video player. init2 must run first: it binds the views and
 * player, builds rendering settings and an AdsLoader, and ties the player's completion to
 * adsLoader.contentComplete. requestAds sends an ad tag request; adsLoadedListener then keeps the
 * AdsManager and subscribes this object, and onAdEvent shows the ad UI, starts auto-play ads,
 * switches between content and ad playback and runs the skip countdown. Ad errors,
 * ALL_ADS_COMPLETED and hideAd share one teardown that destroys the manager, hides the ad views,
 * restores volume and calls reloadAds to prepare a fresh loader.
 */
public abstract class VideoAdManager implements AdErrorEvent.AdErrorListener,
        AdEvent.AdEventListener {
    /**
     * With TYPE_AUTO_PLAY the request announces auto-play and the LOADED event starts the ad at
     * once; with any other value starting is left to startAd.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_AUTO_PLAY = 2;
    private ImaSdkSettings sdkSettings;
    private ViewGroup contentContainer;
    private AdsLoader adsLoader;
    private View adHolder;
    private View backButton;
    /**
     * Static, so it governs every instance: when true the manager is initialized with the bitrate,
     * preloading, MIME-type and UI-element settings built in init2 or reloadAds.
     */
    public static boolean useRenderingSettings = true;
    private ViewGroup adUiContainer;
    private CountDownTimer countDownTimer;
    /**
     * True between CONTENT_PAUSE_REQUESTED and CONTENT_RESUME_REQUESTED; it routes pauseAd and
     * resumeAd to the ad manager and makes the content progress provider report not ready.
     */
    private boolean adPlaying;
    private AdsManager adsManager;
    private GoogleVideoPlayer videoPlayer;
    private int adType;
    private ImaSdkFactory sdkFactory;
    private TextView skipButton;
    private Context appContext;
    private static String logTag = "ImaExample";
    private Settings volumeSettings;
    /**
     * Keeps reloadAds from registering a second completion listener on a player that init2 already
     * hooked.
     */
    private boolean completionListenerAdded;

    private AdsRenderingSettings renderingSettings;
    /**
     * Each load replaces adsManager, subscribes this object to its errors and events, then
     * initializes it with or without renderingSettings depending on useRenderingSettings.
     */
    private AdsLoader.AdsLoadedListener adsLoadedListener =
            new AdsLoader.AdsLoadedListener() {
                /** An event raised when ads are successfully loaded from the ad server via
                 * a AdsLoader. */
                @Override
                public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
                    Log.v("devuser", "google广告加载");
                    adsManager = adsManagerLoadedEvent.getAdsManager();
                    adsManager.addAdErrorListener(VideoAdManager.this);
                    adsManager.addAdEventListener(VideoAdManager.this);
                    if (useRenderingSettings) {
                        adsManager.init(renderingSettings);
                    } else {
                        adsManager.init();
                    }

                    VideoProgressUpdate videoProgressUpdate = adsManager.getAdProgress();
                    videoProgressUpdate.getCurrentTime();

                }
            };

    /**
     * Unlike hideAd, this leaves views and volume alone; the loader is kept but detached from this
     * object, and requestAds fetches the factory again since it is nulled here.
     */
    public void releaseAds() {
        if (countDownTimer != null) countDownTimer.cancel();
        if (sdkFactory != null) sdkFactory = null;
        if (adsLoader != null) {
            adsLoader.removeAdErrorListener(this);
            adsLoader.removeAdsLoadedListener(adsLoadedListener);
        }
        if (adsManager != null) {
            adsManager.destroy();
            adsManager = null;
        }

    }

    public abstract void setVolume(float left, float right);

    public abstract void onAdPlaybackStart();

    public void onCleared() {
    }

    /**
     * Must run before requestAds, pauseAd, resumeAd and setContentVideoPath, which use the player,
     * loader, settings and containers set here; adUiContainer must hold the video_goole_player
     * view.
     */
    public void init2(Context context, ViewGroup adUiContainer, ViewGroup fatherContent) {
        appContext = context;
        this.contentContainer = fatherContent;
        this.adUiContainer = adUiContainer;
        volumeSettings = new Settings(context.getApplicationContext());
        videoPlayer = adUiContainer.findViewById(R.id.video_goole_player);
        // Create an AdsLoader.
        sdkSettings = new ImaSdkSettings();
        sdkSettings.setLanguage("zh_cn");
        sdkFactory = ImaSdkFactory.getInstance();
        renderingSettings = sdkFactory.createAdsRenderingSettings();
        renderingSettings.setBitrateKbps(800);
        renderingSettings.setEnablePreloading(true);
        List<String> mimeTypes = new ArrayList<>();
        mimeTypes.add("video/webm");
        mimeTypes.add("video/mp4");
        renderingSettings.setMimeTypes(mimeTypes);
        // An empty UI-element set asks the SDK to draw none of its own ad controls; the
        // remaining-time text comes from startCountdown instead.
        HashSet<UiElement> set = new HashSet<>();
        renderingSettings.setUiElements(set);
        adsLoader = sdkFactory.createAdsLoader(context, sdkSettings);
        adsLoader.addAdErrorListener(this);
        adsLoader.addAdsLoadedListener(adsLoadedListener);
        // The listener reads the adsLoader field when content completes, so after reloadAds it
        // notifies the new loader.
        videoPlayer.addCompletionListener(new GoogleVideoPlayer.CompletionListener() {
            @Override
            public void onCompleted() {
                Log.v("devuser", "google增加视频完成");
                if (adsLoader != null)
                    adsLoader.contentComplete();
            }
        });
        completionListenerAdded = true;
    }

    /**
     * Pausing goes to the ad manager only while an ad is playing; otherwise, including before any
     * manager exists, the content player is paused.
     */
    public void pauseAd() {
        if (adsManager != null && adPlaying) {
            adsManager.pause();
        } else {
            videoPlayer.pause();
        }
    }

    public void resumeAd() {
        if (adsManager != null && adPlaying) {
            adsManager.resume();
        } else {
            videoPlayer.startPlayback();
        }
    }

    /**
     * Builds a new loader and rendering settings but reuses sdkSettings and appContext from init2,
     * so init2 must have run; the old loader only loses its listeners.
     */
    public void reloadAds() {
        if (adsManager != null) {
            adsManager.destroy();
            adsManager = null;
        }
        if (adsLoader != null) {
            adsLoader.removeAdErrorListener(this);
            adsLoader.removeAdsLoadedListener(adsLoadedListener);
        }
        sdkFactory = ImaSdkFactory.getInstance();
        adsLoader = sdkFactory.createAdsLoader(appContext, sdkSettings);
        renderingSettings = sdkFactory.createAdsRenderingSettings();
        renderingSettings.setBitrateKbps(800);
        renderingSettings.setEnablePreloading(true);
        List<String> mimeTypes = new ArrayList<>();
        mimeTypes.add("video/webm");
        mimeTypes.add("video/mp4");
        renderingSettings.setMimeTypes(mimeTypes);
        HashSet<UiElement> set = new HashSet<>();
        renderingSettings.setUiElements(set);
        adsLoader.addAdErrorListener(this);
        adsLoader.addAdsLoadedListener(adsLoadedListener);
        if (!completionListenerAdded) {
            videoPlayer.addCompletionListener(new GoogleVideoPlayer.CompletionListener() {
                @Override
                public void onCompleted() {
                    if (adsLoader != null)
                        adsLoader.contentComplete();

                }
            });
            completionListenerAdded = true;
        }
    }

    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        Log.e(logTag,
                "Ad Error:  errorCode:" + adErrorEvent.getError().getErrorCode().getErrorNumber()
                        + " Message:" + adErrorEvent.getError().getMessage());
        videoPlayer.startPlayback();
        Log.v("devuser", "google广告无法播放,重置所有资源");
        if (adsManager != null) {
            adsManager.destroy();
            adsManager = null;
        }
        adUiContainer.setVisibility(View.GONE);
        skipButton.setVisibility(View.GONE);
        if (backButton != null) backButton.setVisibility(View.GONE);
        setVolume(volumeSettings.getLeftVolume(), volumeSettings.getRightVolume());
        if (contentContainer != null) contentContainer.setVisibility(View.GONE);
        reloadAds();
    }

    @Override
    public void onAdEvent(AdEvent adEvent) {
        Log.i(logTag, "Event: " + adEvent.getType());
        // These are the suggested event types to handle. For full list of all ad event
        // types, see the documentation for AdEvent.AdEventType.
        switch (adEvent.getType()) {
            case LOADED:
                Log.v("devuser", "google广告加载完成");
                // The ad container becomes visible as soon as ads load, even when a non-auto-play
                // ad is left waiting for startAd.
                adUiContainer.setVisibility(View.VISIBLE);
                if (adType == TYPE_AUTO_PLAY) {
                    if (adsManager != null) {
                        adsManager.start();
                        if (videoPlayer != null)
                            videoPlayer.startPlayback();
                    }
                }
                break;
            case ALL_ADS_COMPLETED:
                Log.v("devuser", "google广告全部播放完成");
                if (adsManager != null) {
                    adsManager.destroy();
                    adsManager = null;
                }
                adUiContainer.setVisibility(View.GONE);
                skipButton.setVisibility(View.GONE);
                if (backButton != null) backButton.setVisibility(View.GONE);
                setVolume(volumeSettings.getLeftVolume(), volumeSettings.getRightVolume());
                if (contentContainer != null) contentContainer.setVisibility(View.GONE);
                reloadAds();
                break;
            case CONTENT_PAUSE_REQUESTED:
                // The SDK asks for content to pause when an ad is about to play; setting adPlaying
                // first makes pauseAd and resumeAd act on the ad manager from here on.
                adPlaying = true;
                videoPlayer.pause();
                break;
            case CONTENT_RESUME_REQUESTED:
                adPlaying = false;
                videoPlayer.startPlayback();
                break;
            case STARTED:
                Log.v("devuser", "google广告开始");
                if (adsManager != null) {
                    // The ad duration is a float in seconds and is truncated, so a 15.7 s ad
                    // starts a 15 s countdown.
                    startCountdown((long) adsManager.getAdProgress().getDuration());
                }
                skipButton.setVisibility(View.VISIBLE);
                if (contentContainer != null) contentContainer.setVisibility(View.VISIBLE);
                if (backButton != null) backButton.setVisibility(View.VISIBLE);
                onAdPlaybackStart();
                break;

        }
    }

    public void requestAds(String adTagUrl) {
        adTagUrl = adTagUrl.replace("[platform]", "android");
        if (sdkFactory == null)
            sdkFactory = ImaSdkFactory.getInstance();
        // Create an ad display container for ad rendering.
        AdDisplayContainer adDisplayContainer = sdkFactory.createAdDisplayContainer();
        adDisplayContainer.setAdContainer(adUiContainer);

        // Create an ad request with our ad tag and display container.
        AdsRequest request = sdkFactory.createAdsRequest();
        request.setAdTagUrl(adTagUrl);
        request.setAdDisplayContainer(adDisplayContainer);
        // The auto-play flag follows adType when the request is built; a later setAdType only
        // changes how LOADED is handled.
        if (adType == TYPE_AUTO_PLAY) {
            request.setAdWillAutoPlay(true);
        } else {
            request.setAdWillAutoPlay(false);
        }
        request.setContentProgressProvider(new ContentProgressProvider() {
            @Override
            public VideoProgressUpdate getContentProgress() {
                // Content progress is reported only while content plays and has a known positive
                // duration; otherwise the SDK gets VIDEO_TIME_NOT_READY.
                if (adPlaying || videoPlayer == null || videoPlayer.getDuration() <= 0) {
                    return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
                }

                return new VideoProgressUpdate(videoPlayer.getCurrentPosition(),
                        videoPlayer.getDuration());
            }
        });

        adsLoader.requestAds(request);
    }

    public void setAdType(int type) {
        this.adType = type;
    }

    /**
     * backButton may be null and is then skipped everywhere, but skipButton is used without a null
     * check by event handling, teardown and the countdown.
     */
    public void setAdViews(TextView skipButton, View backButton) {
        this.skipButton = skipButton;
        this.backButton = backButton;
    }

    public void setContentVideoPath(String url) {
        videoPlayer.setVideoPath(url);
    }

    public void hideAd() {
        if (countDownTimer != null) countDownTimer.cancel();
        if (adsManager != null) {
            adsManager.destroy();
            adsManager = null;
        }
        adUiContainer.setVisibility(View.GONE);
        skipButton.setVisibility(View.GONE);
        if (backButton != null) backButton.setVisibility(View.GONE);
        setVolume(volumeSettings.getLeftVolume(), volumeSettings.getRightVolume());
        if (contentContainer != null) contentContainer.setVisibility(View.GONE);
        reloadAds();
    }

    /**
     * If ads have not loaded yet, switching adType to auto-play makes the later LOADED event start
     * the ad instead.
     */
    public void startAd() {
        if (adsManager == null) {
            adType = TYPE_AUTO_PLAY;
            return;
        }
        adsManager.start();
    }

    /**
     * Cancels any earlier timer so only one countdown updates skipButton; a non-positive length
     * returns without changing the button.
     */
    public void startCountdown(final long totalTimeInSeconds) {
        if (countDownTimer != null) countDownTimer.cancel();
        if (totalTimeInSeconds <= 0)
            return;

        countDownTimer = new CountDownTimer(totalTimeInSeconds * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                if (adsManager != null) {
                    VideoProgressUpdate videoProgressUpdate = adsManager.getAdProgress();
                    float currentTime = videoProgressUpdate.getCurrentTime();
                    float duration = videoProgressUpdate.getDuration();
                    // Remaining whole seconds are recomputed from the ad's own progress on each
                    // tick rather than from millisUntilFinished; duration 15.0 and current time
                    // 4.6 show 10.
                    int i = (int) (duration - currentTime);
                    SpannableStringBuilder builder=new SpannableStringBuilder(" ");
                    builder.append(SpanFormatter.colorText("" + i, com.zhihu.matisse.R.color.lv_A_main_color),0,SpanFormatter.colorText("" + i, com.zhihu.matisse.R.color.lv_A_main_color).length());
                    builder.append(" 秒 | 开通守护免广告");
                    skipButton.setText(builder);
                } else {
                    // Once the manager is gone the text is hidden on the next tick, though the
                    // timer runs on until it finishes.
                    skipButton.setVisibility(View.GONE);
                }
            }

            public void onFinish() {
                skipButton.setVisibility(View.GONE);
            }
        }.start();
    }
}
