/*
 * Fetches card info for an id over HTTP, keeps the returned JSON and its "previewUrl", then
 * downloads that image with FileDownloader into a cache file named after the id, reporting each
 * outcome through Callback2. loadAnchorCard must finish successfully before downloadCardImage is
 * useful, because the download reads the imageUrl and cardName that loadAnchorCard sets.
 * getLocalImagePath returns the path only while the downloaded file actually exists on disk.
 */
package app.core;

import android.text.TextUtils;

import app.util.FileUtils2;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class AnchorCardLoader {
	private static final String TAG = "v";
	private JSONObject cardData;
	private String imageUrl;
	private String localImagePath;
	private String cardName;

	public void downloadCardImage(final Callback2<Void> callback) {
		// With no preview url, either loadAnchorCard has not succeeded yet or the response carried
		// no "previewUrl", so the error is reported at once.
		if (TextUtils.isEmpty(imageUrl)) {
			callback.onError(-1, "card img url is empty");
			return;
		}

		File cacheDir = FileUtils2.getCacheDirectory("AnchorCard");
		// The file is named after the id passed to loadAnchorCard, e.g. id "123" becomes "123.png"
		// in the AnchorCard cache directory.
		File cardFile = new File(cacheDir, cardName+".png");
		localImagePath = cardFile.getPath();

		// Any earlier file is removed first, so each call downloads the image again instead of
		// reusing an old copy.
		if (cardFile.exists()) {
			cardFile.delete();
		}

		FileDownloader.getImpl().getStatus(imageUrl, localImagePath);
		FileDownloader.getImpl()
				.create(imageUrl)
				.setPath(localImagePath, false)
				.setMinIntervalUpdateSpeed(400)
				.setListener(new FileDownloadListener() {
					@Override
					public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
					}

					@Override
					public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
					}

					@Override
					public void completed(BaseDownloadTask task) {
						if (callback != null) {
							callback.onSuccess(null);
						}
					}

					@Override
					public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
					}

					@Override
					public void error(BaseDownloadTask task, Throwable e) {
						if (callback != null) {
							callback.onError(-1, e.getMessage());
						}
					}

					// A warn is reported as error code -2, which keeps it apart from the -1 used
					// for an empty url and for download errors.
					@Override
					public void warn(BaseDownloadTask task) {
						if (callback != null) {
							callback.onError(-2, "waring");
						}
					}
				})
				.start();
	}

	public JSONObject getCardData() {
		return cardData;
	}

	/**
	 * A null result covers both cases: no download was ever started, or the file is not on disk at
	 * call time.
	 */
	public String getLocalImagePath() {
		if (TextUtils.isEmpty(localImagePath)) {
			return null;
		}

		File file = new File(localImagePath);
		if (!file.exists()) {
			return null;
		}

		return localImagePath;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void loadAnchorCard(final String id, final Callback2<JSONObject> callback) {
		// Clearing state here keeps the previous card's data, url and path from being reused for
		// the new id.
		this.cardName = id;
		cardData = null;
		imageUrl = null;
		localImagePath = null;
		HttpClient.get(ApiUrls.roomCardInfoPageUrl(id),
				new HttpResponseHandler() {
					@Override
					public void onSuccess(JSONObject data, String msg) throws JSONException {
						// The result is stored only if no later loadAnchorCard call has changed
						// cardName; the callback still receives the data in every case.
						if (TextUtils.equals(cardName, id)) {
							cardData = data;
							imageUrl = data.optString("previewUrl");
						}

						if (callback != null) {
							callback.onSuccess(data);
						}
					}

					@Override
					public void onFail(int status, String msg) {
						cardData = null;
						if (callback != null) {
							callback.onError(status, msg);
						}
					}

					@Override
					public void onNetError(int code) {
						cardData = null;
						if (callback != null) {
							callback.onError(code, "网络错误");
						}
					}
				});

	}

	public interface Callback2<T> {
		void onSuccess(T t);
		void onError(int status, String msg);
	}
}
