/*
 * Callbacks that report a video ad's request, display and playback outcomes, with error codes such
 * as the VideoAdManager constants and the played duration on completion.
 */
package ad.video;

/**
 * 视频广告状态回调接口
 *
 */
public interface VideoAdListener {

	void onRequestFailed(int errorCode);

	void onAdShow(VideoAd videoAd);

	/**
	 * @param errorCode 例如视频未就绪时为 VideoAdManager.ERROR_CODE_403
	 */
	void onShowFailed(VideoAd videoAd, int errorCode);

	void onVideoStart(VideoAd videoAd);

	void onPlayInterrupted(VideoAd videoAd, int errorCode);

	void onVideoComplete(VideoAd videoAd, int playedDuration);
}
