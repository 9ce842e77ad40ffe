/*
 * Drives one in-stream video ad from request through playback and click handling, with an
 * AdStateMachine deciding what each command byte does. requestAd hands the load to AdLoader.
 * onAdResponse stores the first item, moves the machine to loading and sends command 4, which
 * downloads the preview picture and the resource bundle. A bundle download with status 102 goes to
 * VideoAdLoader, whose callback records local file paths and sends command 5. adResponse,
 * videoAdBean and adFinished are shared by all these steps, and setActivity must run before
 * requestAd.
 */
package ad.instream.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.nordaza.ads.core.AdLoader;
import com.nordaza.ads.core.AdSdkContext;
import com.nordaza.ads.commonlib.type.AdType;
import com.nordaza.ads.download.ApkDownloader;
import com.nordaza.ads.instreamad.view.ShowAdView;

import ad.video.AdListener;
import ad.video.AdResponse;
import ad.video.AdResponse3;
import ad.video.ReportCache;
import ad.video.ReportCallback;
import ad.video.ReportTask;
import ad.video.VideoAd;
import ad.video.VideoAdLoader;

import app.ad.core.callback.Callback2;
import app.ad.core.state.BaseAdState;
import app.ad.core.util.AppUtils;
import app.ad.core.util.FileUtils2;
import app.ad.core.util.Logger;
import app.ad.core.util.NetworkUtils;
import app.download.DownloadCallback;
import app.download.DownloadManager2;
import app.download.ImageLoader;
import app.download.ImageResult;
import app.download.MediaCallback;
import app.download.ResourceDownloader;
import app.download.ResourceResult;
import app.video.callback.VideoEventListener;
import app.video.callback.WebViewListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InStreamAdController extends BaseAdState implements MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener,
		DownloadCallback, MediaCallback,
		AdListener, Callback2, WebViewListener {

	/**
	 * Built in the constructor around this controller, so every command sent through
	 * executeCommand reaches its current state.
	 */
	private AdStateMachine stateMachine;
	public Context applicationContext = null;
	/**
	 * 广告属性
	 */
	public BannerAd adConfig = null;
	/**
	 * 当前广告响应
	 */
	public AdResponse3 adResponse = null;
	/**
	 * video广告item
	 */
	public VideoAd videoAdBean = null;
	/**
	 * 广告绑定的view
	 */
	public ShowAdView adView;
	/**
	 * Activity上下文，安装apk需要Activity上下文启动
	 */
	public Activity activity = null;
	/**
	 * 声音控制
	 */
	public boolean soundEnabled = true;
	private VideoEventListener listener;
	/**
	 * Lets reportShown send its start report at most once per controller.
	 */
	private boolean hasShownReport = false;
	/**
	 * Set when playback ends or fails. canPlay and prepareToPlay refuse the ad until onAdResponse
	 * clears this flag again.
	 */
	private boolean adFinished = false;
	/**
	 * Cache key of the current response. It is mixed into the cached video path that
	 * deleteVideoCache removes.
	 */
	private String requestId = null;
	private String downloadPath = ""; //下载路径
	/**
	 * 广告过期时间
	 */
	public long expireMillis = 0;
	/**
	 * 接受到广告的时间
	 */
	public long responseTime = 0;

	public Handler mainHandler = new Handler(Looper.getMainLooper());
	private AdLoader adLoader = null;

	/**
	 * Keeps the application context rather than the context passed in. The state machine is built
	 * last, so it starts idle with this controller already set.
	 */
	public InStreamAdController(Context context, BannerAd adConfig) {
		super(adConfig);
		this.adConfig = adConfig;
		this.applicationContext = context.getApplicationContext();
		stateMachine = new AdStateMachine(this);
	}


	public Callback2 asViewListener() {
		return this;
	}

	/**
	 * Releases nothing; it reloads failed reports from ReportCache and resends them through a
	 * ReportTask that has no response.
	 */
	public void destroy() {
		ReportCache.getInstance().loadFailedReports();

		new ReportTask(null).reportFailedRecords();
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setListener(VideoEventListener listener) {
		this.listener = listener;
	}

	/**
	 * bindAdView 广告展示view
	 *
	 * @param adView ShowAdView
	 */
	public void bindAdView(ShowAdView adView) {
		// Registers this controller as both the view's listener and its video click listener, so
		// view events reach the callbacks below.
		this.adView = adView;
		adView.setListeners(this);
		this.adView.setVideoViewClickListener(this);
	}

	/**
	 * parseAdUnitIndex 广告ID校验
	 *
	 * @return index 广告ID对应的索引，-1表示有误
	 */
	public int parseAdUnitIndex() {
		// The URL must split on '-' into exactly three parts, and the last part must be a number.
		// For example, 'a-b-7' gives 7, while 'a-b' and 'a-b-x' give -1, which requestAd treats as
		// failure.
		int index = -1;
		String adUnitId = adConfig.getUrl();
		if (TextUtils.isEmpty(adUnitId)) {
			Logger.error("adUnitID or appSecret is null");
			return index;
		}

		String[] idParams = adUnitId.split("-");
		if (idParams.length != 3) {
			Logger.error("AdUnitID maybe not right");
			return index;
		}

		try {
			index = Integer.parseInt(idParams[2]);
		} catch (NumberFormatException ex) {
			Logger.error("AdUnitID maybe not right");
		}
		return index;
	}


	/**
	 * 创建广告请求上下文环境
	 */
	public AdSdkContext createAdSdkContext() {
		// Reads the activity, so this fails unless setActivity has already been called.
		AdSdkContext adSdkContext = new AdSdkContext(activity.getApplication());
		adSdkContext.setAdType(AdType.INSTREAM_AD);
		return adSdkContext;
	}


	/**
	 * 请求广告
	 */
	public void requestAd() {
		int index = parseAdUnitIndex();
		if (index == -1) {
			return;
		}
		// The result comes back through this controller's AdListener callbacks, onAdResponse or
		// onAdError.
		adLoader = new AdLoader.AdLoaderBuilder(context)
				.setAdUnitIndex(index)
				.setListener(this)
				.setSdkContext(createAdSdkContext())
				.build();
		adLoader.load();
	}


	public void prepareToPlay() {
		// Command 1 is sent only while the ad is unfinished. Once onCompletion or onError sets
		// adFinished, a fresh response is needed.
		if (!adFinished) {
			executeCommand((byte) 1);
		} else {
			Logger.info("this Splash has been used,or not loaded");
		}

	}


	public void play() {
		if (canPlay()) {
			// Runs only from idle. It switches to the playingState object, then replays the stored
			// response, which moves the machine to loading and reruns the downloads through
			// command 4.
			if (stateMachine.currentState == stateMachine.idleState) {
				stateMachine.switchToFinished();
				onAdResponse(adResponse);
			} else {
				Logger.info("InStreamAd is already!");
			}
		} else {
			// An absent, finished or expired ad resets the machine to idle. Command 2 then
			// requests a new ad only if adResponse is null.
			stateMachine.switchToIdle();
			executeCommand((byte) 2);
		}

	}

	/**
	 * 是否可以播放
	 */
	public boolean canPlay() {
		if (adResponse != null && !adFinished && !isAdExpired()) {
			return true;
		} else {
			Logger.info("you need to load a new ad.");
			return false;
		}
	}


	public boolean isReadyToPlay() {
		// Ready only when an activity is set, a view is bound and that view is currently VISIBLE.
		if (adView != null && activity != null && adView.getVisibility() == View.VISIBLE) {
			Logger.info("is ReadyPlay!");
			return true;
		}
		Logger.info("is not ReadyPlay!");
		return false;
	}


	@Override
	public void onCompletion(MediaPlayer mp) {
		// Command 22 reaches the current state before the end report is sent. adFinished is set
		// last, which blocks later prepareToPlay and play calls.
		executeCommand((byte) 22);
		onPlayEnd();
		adFinished = true;
	}

	public void onPlayEnd() {
		new ReportTask(adResponse).reportVideoAndImage();
	}

	/**
	 * 如果播放器发生错误回调
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning true tells MediaPlayer the error is handled, so onCompletion is not called
		// afterwards. adFinished is still set, so the ad cannot be replayed.
		if (listener != null) {
			listener.onProgress(401);
		}

		adFinished = true;
		((BannerAd) stateContext).release();
		return true;
	}


	public void executeCommand(byte command) {
		// Logs the current state before delegating, so the log shows which state received each
		// command.
		Logger.info(stateMachine.currentState.toString() + " executeCommand " + command);
		stateMachine.executeCommand(command);
	}

	/**
	 * 下载广告资源
	 */
	public void startDownloadResources() {
		// The picture download and the bundle download start independently, and each reports back
		// through this controller's callbacks.
		startDownloadPicture(adResponse);
		startDownloadZip(adResponse);
	}

	public void startDownloadZip(AdResponse body) {
		Logger.info("startDownload ");
		// Only the first ad item is used. If it yields no URLs, this returns before the pictures
		// are added to the bundle.
		List<String> urls = collectVideoUrls(body);
		if (urls.isEmpty()) {
			Logger.info("startDownloadZip no resource.");
			return;
		}
		// The logo goes into the same bundle as the video files, and everything is cached under
		// the video root.
		ResourceDownloader downloader = new ResourceDownloader.ResourceDownloaderBuilder()
				.addVideos(urls)
				.addPictures(collectPictureUrls(body))
				.setCacheDir(FileUtils2.getVideoRootPath())
				.setCallback(this)
				.build();
		downloader.execute();
	}

	private List<String> collectVideoUrls(AdResponse body) {
		List<String> urls = new ArrayList<>();
		// URLs are collected in the order videoFile, webRes, webTemplate, and empty ones are
		// skipped. With no items, the listener gets error 204 and the empty list ends
		// startDownloadZip.
		if (body.getAdItems().size() > 0) {
			VideoAd ad1 = (VideoAd) body.getAdItems().get(0);
			if (!TextUtils.isEmpty(ad1.videoFile)) {
				urls.add(ad1.videoFile);
			}
			if (!TextUtils.isEmpty(ad1.webRes)) {
				urls.add(ad1.webRes);
			}
			if (!TextUtils.isEmpty(ad1.webTemplate)) {
				urls.add(ad1.webTemplate);
			}
		} else {
			Logger.info("startDownloadZip no videoAds!! ");
			if (listener != null) {
				listener.onPlayError(204);
			}
		}
		return urls;
	}

	public void startDownloadPicture(AdResponse body) {
		String pictureUrl = getPictureUrl(body);
		// This check covers both an empty item list and an item without a videoImage.
		if (TextUtils.isEmpty(pictureUrl)) {
			Logger.error("startDownloadPicture no pictureUrl!! ");
			return;
		}
		ImageLoader imageLoader = new ImageLoader.ImageLoaderBuilder()
				.setUrl(pictureUrl)
				.setCacheDir(FileUtils2.getVideoRootPath())
				.setCallback(this)
				.build();
		imageLoader.execute();
	}

	private List<String> collectPictureUrls(AdResponse body) {
		List<String> urls = new ArrayList<>();
		if (body.getAdItems().size() > 0) {
			VideoAd ad1 = (VideoAd) body.getAdItems().get(0);
			// A logoPosition of 9 skips the logo. Otherwise a non-empty logoUrl is added.
			if (ad1.logoPosition != 9) {
				if (!TextUtils.isEmpty(ad1.logoUrl)) {
					urls.add(ad1.logoUrl);
				}
			} else {
				Logger.info("无需下载logo ");
			}
		} else {
			Logger.info("startDownloadPictures no picture!! ");
		}
		return urls;
	}

	private String getPictureUrl(AdResponse body) {
		if (body.getAdItems().size() > 0) {
			VideoAd ad1 = (VideoAd) body.getAdItems().get(0);
			return ad1.videoImage;
		} else {
			Logger.error("startDownloadPicture no videoAds!! ");
			return null;
		}

	}

	@Override
	public void onWebViewShown() {
		// Showing the web view is reported as play start. closeAd then sends command 7 and may
		// report a click.
		if (listener != null) {
			listener.onPlay();
		}
		closeAd();
	}

	@Override
	public void onWebViewHidden() {
	}


	/**
	 * Returns null whenever adResponse is null, even if videoAdBean still holds an item.
	 * onAdClick, onApkInstalled and requestDownload use the result without a null check, so they
	 * need a loaded response.
	 */
	public VideoAd getCurrentVideoAdBean() {
		if (adResponse == null) {
			Logger.error("getCurrentVideoAdBean mCurAdResponse is null");
			return null;
		} else {
			return videoAdBean;
		}
	}

	public String getClickUrlSavePath() {
		VideoAd videoAd = videoAdBean;
		// The file name comes from the hash of the first tag, so the same tag always maps to the
		// same APK path under the APK root.
		if (videoAd != null && videoAd.tags.size() > 0) {
			return FileUtils2.getApkRootPath() + File.separator + videoAdBean.tags.get(0).hashCode() + "安装包.apk";
		} else {
			Logger.error("getClickUrlSaveFilePath error");
			return null;
		}
	}


	private void setPreviewPicture(Bitmap bitmap) {
		VideoAd videoAd = getCurrentVideoAdBean();
		if (videoAd == null) {
			Logger.error("setPrePicture getCurrentVideoAdBean is null.");
			return;
		}

		// BitmapFactory.decodeFile returns null for a file it cannot decode, so a failed decode
		// leaves both the item and the view unchanged.
		if (bitmap != null) {
			videoAd.bitmap = bitmap;
			if (adView != null) {
				adView.setVideoPicture(bitmap);
			}
		}
	}

	public void releaseVideo() {
		// Needs a bound adView. It resets the view, releases the player, removes this ad's cached
		// video and then notifies the listener.
		adView.resetVideo();
		((BannerAd) stateContext).release();
		deleteVideoCache();
		if (listener != null) {
			listener.onPause();
		}
	}


	private void deleteVideoCache() {
		try {
			VideoAd videoAd = getCurrentVideoAdBean();
			if (videoAd != null) {
				// The path is SCALE under the video root, followed by the hash of videoFile joined
				// with requestId; for example, 'v.mp4' and 'k' hash 'v.mp4k'. A null requestId is
				// joined as the text 'null', and any failure is only printed.
				String videoPath = FileUtils2.getVideoRootPath() + File.separator + "SCALE" +
						File.separator + (videoAd.videoFile + requestId).hashCode();
				FileUtils2.deleteFile(videoPath);
				Logger.info("删除了本次的视频" + videoPath);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public void onAdClick(String adUrl) {
		String packageName = getCurrentVideoAdBean().deepUrl.replace("open://", "");
		if (AppUtils.isAppInstalled(AppUtils.appContext, packageName)) {
			AppUtils.showToast(context, "应用已存在");
			if (null != adView) {
				adView.recordPlayTime();
			}
			reportShown();
			AppUtils.launchApp(AppUtils.appContext, packageName);
		} else {
			String apkUrl = adUrl.replace("download://", "");
			String localApk = FileUtils2.getApkPath(apkUrl);
			if (DownloadManager2.getInstance().isDownloading(apkUrl)) {
				AppUtils.showToast(AppUtils.appContext, "正在下载中");
				installAd();
			} else {
				if (localApk != null) {
					if (!AppUtils.isApkFile(AppUtils.appContext, localApk)) {
						Logger.info("已经存在安装文件，但是文件并不完整，apk正在下载中");
						AppUtils.showToast(AppUtils.appContext, "正在下载中");
					} else {
						installAd();
						downloadPath = localApk;
						AppUtils.installApk(activity, localApk);
					}
				} else {
					if (NetworkUtils.isNetworkAvailable(AppUtils.appContext)) {
						requestDownload(apkUrl);
					} else {
						AppUtils.showToast(AppUtils.appContext, "当前网络不可用，请检查网络");
					}
				}
			}
		}
	}

	public void onApkInstalled(String packageName) {
		String venderPkg = getCurrentVideoAdBean().deepUrl.replace("open://", "");
		// Only the package named in this ad's deepUrl triggers the install report and the toast.
		if (packageName.equals(venderPkg)) {
			new ReportTask(adResponse).reportInstall();
			if (activity != null) {
				AppUtils.showToast(activity.getApplicationContext(), "安装成功");
			}
		}
	}

	/**
	 * 启动下载
	 */
	private void requestDownload(String url) {
		// productName becomes the file name prefix, and the download reports back to this
		// controller as its listener.
		String venderUrl = getCurrentVideoAdBean().productName;
		ApkDownloader downloader = new ApkDownloader.ApkDownloaderBuilder(applicationContext)
				.setUrl(url)
				.setNamePrefix(venderUrl)
				.setListener(this)
				.build();
		downloader.start();
	}

	/**
	 * 点击安装，统计点击安装上报
	 */
	private void installAd() {
		new ReportTask(adResponse).reportClick();
	}


	@Override
	public void onReady(ImageResult result) {
		Logger.info("预展示缩略图path " + result.getPath());
		// Decodes the downloaded preview image and shows it as the video picture.
		setPreviewPicture(BitmapFactory.decodeFile(result.getPath()));
	}

	@Override
	public void onCompleted() {

	}

	@Override
	public void onError(ImageLoader imageLoader) {
		Logger.error("视频预展示缩略图下载失败 " + imageLoader.getUrl());
	}


	@Override
	public void onAdError(AdLoader adLoader, int errorConde) {
		Logger.info("AdRequest error " + errorConde);
		if (listener != null) {
			listener.onPlayError(204);
		}
	}

	@Override
	public void onAdResponse(AdResponse baseResponse) {
		AdResponse3 response = (AdResponse3) baseResponse;
		// A non-empty response becomes the current ad, and its first item is the one every later
		// step reads.
		if (response.getAdItems().size() > 0) {
			adResponse = response;
			requestId = response.getCacheKey();
			videoAdBean = (VideoAd) adResponse.getAdItems().get(0);
			ReportTask.playStartTime = System.currentTimeMillis();
			// The item's expired value is in minutes, so 30 gives 30 * 60 * 1000 = 1,800,000 ms.
			expireMillis = getCurrentVideoAdBean().expired * 60 * 1000;//转毫秒数
			responseTime = System.currentTimeMillis();
			Logger.info("成功接收到广告，开始计算物料保质期 ：" + expireMillis);
			// The switch must come before command 4 so that LoadingState handles it and starts the
			// downloads. adFinished is cleared only after that.
			stateMachine.switchToLoading();
			executeCommand((byte) 4);
			adFinished = false;
		} else {
			Logger.info("接收到广告内容为空");
			int error = response.getErrorCode();
			// For empty responses, result code 1 maps to 201 and 2 maps to 202. Code 0 and any
			// other value keep 204.
			int errorCode = 204;
			switch (error) {
				case 0:
					Logger.info("response result code is 0, request resources success.");
					break;
				case 1:
					errorCode = 201;
					Logger.info("response result code is 1, bidding fail and return blank resources.");
					break;
				case 2:
					errorCode = 202;
					Logger.info("response result code is 2, bidding fail and back amount.");
					break;
				default:
					Logger.info("response result unknown.");
					break;
			}

			if (listener != null) {
				listener.onPlayError(errorCode);
			}
		}
	}


	public void setSoundState(int videoSoundState) {
		// Only 23, which turns sound off, and 24, which turns it on, change anything; the flag and
		// the command are updated together.
		if (videoSoundState == 23) {
			soundEnabled = false;
			executeCommand((byte) 23);
		} else if (videoSoundState == 24) {
			soundEnabled = true;
			executeCommand((byte) 24);
		}
	}


	@Override
	public void onEvent(int type, Object data) {
		// Type 3 forwards its data as command 8 to the current state, then calls unregister.
		if (type == 3) {
			Logger.info("mCurState" + stateMachine.currentState + " onNotify NOTIFICATION_APP_INSTALL_DONE: " + data);
			stateMachine.dispatchCommand((byte) 8, data);
			Logger.info("COMMAND_LAUNCH_APP");
			unregister();
		}
	}


	private void closeAd() {
		executeCommand((byte) 7);
		// A click report follows only when the first item's count is exactly 1.
		if (adResponse.getFirstItem().count == 1) {
			new ReportTask(adResponse).reportClick();
		}
	}

	private void reportShown() {
		if (hasShownReport) {
			return;
		}
		hasShownReport = true;
		new ReportTask(adResponse).reportStart();
	}


	private boolean isAdExpired() {
		// Age is measured from the response's own timestamp, not from responseTime. An expired
		// value of 0 or less never expires, and a value of 5 expires after 300,000 ms.
		if (adResponse != null) {
			VideoAd ad1 = (VideoAd) adResponse.getFirstItem();
			if (ad1 != null) {
				Logger.info(" ad.expired  " + ad1.expired + "  adResponse.createTime " + adResponse.timestamp);
				if (ad1.expired > 0
						&& System.currentTimeMillis() - adResponse.timestamp > ad1.expired * 60 * 1000) {
					Logger.info("广告过期了");
					return true;
				}
			}
		}
		return false;
	}


	public void notifyError() {
		if (listener != null) {
			listener.onProgress(401);
		}
	}

	public void notifyComplete() {
		if (listener != null) {
			listener.onComplete();
		}
	}

	@Override
	public void onSuccess(ResourceResult result) {
		// Status 102 marks the video bundle download; any other status is handled as the APK
		// download.
		if (result.getStatus() == 102) {
			downloadVideoZip(result);
		} else {
			onReportDownloaded(result);
		}
	}

	private void onReportDownloaded(ResourceResult result) {
		String url = getCurrentVideoAdBean().tags.get(0).replace("download://", "");
		if (!result.isSuccess()) {
			new ReportTask(adResponse).reportDownload();
			Logger.info("报告下载成功 " + url);
		}
		downloadPath = result.getValue(url);
		installApk(downloadPath);
	}

	private void downloadVideoZip(ResourceResult result) {
		Logger.info("下载视频广告资源 zip 成功 ");
		// Hands the downloaded bundle to VideoAdLoader, salted with the response's cache key.
		// Nothing happens when there is no current item.
		if (getCurrentVideoAdBean() != null) {
			VideoAdLoader adLoader = new VideoAdLoader.Builder()
					.setAdItem(getCurrentVideoAdBean())
					.setCacheStore(result)
					.setAdType(AdType.INSTREAM_AD)
					.setSalt(adResponse.getCacheKey())
					.setCallback(new ReportCallback() {
						@Override
						public void onReportEvent(ResourceResult result) {
							// This branch only passes error 400 to the listener.
							Logger.error("dealReceiveAdResourceZip onUnzipAdResFail ");
							if (listener != null) {
								listener.onPlayError(400);
							}
						}

						@Override
						public void onReportFailed(ResourceResult result) {
							// This branch stores the local paths of webRes and videoFile as file
							// URLs in venderId and name, then sends command 5 so that LoadingState
							// can finish loading.
							Logger.info("dealReceiveAdResourceZip onUnzipAdResSuccess ");
							getCurrentVideoAdBean().venderId = "file://" + result.getValue(getCurrentVideoAdBean().webRes);
							getCurrentVideoAdBean().name = "file://" + result.getValue(getCurrentVideoAdBean().videoFile);
							executeCommand((byte) 5);
						}
					})
					.build();
			adLoader.start();
			Logger.info("start unzipAdResRequest");
		}
	}

	@Override
	public void onFailure(ResourceResult result) {
		// Only a failed video bundle (status 102) reaches the listener, as error 400; APK failures
		// are only logged.
		if (result.getStatus() == 102) {
			Logger.info("下载视频资源失败");
			if (listener != null) {
				listener.onPlayError(400);
			}
		} else {
			Logger.info("下载apk失败");
		}

	}
}
