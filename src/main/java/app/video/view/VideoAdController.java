/*
 * Runs one video ad from request to close. openAdRequest sends an AdRequest, and onAdResponse
 * stores the AdResponse that getCurrentAdBean reads from. startDownload and startPictureDownload
 * fetch the resources, and onDownloadResult, onImageDownloaded and the unzip callback take the
 * results. Player, view, dialog, download and event-center callbacks are turned into one-byte
 * commands for VideoStateMachine, which calls back into the public methods here to play, skip,
 * replay, download, install and close. Tracking goes through ReportTask. The flags
 * propertyPending, isSkipping and isPlayComplete are shared state that decide which listener
 * callback and which report a close produces. setActivity and setVideoView must run before most UI
 * paths, since several methods dereference activity or videoView without a check.
 */
package app.video.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.nordaza.ads.commonlib.receiver.InstallReceiver;
import com.nordaza.ads.commonlib.adtype.AdType;
import com.nordaza.ads.request.AdConfig;
import com.nordaza.ads.request.AdRequest;
import com.nordaza.ads.download.ApkDownloadTask;
import com.nordaza.ads.video.core.AudioReceiver;
import com.nordaza.ads.video.core.VideoActivity;
import com.nordaza.ads.video.widget.VideoDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.ads.sdk.common.base.AdViewBase;
import app.ads.sdk.common.base.AppEventCenter;
import app.ads.sdk.common.util.AdLog;
import app.ads.sdk.common.util.DensityUtils;
import app.ad.core.util.FileUtils2;
import app.ads.sdk.common.util.NetworkUtils;
import app.ad.listener.AdActionListener;
import ad.video.cache.AdItem;
import ad.video.cache.AdResourceUnzipper;
import ad.video.AdResponse;
import ad.video.cache.AdResponseBase;
import ad.video.cache.ReportCache;
import ad.video.cache.ReportTask;
import app.ads.sdk.core.UnzipListener;
import app.ads.sdk.core.download.DownloadManager;
import app.ads.sdk.core.download.DownloadResult;
import app.ads.sdk.core.download.ImageDownloadListener;
import app.ads.sdk.core.download.ImageDownloadTask;
import app.download.ImageResult;
import app.ads.sdk.core.download.ZipDownloadListener;
import app.ads.sdk.core.download.ZipDownloadTask;
import ad.video.InlineVideoAd;
import ad.video.VideoAd;
import ad.video.VideoAdListener;

