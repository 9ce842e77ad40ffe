package app.video.ad.ui;

/**
 * Callbacks of the video ad views (VideoPlayWindow, RetryLoadView, VideoContainerView) to the
 * player that hosts them; isFullScreen also decides the view's layout.
 */
public interface AdActionListener extends WebAdListener {
	void onAdTextClick();

	void onScaleClick();

	void onDownloadClick();

	void onCloseClick();

	void onVideoPrepared();

	void onVideoTouched();

	void onRetry();

	boolean isFullScreen();
}
