/*
 * Plays IMA SDK ads in adContainer around the content of a GoogleVideoPlayer. init2 must run
 * first: it binds the context, containers, player and stored volume settings, and creates the
 * loader. requestAds then sends an ad tag, and adsLoadedListener captures and initialises the
 * resulting AdsManager. onAdEvent follows the manager's lifecycle: it shows the containers, runs a
 * per-second countdown label, and pauses or resumes content. After completion or an error it
 * destroys the manager, restores volume and calls initAds to build a fresh loader.
 * setCountdownViews must also be called before ad events arrive, because countdownText is used
 * directly.
 */
package app.util3;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.system.SpanFormatter;

import com.teltaria.zhanqiAndroid.CustomView.GoogleVideoPlayer;
import com.teltaria.zhanqiAndroid.R;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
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
 * 使用Google Ad的视图控制
 */
public abstract class ImaAdController implements AdErrorEvent.AdErrorListener, AdEvent.AdEventListener {

    /**
     * Values for autoPlayState. Only AUTOPLAY_ON is ever compared, so the field's initial 0
     * behaves like AUTOPLAY_OFF.
     */
    public static final int AUTOPLAY_OFF = 1;
    public static final int AUTOPLAY_ON = 2;

    public static String TAG = "ImaExample";
    /**
     * Static, so one setting applies to every instance. It chooses between init(renderingSettings)
     * and the SDK defaults when a manager loads.
     */
    public static boolean useRenderingSettings = true;

    /**
     * Set on CONTENT_PAUSE_REQUESTED and cleared on CONTENT_RESUME_REQUESTED. It makes pause() and
     * resume() act on the ad, and makes the progress provider report not-ready.
     */
    private boolean contentPaused;

    private ImaSdkFactory sdkFactory;
    private AdsLoader adsLoader;
    private AdsRenderingSettings renderingSettings;
    private AdsManager adsManager;
    /**
     * Runs when a request finishes loading. It keeps the new manager, registers this controller
     * for its errors and events, and initialises it; the ad plays only after adsManager.start().
     * initAds and release remove this same instance, so it must stay the one field value.
     */
    private AdsLoader.AdsLoadedListener adsLoadedListener =
            adsManagerLoadedEvent -> {

                Log.v("zhangsan", "");
                adsManager = adsManagerLoadedEvent.getAdsManager();

                adsManager.addAdErrorListener(ImaAdController.this);
                adsManager.addAdEventListener(ImaAdController.this);

                if (useRenderingSettings) {
                    adsManager.init(renderingSettings);
                } else {
                    adsManager.init();
                }

                adsManager.getAdProgress().getCurrentTime();
            };

    private Context context;
    private CountDownTimer countdownTimer;
    /**
     * Set by init2 so that initAds does not attach a second completion listener to the same
     * player.
     */
    private boolean completionListenerAdded;
    private View countdownView;
    private TextView countdownText;

    private View placeholderView;
    private ViewGroup overlayContainer;
    private ViewGroup adContainer;
    private GoogleVideoPlayer videoPlayer;
    private ImaSdkSettings sdkSettings;

    /**
     * Holds the stored left and right volumes that setVolume restores whenever ad playback is torn
     * down.
     */
    private Settings playerSettings;
    private int autoPlayState;

    /**
     * Performs the same teardown as an ad error, except that content playback is not restarted.
     * Because it ends in initAds, another ad needs a new requestAds call.
     */
    public void reset() {
        if (countdownTimer != null) countdownTimer.cancel();
        if (adsManager != null) {
            adsManager.destroy();
            adsManager = null;
        }

        adContainer.setVisibility(View.GONE);
        countdownText.setVisibility(View.GONE);

        if (countdownView != null)
            countdownView.setVisibility(View.GONE);

        setVolume(playerSettings.getLeftVolume(), playerSettings.getRightVolume());

        if (overlayContainer != null)
            overlayContainer.setVisibility(View.GONE);

        initAds();
    }