public class VideoAdController extends AdViewBase implements
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, View.OnClickListener,
		ImageDownloadListener, ZipDownloadListener, AdActionListener,
		VideoPlayListener {

	/**
	 * The value is read by downloadClickRunnable, which shows and refreshes the download panel
	 * only while it is 1, the default.
	 */
	public void setVideoProperty(int property) {
		videoProperty = property;
		AdLog.info("setVideoProperty " + property);
	}

	public int getVideoProperty() {
		return videoProperty;
	}

	/**
	 * This static accessor lets the anonymous Runnable read the field through the outer instance.
	 */
	public static int readVideoProperty(VideoAdController controller) {
		return controller.videoProperty;
	}

	/**
	 * Returns its argument so the call can sit inline; the posted auto-play Runnable uses it to
	 * clear the flag before sending its command.
	 */
	public static boolean updateAutoPlayed(VideoAdController controller, boolean autoPlayed) {
		controller.isAutoPlayed = autoPlayed;
		return autoPlayed;
	}

	public VideoView videoView = null;
	public boolean playable = true;
	/**
	 * Set in milliseconds by onAdResponse from the item's expired minutes, for example 30 minutes
	 * gives 30 * 60 * 1000 = 1,800,000.
	 */
	public long expireDuration = 0L;
	public long loadTime = 0L;
	public boolean readyToPlay = false;
	public boolean screenRotate = false;
	/**
	 * While this stays true, notifyAdReady reports onVideoFinished with 204 instead of
	 * onVideoReady.
	 */
	public boolean adEmptyFlag = true;
	/**
	 * Mixed into the hashed cache names in deleteCachedResources, so each request's files get
	 * distinct names.
	 */
	public String adRequestId = null;

	public VideoAd adUnit = null;
	public Activity activity = null;
	public VideoAdListener videoAdListener = null;

	/**
	 * playVideo sets this. While it is set, finishVideo reports onVideoClosed with the given code,
	 * and reportPendingAction sends the video-and-image report.
	 */
	public boolean propertyPending = false;
	public boolean isSkipping = false;
	public boolean isPlayComplete = false;
	public int videoProperty = 1;
	/**
	 * Holds the code that cancelVideoDialog passes to closeVideo. onError sets it to 401,
	 * onAdRequestError to 204, and a failed resource download to 400.
	 */
	public int errorCode = 400;

	/**
	 * stateMachine is built before anything else, because every executeCommand path reads
	 * stateMachine.currentState. The four event-center ids registered here are the ones onNotify
	 * maps to commands. The install and audio receivers are registered only if not yet registered,
	 * so creating several controllers does not register them twice.
	 */
	public VideoAdController(Context context, VideoAd ad) {
		super(ad);
		setContext(context);
		this.context = context.getApplicationContext();
		stateMachine = new VideoStateMachine(this);
		adUnit = ad;
		AppEventCenter.getInstance().register(this, 3);
		AppEventCenter.getInstance().register(this, 4);
		AppEventCenter.getInstance().register(this, 13);
		AppEventCenter.getInstance().register(this, 5);
		if (!InstallReceiver.isRegistered()) {
			InstallReceiver.register(context);
		}
		if (!AudioReceiver.isRegistered()) {
			AudioReceiver.register(context);
		}
	}

	public boolean mBackground = false;
	public Context context;
	public VideoStateMachine stateMachine;

	public Runnable downloadClickRunnable = new Runnable() {
		@Override
		public void run() {
			if (videoView != null) {
				videoView.setDownloadBarVisible(true);
				if (readVideoProperty(VideoAdController.this) == 1) {
					videoView.showDownloadPanel();
					videoView.refreshDownloadPanel();
				}
				String downloadClickUrl = getCurrentAdBean().downloadUrls.get(0);
				if (!TextUtils.isEmpty(downloadClickUrl)) {
					if(downloadClickUrl.indexOf("download://")!=0){
						videoView.showDownloadButton();
					}else{
						videoView.showInstallButton();
					}
				} else {
					videoView.showDownloadButton();
					AdLog.info("downloadClickUrl is null");
				}
				if (readVideoProperty(VideoAdController.this) == 1) {
					videoView.refreshDownloadPanel();
				}
			}
		}
	};
	/**
	 * Hides the download bar again and does nothing if no view is attached.
	 */
	public Runnable hideRunnable = new Runnable() {
		@Override
		public void run() {
			if (videoView != null) {
				videoView.setDownloadBarVisible(false);
			}
		}
	};

	/**
	 * Bound to the main looper, so Runnables posted from any thread touch views on the UI thread.
	 */
	public Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * statClicked and launchAppSent make the click report and the launch report fire at most once
	 * per controller.
	 */
	public boolean statClicked = false;
	public boolean launchAppSent = false;

	public AdRequest openRequest = null;
	public AdResponse adResponse = null;
	/**
	 * Filled by onDownloadComplete, or by launchOrDownloadApp when a complete APK is already on
	 * disk.
	 */
	public String apkPath = "";
	public boolean isVolumeOn = true;// 默认播放声音
	public boolean isFullScreen;// 表示当前的播放模式是否是全屏

	/**
	 * Passes this controller as the dialog's click listener, so the dialog's buttons arrive in
	 * onClick.
	 */
	private void showDownloadNotice() {
		if (activity != null && videoView != null) {
			videoView.showDialog(activity, "", VideoDialog.Type.DOWNLOAD_APP_NOTICE, this);
			videoView.hideControlBar();
		}
	}

	/**
	 * Only reports the click URLs through ReportTask; no notice is shown here.
	 */
	private void showInstallNotice() {
		ReportTask reportTask = new ReportTask(adResponse);
		reportTask.reportClickUrls();
	}

	/**
	 * Needs videoView whenever activity is set. It closes with the current errorCode, so an
	 * earlier onError leads to a close with 401.
	 */
	private void cancelVideoDialog() {
		if (activity != null) {
			AdLog.info("VideoDialog cancel and finish");
			Dialog videoDialog = videoView.getVideoDialog();
			if (videoDialog != null) {
				videoDialog.cancel();
			}
			closeVideo(errorCode);
		}

	}

	/**
	 * Picks tp from the mode and from whether the state machine sits in its default state. Full
	 * video mode is checked first, so it wins when isFullScreen is also set. Traces: full video in
	 * the default state gives "&tp=1"; fullscreen in another state gives "&tp=6"; inline in the
	 * default state gives "&tp=3".
	 */
	private String getTrackParam() {
		int tp = 0;
		if (isFullVideoMode()) {
			tp = stateMachine.currentState == stateMachine.defaultState ? 1 : 2;
		} else if (isFullScreenMode()) {
			tp = stateMachine.currentState == stateMachine.defaultState ? 5 : 6;
		} else {
			tp = stateMachine.currentState == stateMachine.defaultState ? 3 : 4;
		}
		return "&tp=" + tp;
	}

	private void reportLaunch() {
		if(launchAppSent){
			return;
		}
		launchAppSent = true;
		ReportTask reportTask = new ReportTask(adResponse);
		reportTask.reportStart();
	}

	/**
	 * The resource name is the hash of webTemplate plus the request id, "_", and the hash of
	 * webResource plus the request id. It goes under the cache dir in FULL or SCALE, chosen by
	 * isFullScreen. A null field is concatenated as the text "null". Any exception is swallowed,
	 * so cleanup cannot interrupt a close.
	 */
	private void deleteCachedResources() {
		String videoPath = null;
		String resourcePath = null;
		try {
			AdItem videoAdBean = getCurrentAdBean();
			if (videoAdBean != null) {
				resourcePath = "" + (videoAdBean.webTemplate + adRequestId).hashCode()
						+ "_" + (videoAdBean.webResource + adRequestId).hashCode();
				if (isFullScreen) {
					resourcePath = FileUtils2.getCacheDir() + File.separator + "FULL" + File.separator + resourcePath;
					videoPath = FileUtils2.getCacheDir() + File.separator + "FULL" + File.separator + (videoAdBean.videoUrl + adRequestId).hashCode();
				} else {
					resourcePath = FileUtils2.getCacheDir() + File.separator + "SCALE" + File.separator + resourcePath;
					videoPath = FileUtils2.getCacheDir() + File.separator + "SCALE" + File.separator + (videoAdBean.videoUrl + adRequestId).hashCode();
				}
				
				FileUtils2.delete(resourcePath);
				FileUtils2.delete(videoPath);
				AdLog.info("删除了本次的资源 " + resourcePath + " 视频" + videoPath);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// notify the listener and reset the playback state
	private void finishVideo(int p) {
		AdLog.info("finish " + p + " isFullVideoMode " + isFullVideoMode()
				+ " gVideoAdListener " + videoAdListener);
		// The callback is chosen in this order: propertyPending gives onVideoClosed with p,
		// skipping gives onVideoClosed with 212, p of 402 gives onVideoClosed with p, and anything
		// else gives onVideoFinished. For example, a skip closed with 400 is reported as closed
		// with 212.
		if (videoAdListener != null) {
			if(propertyPending){
				videoAdListener.onVideoClosed(adUnit, p);
			}else if (isSkipping) {
				videoAdListener.onVideoClosed(adUnit, 212);
			} else if (p == 402) {
				videoAdListener.onVideoClosed(adUnit, p);
			} else {
				videoAdListener.onVideoFinished(adUnit, p);
			}
			propertyPending = false;
		}
		if (!isFullVideoMode()) {
			readyToPlay = false;
			isAutoPlayed = false;
		}
		isSkipping = false;
		// In full video mode the hosting activity is finished; in the other modes the ready,
		// auto-play and pending flags are cleared so the view can be prepared again.
		if (isFullVideoMode()) {
			if (activity != null) {
				activity.finish();
			}
		} else {
			propertyPending = false;
			readyToPlay = false;
			isAutoPlayed = false;
		}
	}

	/**
	 * Unlike closeVideoWithCode, this undoes the presentation only for InlineVideoAd, by leaving
	 * fullscreen or restoring the inline view. It then releases the player and deletes this
	 * request's cached files.
	 */
	private void closeVideo(int p) {
		finishVideo(p);
		if (!isFullVideoMode() && adUnit instanceof InlineVideoAd) {
			if (isFullScreenMode()) {
				((InlineVideoAd) adUnit).closeFullScreenVideo(activity);
			} else {
				((InlineVideoAd) adUnit).recoverVideoView();
			}
		}
		adUnit.releaseVideo();
		deleteCachedResources();
	}
	
	public void reportPendingAction() {
		// Order matters here: a skip wins, and once startVideoPlay has set isPlayComplete, a
		// pending property is no longer reported.
		if (isSkipping) {
			ReportTask reportTask = new ReportTask(adResponse);
			reportTask.reportSkipAndImage();
		} else if (isPlayComplete) {
			// playback already started, nothing pending to report
		} else if (propertyPending) {
			ReportTask reportTask = new ReportTask(adResponse);
			reportTask.reportVideoAndImage();
		}
	}

	/**
	 * Dereferences activity, so setActivity must come before openAdRequest.
	 */
	public AdConfig createAdLoader() {
		final AdConfig adConf = new AdConfig(activity.getApplication());
		adConf.setAdType(AdType.VIDEO_AD);
		return adConf;
	}

	/**
	 * The ad unit ID must split on "-" into exactly three fields, and the third must parse as an
	 * int. "a-b-7" gives 7, while "a-b" and "a-b-x" both give -1. -1 also serves as the failure
	 * marker that openAdRequest checks.
	 */
	public int getAdUnitIndex() {
		String adUnitID = adUnit.getAdUnitId();
		if (TextUtils.isEmpty(adUnitID)) {
			AdLog.error("adUnitID or appSecret is null");
			return -1;
		}
		String[] fields = adUnitID.split("-");
		if (fields.length != 3) {
			AdLog.error("AdUnitID maybe not right");
			return -1;
		}

		int index = -1;
		try {
			index = Integer.parseInt(fields[2]);
		} catch (NumberFormatException ex) {
			AdLog.error("AdUnitID maybe not right");
		}
		return index;
	}

	/**
	 * Closes with 402. finishVideo turns that into onVideoClosed unless a pending property or a
	 * skip took precedence.
	 */
	public void cancelWithError() {
		if (activity != null) {
			AdLog.info("VideoDialog cancel and finish");
			Dialog videoDialog = videoView.getVideoDialog();
			if (videoDialog != null) {
				videoDialog.cancel();
			}
			closeVideoWithCode(402);
		}

	}

	/**
	 * Always the first item. It returns null before any response is stored, and onAdResponse only
	 * stores responses that have at least one item.
	 */
	public AdItem getCurrentAdBean() {
		if (adResponse == null) {
			AdLog.error("getCurrentVideoAdBean mCurAdResponse is null");
			return null;
		}
		return (AdItem) adResponse.getAdItems().get(0);
	}

	public boolean isFullVideoMode() {
		return fullVideoMode;
	}

	public void notifyLandscape() {
		executeCommandOnly((byte) 52);

	}

	public void notifyPortrait() {
		executeCommandOnly((byte) 53);
	}

	/**
	 * Uses the bitmap that setPreviewPicture stored on the item, which may still be null if the
	 * preview image has not arrived.
	 */
	public void setVideoPicture() {
		if (videoView != null) {
			AdItem videoAdBean = getCurrentAdBean();
			if (videoAdBean != null) {
				videoView.setVideoPicture(videoAdBean.logoBitmap);
			}
		}
	}

	public boolean isAutoPlayed = false;

	/**
	 * 用于自动播放已经载入的视频
	 */
	public void autoPlayPreparedVideo() {
		isAutoPlayed = true;
		AdLog.info("auto playAlreadyPreparedVideo mCurState: "
				+ stateMachine.currentState);
		if (NetworkUtils.isWifi(DensityUtils.appContext)) {
			if (isAutoPlayed) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						updateAutoPlayed(VideoAdController.this, false);
						executeCommandOnly((byte) 45);
					}
				});
			}
		} else {
			AdLog.info("wifi网络下才能自动播放");
		}
	}

	public boolean isAutoPlayed() {
		return isAutoPlayed;
	}

	/**
	 * All four conditions must hold: the ready flag, an attached view, an activity, and a visible
	 * view.
	 */
	public boolean isReadyToPlay() {
		if (readyToPlay && videoView != null && activity != null
				&& videoView.getVisibility() == View.VISIBLE) {
			AdLog.info("is ReadyPlay!");
			return true;
		} else {
			AdLog.info("is not ReadyPlay!");
			return false;
		}
	}

	public boolean isRotationSupported() {
		if (getCurrentAdBean() != null) {
			AdLog.info("全屏模式下，视频播放是否支持屏幕旋转 "
					+ getCurrentAdBean().autoRotate);
			return getCurrentAdBean().autoRotate;
		} else {
			AdLog.info("getCurrentVideoAdBean is null");
			return false;
		}
	}

	/**
	 * The ready path runs only outside full video mode and with a visible view, and it sets
	 * readyToPlay before notifying the listener and issuing the command.
	 */
	public void notifyAdReady() {

		if (videoAdListener != null) {
			videoAdListener.onVideoError(adUnit, 400);
		}
		if (adEmptyFlag) {
			if (videoAdListener != null) {
				videoAdListener.onVideoFinished(adUnit, 204);
			}
		} else {
			if (videoAdListener != null && videoView != null
					&& !isFullVideoMode()
					&& videoView.getVisibility() == View.VISIBLE) {
				readyToPlay = true;
				videoAdListener.onVideoReady(adUnit);
				executeCommandOnly((byte) 56);
			}
		}
	}

	/**
	 * expired is in minutes, and a value of 0 or less never expires. For example, with expired 5
	 * and a response created 6 minutes ago, 360,000 ms > 300,000 ms, so the ad counts as expired.
	 * This reads getAdItem() rather than getAdItems().get(0).
	 */
	private boolean isAdExpired() {
		if (adResponse != null) {
			AdItem videoAdBean = (AdItem) adResponse.getAdItem();
			if (videoAdBean != null) {
				AdLog.info(" ad.expired  " + videoAdBean.expired + "  adResponse.createTime " + adResponse.createTime);
				if (videoAdBean.expired > 0
						&& System.currentTimeMillis()
								- adResponse.createTime > videoAdBean.expired * 60 * 1000) {
					AdLog.info("广告过期了");
					return true;
				}
			}
		}
		
		return false;
	}

	/**
	 * False when nothing is loaded, or when the loaded ad is past its expiry.
	 */
	public boolean hasValidAd() {
		if (isAdExpired()) {
			return false;
		}
		return adResponse != null;
	}

	public VideoAdListener getVideoAdListener() {
		return videoAdListener;
	}

	/**
	 * Unlike closeVideo, this calls the click-close hooks on any VideoAd outside full video mode.
	 * It then releases the player and deletes the cached files.
	 */
	public void closeVideoWithCode(int code) {
		finishVideo(code);
		if (!isFullVideoMode()) {
			if (isFullScreenMode()) {
				adUnit.clickCloseInFullActivity(activity);
			} else {
				adUnit.clickCloseVideo();
			}
		}
		adUnit.releaseVideo();
		deleteCachedResources();
	}

	public void notifyClick(int adType) {
		AdLog.info("notifyClick " + adType + " isFullVideoMode "
				+ isFullVideoMode() + " gVideoAdListener " + videoAdListener);
		if (videoAdListener != null) {
			videoAdListener.onVideoClick(adType);
		}
	}

	public void sendTrackUrl(String baseTrackUrl) {
		ReportTask reportTask = new ReportTask(adResponse);
		reportTask.reportScalePicture(baseTrackUrl);
	}

	/**
	 * This and the callbacks that follow mostly forward one command byte; the state machine
	 * decides what it means in its current state.
	 */
	@Override
	public void onAutoPlayRetry() {
		AdLog.info("自动播放失败，点击重试 mCurState:" + stateMachine.currentState);
		executeCommandOnly((byte) 57);
	}

	@Override
	public void onDismissVideoDialog() {
		executeCommandOnly((byte) 24);
	}

	@Override
	public void replayVideo() {
		String videoFilePath = getCurrentAdBean().videoFile.replace("file://",
				"");
		if (!FileUtils2.exists(videoFilePath)) {
			AdLog.info("重播视频时，文件资源不存在！ " + videoFilePath);
			if (activity != null && videoView != null
					&& videoView.getVisibility() == View.VISIBLE) {
				videoView.showDialog(activity, "", VideoDialog.Type.ERROR_PLAYING, this);
				return;
			}
		}
		executeCommandOnly((byte) 27);
	}

	@Override
	public void removeFromParent() {
		executeCommandOnly((byte) 45);
	}

	@Override
	public boolean isFullScreenMode() {
		return isFullScreen;
	}

	@Override
	public boolean isFullScreenLandscape() {
		// True only in fullscreen mode with an activity whose current configuration is landscape.
		if (activity != null && isFullScreen
				&& activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public JSONObject getJsonData() {
		JSONObject data = new JSONObject();
		try {
			if (adResponse != null) {
				data.putOpt("adsInfo", adResponse.getAdsInfo());
				data.putOpt("deviceInfo", adResponse.getDeviceInfo());
			}
			return data;
		} catch (Exception e) {
			e.printStackTrace();
			AdLog.info("getJSData " + e.toString());
			return null;
		}
	}


	public boolean fullVideoMode = false;

	/**
	 * Each dialog button id maps to a command. The first id and any unknown id both cancel the
	 * dialog and close with errorCode.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 1049005:
			cancelVideoDialog();
			break;
		case 1049773:
			AdLog.info("VideoDialog退出播放");
			executeCommandOnly((byte) 26);
			break;
		case 1050029:
			AdLog.info("VideoDialog继续播放");
			executeCommandOnly((byte) 50);
			break;
		case 1050541:
			AdLog.info("VideoDialog取消下载");
			executeCommandOnly((byte) 54);
			break;
		case 1050797:
			AdLog.info("VideoDialog确定下载");
			executeCommandOnly((byte) 55);
			break;
		default:
			cancelVideoDialog();
			break;
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		executeCommandOnly((byte) 22);
	}

	/**
	 * errorCode is set before the command, so a later dialog cancel closes with 401. Returning
	 * true tells MediaPlayer the error is handled, so onCompletion is not also called.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		errorCode = 401;
		executeCommandOnly((byte) 31);
		return true;
	}

	public void onVideoStop() {
		ReportTask reportTask = new ReportTask(adResponse);
		reportTask.reportWindowToFull();

	}

	// 视频广告请求开始
	public void openAdRequest() {
		// Stops silently on a malformed ad unit ID. The parsed index becomes the request priority,
		// and results come back through onAdResponse or onAdRequestError.
		int adUnitIndex = getAdUnitIndex();
		if (adUnitIndex == -1) {
			return;
		}
		openRequest = new AdRequest.Builder(mContext).setPriority(adUnitIndex).setListener(this)
		.setConfig(createAdLoader()).build();
		openRequest.start();
	}

	public void skipVideo() {
		// isSkipping is set before the end card is shown, so the later close is reported as a
		// skip; this needs videoView to be set.
		isSkipping = true;
		videoView.hideVideo();
		if (getCurrentAdBean() == null) {
			AdLog.error("skip video getCurrentVideoAdBean is null.");
			return;
		}
		videoView.showEndCard(getCurrentAdBean().vendorId, getCurrentAdBean().deepUrl);
	}

	public void playVideo() {
		videoView.hideVideo();
		// The flag is set before the command so finishVideo and reportPendingAction see it. The
		// command byte and payload match onPropertyChanged, with the first download URL as the
		// payload.
		propertyPending = true;
		AdLog.info("getVideoProperty " + getVideoProperty());
		executeCommand((byte) 32,
		getCurrentAdBean().downloadUrls.get(0));
	}
	
	public void playVideoWithUrl() {
		videoView.showEndCard(getCurrentAdBean().vendorId, getCurrentAdBean().deepUrl);
	}



	public void dismissVideoDialog() {
		Dialog videoDialog = videoView.getVideoDialog();
		if (videoDialog != null) {
			videoDialog.cancel();
		}
	}

	public void startVideoPlay() {
		// Bumps the shared play counter and sets isPlayComplete, which stops reportPendingAction
		// from reporting a pending property. The URL is set before the download-panel Runnable is
		// posted and the state machine is started; the view resumes last.
		DensityUtils.playCount++;
		isPlayComplete = true;
		videoView.setVideoUrl(getCurrentAdBean().videoFile);
		mainHandler.post(downloadClickRunnable);
		stateMachine.onStart();
		videoView.resumeVideoView();
	}

	public void cleanAdState() {
		// Loads stored reports from ReportCache and sends them with a ReportTask that has no
		// response bound.
		ReportCache.getInstance().loadPendingReports();
		ReportTask reportTask = new ReportTask(null);
		reportTask.reportLastRecords();
	}
	
	/**
	 * Sends the close report; reportVideoStart below sends the close-video report.
	 */
	public void reportVideoEnd() {
		ReportTask reportTask = new ReportTask(adResponse);
		reportTask.reportClose();
	}
	
	public void reportVideoStart() {
		ReportTask reportTask = new ReportTask(adResponse);
		reportTask.reportCloseVideo();
	}

	/**
	 * Registers this controller as the view's listeners. This must run before skipVideo,
	 * playVideo, startVideoPlay, dismissVideoDialog or onWindowShown, which use videoView without
	 * a null check.
	 */
	public void setVideoView(VideoView videoView) {
		this.videoView = videoView;
		videoView.setListeners(this);
		videoView.setVideoViewClicListener(this);
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 
	 * @param packageName
	 *            安装完成的应用包名
	 */
	public void onAppInstalled(String packageName) {
		if(packageName.equals(getCurrentAdBean().deepUrl.replace("open://", ""))) {
			ReportTask reportTask = new ReportTask(adResponse);
			reportTask.reportInstall();
			if (activity != null) {
				Toast.makeText(activity.getApplicationContext(), "安装成功", Toast.LENGTH_SHORT).show();
				closeVideoWithCode(211);
			}
		}
	}

	private void onZipDownloaded(DownloadResult result) {
		AdLog.info("下载视频广告资源 zip 成功 ");
		if (null != getCurrentAdBean()) {
			AdResourceUnzipper unzipper = new AdResourceUnzipper.Builder().setAdData(getCurrentAdBean())
			.setResource(result).setAdType(AdType.VIDEO_AD).setUniqueKey(adResponse.getRequestId())
			.setFullScreen(isFullVideoMode()).setCallback(new UnzipListener() {

				@Override
				public void onUnzipFail(DownloadResult failed) {
					AdLog.error("dealReceiveAdResourceZip onUnzipAdResFail ");
					executeCommandOnly((byte) 31);
				}

				@Override
				public void onUnzipSuccess(DownloadResult unzipped) {
					AdLog.info("dealReceiveAdResourceZip onUnzipAdResSuccess ");
					getCurrentAdBean().vendorId = "file://"+ unzipped.getFilePath(getCurrentAdBean().webResource);
					getCurrentAdBean().videoFile = "file://"+ unzipped.getFilePath(getCurrentAdBean().videoUrl);
					executeCommandOnly((byte) 22);
				}
			}).build();
			unzipper.execute();
			AdLog.info("start unzipAdResRequest");
		}
	}
	
	/**
	 * URLs are collected in the order video, webResource, webTemplate, skipping empty ones. With
	 * no items it issues the failure command and returns an empty list, so startDownload stops
	 * there.
	 */
	private List<String> collectDownloadUrls(AdResponseBase zipResponse) {// 收集下载资源url
		List<String> urls = new ArrayList<String>();
		if(zipResponse.getAdItems().size() > 0){
			AdItem videoAdBean = (AdItem) zipResponse.getAdItems().get(0);
			if (!TextUtils.isEmpty(videoAdBean.videoUrl)) {
				urls.add(videoAdBean.videoUrl);
			}
			if (!TextUtils.isEmpty(videoAdBean.webResource)) {
				urls.add(videoAdBean.webResource);
			}
			if (!TextUtils.isEmpty(videoAdBean.webTemplate)) {
				urls.add(videoAdBean.webTemplate);
			}
		}else{
			AdLog.info("startDownloadZip no videoAds!! ");
			executeCommandOnly((byte) 31);
		}

		return urls;
	}

	public void startPictureDownload(AdResponseBase zipResponse) {
		String pictureUrl = getPictureUrl(zipResponse);
		if (TextUtils.isEmpty(pictureUrl)) {
			AdLog.error("startDownloadPicture no pictureUrl!! ");
			return;
		}
		// The image is saved into the shared cache dir, and the result arrives in
		// onImageDownloaded or onImageFailed.
		new ImageDownloadTask.Builder().setUrl(pictureUrl).setDir(FileUtils2.getCacheDir()).setListener(this).build().start();
	}

	public void startDownload(AdResponseBase response) {
		AdLog.info("startDownload ");
		List<String> urls = collectDownloadUrls(response);
		if (urls.isEmpty()) {
			AdLog.info("startDownloadZip no resource.");
			return;
		}

		// Logos go with the resources in a single task, and completion comes back through
		// onDownloadResult.
		ZipDownloadTask task = new ZipDownloadTask.Builder().setResourceUrls(urls)
		.setLogoUrls(collectLogoUrls(response)).setDir(FileUtils2.getCacheDir())
		.setListener(this).build();
		task.start();
	}

	private List<String> collectLogoUrls(AdResponseBase response) {
		List<String> urls = new ArrayList<String>();
		// Runs only after collectDownloadUrls found items, so the empty branch below is not
		// reached from startDownload. A logoPosition of 9 means no logo download.
		if(response.getAdItems().size() > 0){
			AdItem videoAdBean = (AdItem) response.getAdItems().get(0);
			if (videoAdBean.logoPosition != 9) {
				if (!TextUtils.isEmpty(videoAdBean.logoUrl)) {
					urls.add(videoAdBean.logoUrl);
				}
			}else {
				AdLog.info("无需下载logo ");
			}
		}else{
			AdLog.info("startDownloadZip no videoAds!! ");
			executeCommandOnly((byte) 31);
		}
		return urls;
	}

	private void requestAdByUrl(String url) {
		// The APK URL is read from the item's adUnit field, and the name is the APK name. The
		// click is reported here, because starting the download counts as the click.
		String downloadUrl = getCurrentAdBean().adUnit;
		ApkDownloadTask task = new ApkDownloadTask.Builder(context).setName(url).setUrl(downloadUrl).setCallback(this).build();
		task.start();
		onStatClick(null);
	}

	private String getPictureUrl(AdResponseBase response) {
		String url = null;
		if(response.getAdItems().size() > 0){
			AdItem videoAdBean = (AdItem) response.getAdItems().get(0);
			url = videoAdBean.videoImage;
		}else{
			AdLog.error("startDownloadPicture no videoAds!! ");
		}
		return url;
	}

	public void setVideoAdListener(VideoAdListener videoAdListener) {
		this.videoAdListener = videoAdListener;
	}

	@Override
	public void onAdResponse(AdResponseBase zipResponse) {
		// An empty response maps its result code to a listener error: 0 gives 204, 1 gives 201, 2
		// gives 202, and any other code gives 204. The local errorCode shadows the field, so the
		// field stays unchanged.
		AdResponse response = (AdResponse) zipResponse;
		int adsCount = response.getAdItems().size();
		if (adsCount <= 0) {
			AdLog.info("接收到广告内容为空");
			int errorCode = 204;
			switch (response.getResultCode()) {
			case 0:
				AdLog.info("response result code is 0, request resources success.");
				break;
			case 1:
				AdLog.info("response result code is 1, bidding fail and return blank resources.");
				errorCode = 201;
				break;
			case 2:
				AdLog.info("response result code is 2, bidding fail and back amount.");
				errorCode = 202;
				break;
			default:
				AdLog.info("response result unknown.");
				break;
			}
			if (videoAdListener != null) {
				videoAdListener.onVideoError(adUnit, errorCode);
			}
			executeCommandOnly((byte) 62);
		} else {
			// adResponse is stored first, because getCurrentAdBean and setScreenOrientation below
			// depend on it. The expiry clock starts after the command has been handled.
			adResponse = response;
			adRequestId = adResponse.getRequestId();
			screenRotate = getCurrentAdBean().autoRotate;
			AdLog.info("全屏是否旋转屏幕 "+screenRotate);
			setScreenOrientation(screenRotate);
			ReportTask.startTime = System.currentTimeMillis();
			executeCommand((byte) 61,
			response);
			if (videoView != null) {
				videoView.getmVideoPlayWindow().setVideoAdBean(
				getCurrentAdBean());
			}
			expireDuration = getCurrentAdBean().expired * 60 * 1000;
			loadTime = System.currentTimeMillis();
			AdLog.info("成功接收到广告，开始计算物料保质期 ：" + expireDuration);
		}
	}

	@Override
	public void onAdRequestError(AdRequest adRequest, int code) {
		AdLog.info("AdRequest error " + code);
		// Records 204 before the failure command so a later close carries it.
		errorCode = 204;
		executeCommandOnly((byte) 31);
	}

	private void onDownloadComplete(DownloadResult resource) {
		String url = getCurrentAdBean().downloadUrls.get(0).replace(
				"download://", "");
		if (!resource.isCached()) {
			ReportTask reportTask = new ReportTask(adResponse);
			reportTask.reportDownload();
			AdLog.info("报告下载成功 " + url);
		}
		apkPath = resource.getFilePath(url);
		onTrackClick(apkPath);
		executeCommandOnly((byte) 34);
	}

	@Override
	public void onPlayClick() {
		executeCommandOnly((byte) 51);
	}

	@Override
	public void onTrackClick(Object obj) {
		ReportTask reportTask = new ReportTask(adResponse);
		// The pending URL is stored, and the command sent, only if at least one click URL was
		// built.
		List<String> urls = reportTask.buildClickUrls(6);
		if (urls != null && !urls.isEmpty()) {
			DensityUtils.setPendingUrl(DensityUtils.appContext, urls.get(0));
			executeCommand((byte) 38, obj);
		}
	}

	@Override
	public void onPrepared() {
		executeCommandOnly((byte) 44);
	}

	@Override
	public void onLaunchApp(Object obj) {
		// The launch is reported once before the launch command is forwarded.
		reportLaunch();
		executeCommand((byte) 39, obj);
		AdLog.info("COMMAND_LAUNCH_APP");
	}

	@Override
	public void onDownloadFailed(DownloadResult resource) {
		// Code 102 marks a failed resource download, the same code onDownloadResult routes to
		// unzip handling. It records 400 and fails. Other failures are APK downloads and are only
		// logged.
		if (resource.getCode() == 102) {
			AdLog.info("下载视频资源失败");
			errorCode = 400;
			executeCommandOnly((byte) 31);
		} else {
			AdLog.info("下载apk失败");
		}
	}

	@Override
	public void onBackPressed() {
		executeCommandOnly((byte) 29);
	}

	private void setScreenOrientation(boolean full) {
		// Acts only in fullscreen mode inside VideoActivity. Rotation enables the sensor and
		// immediately reports the current orientation so the view matches it; otherwise the screen
		// is locked to landscape.
		if (isFullScreenMode() && activity != null
				&& activity instanceof VideoActivity) {
			if (full) {
				activity.setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_SENSOR);// 开启屏幕旋转
				if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					AdLog.info("需要自动旋屏 changedToPortrait");
					notifyPortrait();
				} else {
					AdLog.info("需要自动旋屏 changedToLandScape");
					notifyLandscape();
				}
				AdLog.info("需要自动旋屏");
			} else {
				activity.setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				AdLog.info("不需要自动旋屏");
			}
		}
	}

	/**
	 * @param autoRotation
	 *            为true, 表示需要旋转
	 */
	public void setRotateMode(boolean autoRotation) {
		// Maps the flag to one of two rotation commands.
		if (autoRotation) {
			executeCommandOnly((byte) 59);
		} else {
			executeCommandOnly((byte) 48);
		}
	}

	public void launchOrDownloadApp(String packageName) {
		// The click is reported to the listener before branching. Installed app: show the open
		// state, report the click and launch, and mark it launched. Download running: toast and
		// report click URLs. Partial APK: toast only. Complete APK: install it. No APK: on Wi-Fi
		// download at once; on other networks ask through the notice dialog, whose buttons reach
		// onClick; with no network, toast.
		notifyClick(209);
		String appPackage = getCurrentAdBean().deepUrl.replace("open://", "");
		if (DensityUtils.isAppInstalled(DensityUtils.appContext, appPackage)) {
			DensityUtils.showToast(mContext, "应用已存在");
			if (videoView != null) {
				videoView.showOpenAppState();
			}
			onStatClick(null);
			reportLaunch();
			DensityUtils.markLaunched(DensityUtils.appContext, appPackage);
		} else {
			String apkName = packageName.replace("download://", "");
			String path = FileUtils2.findApkPath(apkName);
			if (DownloadManager.getInstance().isDownloading(apkName)) {
				DensityUtils.showToast(DensityUtils.appContext, "正在下载中");
				showInstallNotice();
			} else if (path != null) {
				if (!DensityUtils.isApkComplete(DensityUtils.appContext, path)) {
					AdLog.info("已经存在安装文件，但是文件并不完整，apk正在下载中");
					DensityUtils.showToast(DensityUtils.appContext, "正在下载中");
				} else {
					showInstallNotice();
					apkPath = path;
					DensityUtils.installApk(activity, apkPath);
					executeCommandOnly((byte) 34);
				}
			} else {
				if (NetworkUtils.isNetworkAvailable(DensityUtils.appContext)) {
					if (NetworkUtils.isWifi(DensityUtils.appContext)) {
						requestAdByUrl(apkName);
					} else {
						stateMachine.onNeedDownload();
						showDownloadNotice();
					}
				} else {
					DensityUtils.showToast(DensityUtils.appContext, "当前网络不可用，请检查网络");
				}
			}
		}
	}

	@Override
	public void onStatClick(Object obj) {
		// Sent once. A non-null argument sends the click-tracking report; null sends the click
		// report with the tp parameter.
		if (!statClicked) {
			ReportTask reportTask = new ReportTask(adResponse);
			if (obj != null) {
				reportTask.reportClickTracking();
			} else {
				reportTask.reportClick(getTrackParam());
			}
			statClicked = true;
		}
		AdLog.info("COMMAND_STAT_CLICK");
	}

	@Override
	public void onImageDownloaded(ImageResult image) {
		AdLog.info("预展示缩略图path " + image.getPath());
		// decodeFile returns null for an unreadable file, and setPreviewPicture ignores null.
		setPreviewPicture(BitmapFactory.decodeFile(image.getPath()));
	}

	@Override
	public void onWindowShown() {
		// The command is sent only when the play window reports that it is actually shown.
		if (videoView.getmVideoPlayWindow().isWindowShown()) {
			executeCommandOnly((byte) 28);
		}
	}

	public void setFullVideoMode(boolean fullMode) {
		this.fullVideoMode = fullMode;
	}

	public void setVolumeMode(int mode) {
		// Only 35 and 36 are accepted, and each is sent on as the same command byte after the
		// volume flag is updated. Any other value is ignored.
		if (mode == 35) {
			isVolumeOn = false;
			executeCommandOnly((byte) 35);
		} else if (mode == 36) {
			isVolumeOn = true;
			executeCommandOnly((byte) 36);
		}
	}

	public void setFullScreen(boolean fullScreen) {
		isFullScreen = fullScreen;
	}

	@Override
	public void onImageFailed(ImageDownloadTask task) {
		AdLog.error("视频预展示缩略图下载失败 " + task.getMessage());
	}

	@Override
	public void onDownloadResult(DownloadResult result) {
		// 102 routes to resource unzipping, and any other code is handled as a finished APK
		// download.
		if (result.getCode() == 102) {
			onZipDownloaded(result);
		} else {
			onDownloadComplete(result);
		}
	}

	private void setPreviewPicture(Bitmap logoBitmap) {
		AdItem videoAdBean = getCurrentAdBean();
		if (videoAdBean == null) {
			AdLog.error("setPrePicture getCurrentVideoAdBean is null.");
			return;
		}
		// A null bitmap leaves the earlier picture in place.
		if (logoBitmap != null) {
			videoAdBean.logoBitmap = logoBitmap;
			if (videoView != null) {
				videoView.setVideoPicture(videoAdBean.logoBitmap);
			}
		}
	}

	@Override
	public void onCreate() {
		executeCommandOnly((byte) 30);
	}

	@Override
	public void onVideoPrepared() {
		executeCommandOnly((byte) 25);
	}

	@Override
	public void onPlayerReady(Object obj) {
		executeCommand((byte) 41, obj);
		if (videoView != null) {
			videoView.initVideoBtns();
		}
	}

	@Override
	public void onNotify(int msgId, final Object param) {
		// These ids match the four registered in the constructor; any other id is ignored.
		if (msgId == 3) {
			AdLog.info("mCurState" + stateMachine.currentState
					+ " onNotify NOTIFICATION_APP_INSTALL_DONE: " + param);
			executeCommand((byte) 37, param);
			AdLog.info("COMMAND_LAUNCH_APP");
		} else if (msgId == 4) {
			executeCommandOnly((byte) 40);
		} else if (msgId == 13) {
			executeCommandOnly((byte) 42);
		} else if (msgId == 5) {
			executeCommandOnly((byte) 43);
		}
	}

	@Override
	public void onPropertyChanged(Object property) {
		executeCommand((byte) 32, property);
	}

	@Override
	public void onUrlReady(String adTrackUrl) {
		executeCommand((byte) 49, adTrackUrl);
	}

	@Override
	public void executeCommand(byte cmd, Object obj) {
		AdLog.info(stateMachine.currentState.toString() + " executeCommand "
				+ (int) cmd);

		stateMachine.handleCommand(cmd, obj);
	}

	/**
	 * The same as executeCommand but for commands without a payload.
	 */
	public void executeCommandOnly(byte cmd) {
		AdLog.info(stateMachine.currentState.toString() + " executeCommand "
				+ (int) cmd);

		stateMachine.handleCommand(cmd);
	}


}
