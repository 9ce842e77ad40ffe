/*
 * Callback contract that AdWebView passes to its AdWebController; VideoContainerView also reads
 * isFullScreen to size the web page.
 */
package app.video.ad.ui;

import org.json.JSONObject;

public interface WebAdListener {
	JSONObject getExtraJson();

	void onEnter(Object extraData);

	void onExit(Object extraData);

	void onRetry(Object extraData);

	void onShow();

	void onHide();

	void onClick();

	boolean isPlaying();

	boolean isFullScreen();

	void onStateChanged(Object extraData);

	void onEventObject(Object object);

	void onEventString(String data);
}