    /**
     * The ad is resumed only while a manager exists and the SDK holds content paused. Otherwise
     * the content player restarts.
     */
    public void resume() {
        if (adsManager != null && contentPaused) {
            adsManager.resume();
        } else {
            videoPlayer.startPlayback();
        }
    }

    public void pause() {
        if (adsManager != null && contentPaused) {
            adsManager.pause();
        } else {
            videoPlayer.pause();
        }
    }

    /**
     * Unlike reset, it leaves the views and volume untouched and does not build a new loader.
     */
    public void release() {
        if (countdownTimer != null) countdownTimer.cancel();

        if (sdkFactory != null) {
            sdkFactory = null;
        }

        if (adsLoader != null) {
            adsLoader.removeAdErrorListener(this);
            adsLoader.removeAdsLoadedListener(adsLoadedListener);
        }

        if (adsManager != null) {
            adsManager.destroy();
            adsManager = null;
        }
    }

    public void onAdsFinished() {

    }

    /**
     * Called from the STARTED event, after the countdown label, overlay and countdown view are
     * made visible.
     */
    public abstract void onAdStarted();

    /**
     * Detaches this controller from the old loader before replacing it, so the discarded loader
     * delivers nothing here. It then rebuilds the same rendering settings as init2.
     */
    public void initAds() {

        // Cleanup existing ad manager
        if (adsManager != null) {
            adsManager.destroy();
            adsManager = null;
        }
        if (adsLoader != null) {
            adsLoader.removeAdErrorListener(this);
            adsLoader.removeAdsLoadedListener(adsLoadedListener);
        }

        sdkFactory = ImaSdkFactory.getInstance();
        adsLoader = sdkFactory.createAdsLoader(context, sdkSettings);

        renderingSettings = sdkFactory.createAdsRenderingSettings();

        renderingSettings.setBitrateKbps(800);
        renderingSettings.setEnablePreloading(true);

        List<String> mimeTypes = new ArrayList<>();
        mimeTypes.add("");
        mimeTypes.add("video/mp4");
        renderingSettings.setMimeTypes(mimeTypes);

        // An empty UiElement set asks the SDK to draw none of its own ad UI, leaving the
        // remaining-time display to countdownText.
        HashSet<UiElement> uiElements = new HashSet<UiElement>();
        renderingSettings.setUiElements(uiElements);

        adsLoader.addAdErrorListener(ImaAdController.this);
        adsLoader.addAdsLoadedListener(adsLoadedListener);


        if (!completionListenerAdded) {
            // The listener reads the adsLoader field when content ends, so it notifies whichever
            // loader is current at that moment.
            videoPlayer.addCompletionListener(new GoogleVideoPlayer.CompletionListener() {
                @Override
                public void onCompleted() {
                    if (adsLoader != null) {
                        adsLoader.contentComplete();
                    }
                }
            });
            completionListenerAdded = true;
        }
    }


    /**
     * Every other method dereferences the context, containers, player and playerSettings assigned
     * here. The player view is looked up inside adContainer, so it must live in that layout.
     */
    public void init2(Context context, final ViewGroup adContainer, ViewGroup overlayContainer) {
        this.context = context;
        this.overlayContainer = overlayContainer;
        this.adContainer = adContainer;

        playerSettings = new Settings(context.getApplicationContext());

        videoPlayer = adContainer.findViewById(R.id.video_goole_player);

        sdkSettings = new ImaSdkSettings();
        sdkSettings.setLanguage("");

        sdkFactory = ImaSdkFactory.getInstance();
        renderingSettings = sdkFactory.createAdsRenderingSettings();

        renderingSettings.setBitrateKbps(800);
        renderingSettings.setEnablePreloading(true);

        List<String> mimeTypes = new ArrayList<>();
        mimeTypes.add("");
        mimeTypes.add("video/mp4");
        renderingSettings.setMimeTypes(mimeTypes);

        HashSet<UiElement> uiElements = new HashSet<UiElement>();
        renderingSettings.setUiElements(uiElements);

        adsLoader = sdkFactory.createAdsLoader(context, sdkSettings);
        adsLoader.addAdErrorListener(ImaAdController.this);
        adsLoader.addAdsLoadedListener(adsLoadedListener);


        // Lets the SDK know the content finished, so ads scheduled after the content can play.
        videoPlayer.addCompletionListener(new GoogleVideoPlayer.CompletionListener() {
            @Override
            public void onCompleted() {
                Log.v("zhangsan", "google增加视频完成");
                if (adsLoader != null) {
                    adsLoader.contentComplete();
                }
            }
        });
        completionListenerAdded = true;
    }

