/*
 * Resolves an image URL to a file in cacheDir named by the URL's hashCode plus ".png", and reports
 * through MediaCallback. A file already there is reported at once as cached; otherwise
 * DownloadManager2 fetches it with this loader as listener, and onDownloadNotify fills in the same
 * ImageResult that load returned. Code 100 means a ready file, 101 a failure.
 */
package app.download;

import android.net.Uri;
import android.text.TextUtils;

import app.ad.core.util.FileUtils2;
import app.ad.core.util.Logger;
import app.download.DownloadManager2.DownloadListener2;

import java.io.File;

public class ImageLoader implements DownloadListener2 {

	public MediaCallback callback = null;
	private String cacheDir = "";
	private String url = "";
	private String filePath = "";
	private ImageResult result = null;

	private ImageLoader() {
	}

	/**
	 * Percent-decodes the builder's URL, so "a%20b" becomes "a b"; the decoded form names the file
	 * and is what gets downloaded.
	 */
	private void decodeUrl(String cacheDir2) {
		Logger.info("decode before " + cacheDir2);
		url = Uri.decode(cacheDir2);
		Logger.info("decode after " + url);
	}

	private ImageResult resolveImage() {
		result = new ImageResult();

		// An empty URL returns 101 without calling the callback, so only the returned result shows
		// the failure.
		if (url.isEmpty()) {
			result.setCode(101);
			return result;
		}

		try {
			// hashCode can be negative, giving names like "-123.png", and URLs with equal hashes
			// share one file.
			String pathname = url.hashCode() + ".png";
			filePath = cacheDir + File.separator + pathname;
			Logger.info("png path = " + filePath);


			if (FileUtils2.fileExists(filePath)) {
				result.setCode(100);
				result.setPath(filePath);
				result.setCached(true);
				Logger.info("exist png path = " + filePath);
				notifyCallback(result);
				return result;
			}
			// The result returned below still has code 0; onDownloadNotify later sets its code and
			// path.
			DownloadManager2.getInstance().download(this, url, filePath);

		} catch (Exception ex) {
			ex.printStackTrace();
			Logger.info(ex.toString());
			if (result != null) {
				result.setCode(101);
			}
			notifyCallback(result);
		}

		return result;
	}

	public ImageResult load(Void... params) {
		return resolveImage();
	}

	public void execute() {
		this.load();
	}

	public void notifyCallback(ImageResult result) {
		if (callback == null) {
			return;
		}
		// Any code other than 100 goes to onError, which receives the loader rather than the
		// result.
		if (result.getCode() == 100) {
			callback.onReady(result);
		} else {
			callback.onError(this);
		}
	}

	public String getUrl() {
		return this.url;
	}

	@Override
	public void onDownloadNotify(String fileUrl, boolean success) {

		Logger.info("onDownloadNotify "+ fileUrl +" "+success);

		if (result != null) {
			// An empty filePath counts as failure even when the download succeeded.
			if (!success || TextUtils.isEmpty(filePath)) {
				result.setCode(101);
			} else {
				result.setCode(100);
				result.setPath(filePath);
			}
			notifyCallback(result);
		}
	}

	public ImageLoader(ImageLoaderBuilder loaderBuilder) {
		callback = ImageLoaderBuilder.getCallback(loaderBuilder);
		cacheDir = ImageLoaderBuilder.getCacheDir(loaderBuilder);
		decodeUrl(ImageLoaderBuilder.getUrl(loaderBuilder));
	}

	public static class ImageLoaderBuilder {
		private MediaCallback callback = null;
		private String url = "";
		private String cacheDir = "";

		public static MediaCallback getCallback(ImageLoaderBuilder builder) {
			return builder.callback;
		}

		public static String getUrl(ImageLoaderBuilder builder) {
			return builder.url;
		}

		public static String getCacheDir(ImageLoaderBuilder builder) {
			return builder.cacheDir;
		}

		public ImageLoaderBuilder setUrl(String url) {
			this.url = url;
			return this;
		}

		public ImageLoaderBuilder setCallback(MediaCallback callback) {
			this.callback = callback;
			return this;
		}

		public ImageLoaderBuilder setCacheDir(String dir) {
			this.cacheDir = dir;
			return this;
		}

		public ImageLoader build() {
			return new ImageLoader(this);
		}
	}
}