    public void setVideoPath(String videoPath) {
        videoPlayer.setVideoPath(videoPath);
    }

    /**
     * Replaces the "[platform]" placeholder, so "...&p=[platform]" becomes "...&p=android".
     * sdkFactory is recreated if null, but adsLoader must already exist from init2 or initAds. The
     * loaded manager arrives asynchronously through adsLoadedListener.
     */
    public void requestAds(String url) {

        String replacedUrl = url.replace("[platform]", "android");
        if (sdkFactory == null) {
            sdkFactory = ImaSdkFactory.getInstance();
        }

        // Create an ad display container for ad rendering.
        AdDisplayContainer adDisplayContainer = sdkFactory.createAdDisplayContainer();
        adDisplayContainer.setAdContainer(adContainer);

        // Create the ads request.
        AdsRequest request = sdkFactory.createAdsRequest();
        request.setAdTagUrl(replacedUrl);
        request.setAdDisplayContainer(adDisplayContainer);

        // Inform the SDK to play ads when autoplay is on, or not autoplay.
        if (autoPlayState == AUTOPLAY_ON) {
            request.setAdWillAutoPlay(true);
        } else {
            request.setAdWillAutoPlay(false);
        }
        request.setContentProgressProvider(new ContentProgressProvider() {
            @Override
            public VideoProgressUpdate getContentProgress() {

                // Reports not-ready while an ad holds the content or before the player knows its
                // duration. Otherwise it passes the player's position and duration as given.
                if (contentPaused || videoPlayer == null || videoPlayer.getDuration() <= 0) {
                    return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
                }
                return new VideoProgressUpdate(videoPlayer.getCurrentPosition(),
                        videoPlayer.getDuration());
            }
        });

        adsLoader.requestAds(request);

    }

    public void setAutoPlayState(int state) {
        this.autoPlayState = state;
    }

    public abstract void setVolume(float leftVolume, float rightVolume);

    public void setCountdownViews(TextView textView, View view) {
        this.countdownText = textView;
        this.countdownView = view;
    }

    /**
     * The duration is in seconds and is scaled by 1000 for the timer. Any earlier timer is
     * cancelled so only one runs, and a zero or negative duration leaves none running.
     */
    public void startCountdown(long duration) {
        if (countdownTimer != null) countdownTimer.cancel();
        if (duration <= 0) {
            return;
        }
        countdownTimer = new CountDownTimer(duration * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining time is read from the ad's progress rather than from
                // millisUntilFinished, so the label follows the ad itself. For example, duration
                // 15.0 and current time 4.6 give (int) 10.4 = 10.
                if (adsManager != null) {
                    VideoProgressUpdate progressUpdate = adsManager.getAdProgress();
                    float finishDuration = progressUpdate.getCurrentTime();
                    int lessDuration = (int) (progressUpdate.getDuration() - finishDuration);

                    // The label is a leading space, then the remaining seconds coloured with
                    // lv_A_main_color, then a fixed suffix. The coloured span is built a second
                    // time only to supply the end of the append range.
                    SpannableStringBuilder builder =
                            new SpannableStringBuilder(" ");
                    builder.append(SpanFormatter.createColoredText(lessDuration + "", R.color.lv_A_main_color), 0,
                            SpanFormatter.createColoredText(lessDuration + "", R.color.lv_A_main_color).length());
                    builder.append(" 秒 | 开通守护免广告");
                    countdownText.setText(builder);
                } else {
                    // Once the manager has been destroyed by completion or an error, the next tick
                    // hides the label.
                    countdownText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                countdownText.setVisibility(View.GONE);
            }
        };
        countdownTimer.start();
    }

    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {

        // Any ad error falls back to the content. Content playback starts, then the reset teardown
        // runs and initAds rebuilds the loader, so the failed request is not retried.
        Log.e(TAG, "Ad Error: " + " errorCode:" + adErrorEvent.getError().getErrorCode().getErrorNumber() + " Message:" + adErrorEvent.getError().getMessage() + "");
        videoPlayer.startPlayback();

        Log.v("zhangsan", "google广告无法播放,重置所有资源");
        if (adsManager != null) {
            adsManager.destroy();
            adsManager = null;
        }

        adContainer.setVisibility(View.GONE);
        countdownText.setVisibility(View.GONE);

        if (countdownView != null) {
            countdownView.setVisibility(View.GONE);
        }

        setVolume(playerSettings.getLeftVolume(), playerSettings.getRightVolume());

        if (overlayContainer != null) {
            overlayContainer.setVisibility(View.GONE);
        }

        initAds();
    }

    @Override
    public void onAdEvent(AdEvent adEvent) {
        Log.i(TAG, "Event: " + adEvent.getType());

        switch (adEvent.getType()) {
            // Shows the ad container. With autoplay on, it starts the ad and also calls
            // startPlayback on the player; otherwise it waits for start().
            case LOADED:
                Log.v("zhangsan", "google广告加载完成");
                adContainer.setVisibility(View.VISIBLE);
                if (autoPlayState == AUTOPLAY_ON) {
                    if (adsManager != null) {
                        adsManager.start();
                        if (videoPlayer != null) {
                            videoPlayer.startPlayback();
                        }
                    }
                }
                break;
            case STARTED:

                Log.v("zhangsan", "");
                if (adsManager != null) {
                    // The ad duration is truncated to whole seconds, so 15.9 becomes a 15-second
                    // timer.
                    long duration = (long) adsManager.getAdProgress().getDuration();
                    startCountdown(duration);
                }

                countdownText.setVisibility(View.VISIBLE);

                if (overlayContainer != null) {
                    overlayContainer.setVisibility(View.VISIBLE);
                }

                if (countdownView != null) {
                    countdownView.setVisibility(View.VISIBLE);
                }

                onAdStarted();
                break;

            // Tears down exactly as reset does. The content player is not restarted here.
            case ALL_ADS_COMPLETED:
                Log.v("zhangsan", "google广告全部播放完成");
                if (adsManager != null) {
                    adsManager.destroy();
                    adsManager = null;
                }

                adContainer.setVisibility(View.GONE);
                countdownText.setVisibility(View.GONE);

                if (countdownView != null) {
                    countdownView.setVisibility(View.GONE);
                }

                setVolume(playerSettings.getLeftVolume(), playerSettings.getRightVolume());

                if (overlayContainer != null) {
                    overlayContainer.setVisibility(View.GONE);
                }
                initAds();
                break;

            // The SDK takes over the player for an ad. Content pauses, and contentPaused redirects
            // pause() and resume() to the ad.
            case CONTENT_PAUSE_REQUESTED:
                contentPaused = true;
                videoPlayer.pause();
                break;
            case CONTENT_RESUME_REQUESTED:
                contentPaused = false;
                videoPlayer.startPlayback();
                break;
            default:
                break;
        }
    }

    /**
     * If a manager is already loaded, the ad starts now. Otherwise switching to AUTOPLAY_ON makes
     * the LOADED event start it.
     */
    public void start() {

        if (adsManager != null) {
            adsManager.start();
        } else {
            //广告加载完成后自动开始
            setAutoPlayState(AUTOPLAY_ON);
        }
    }
}
