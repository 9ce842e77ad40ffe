/*
 * Turns an APK URL into a local file and reports the outcome to a DownloadCallback. start fails at
 * once with code 101 on an empty URL, and succeeds at once with code 100 if the file is already on
 * disk. Otherwise it hands the download to DownloadManager2, whose completion arrives in
 * onDownloadNotify. notifyListener routes code 100 to onSuccess and every other code to onFailure.
 */
package com.nordaza.ads.download;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.ad.core.util.FileUtils2;
import app.ad.core.util.Logger;
import app.download.DownloadCallback;
import app.download.DownloadManager2;
import app.download.ResourceResult;

import java.io.File;

public class ApkDownloader implements DownloadManager2.DownloadListener2 {

	private String namePrefix = "安装包";
	private String apkPath;
	public String downloadResourceUrl;
	public DownloadCallback listener = null;
	public Context context;
	private String fileName = "";
	private int statusCode = 100;
	private ResourceResult request;

	private ApkDownloader() {
	}

	public ApkDownloader(ApkDownloaderBuilder builder) {
		listener = builder.listener;
		context = builder.context;
		// Replaces the default prefix even when the builder's prefix is null; in that case
		// isApkCached adds no prefix.
		this.namePrefix = builder.namePrefix;
		setUrl(builder.url);
	}

	public void start() {
		request = new ResourceResult();
		// The status is always the initial statusCode of 100; success or failure is carried only
		// by the code.
		request.setStatus(statusCode);
		if (TextUtils.isEmpty(downloadResourceUrl)) {
			request.setCode(101);
			notifyListener(request);
			return;
		}
		// Besides the check, this sets fileName and apkPath, which the download call below and
		// onDownloadNotify depend on.
		if (isApkCached(downloadResourceUrl)) {
			request.setCode(100);
			request.putValue(downloadResourceUrl, apkPath);
			request.setSuccess(true);
			Logger.info("exist apk path = " + apkPath);
			notifyListener(request);
			return;
		}
		DownloadManager2.getInstance().download(this, downloadResourceUrl, fileName);
	}

	public void notifyListener(ResourceResult request) {
		if (listener != null){
			if (request.getCode() == 100) {
				listener.onSuccess(request);
			} else {
				 listener.onFailure(request);
			}
		}
	}

	public boolean isApkCached(String download_apk_url) {
		// The name comes from the URL's hash, which can be negative. For example, a hash of -123
		// with prefix "x" gives "x-123安装包.apk".
		fileName = download_apk_url.hashCode() + "安装包.apk";
		if (!TextUtils.isEmpty(namePrefix)) {
			fileName = namePrefix + fileName;
		}
		apkPath = FileUtils2.getApkRootPath() + File.separator + fileName;
		Logger.info("apk path = " + apkPath);
		return FileUtils2.fileExists(apkPath);
	}

	public void setUrl(String url) {
		Logger.info("decode before " + url);
		// Uri.decode turns percent-escapes such as "%20" into their characters before the URL is
		// hashed or downloaded.
		downloadResourceUrl = Uri.decode(url);
		Logger.info("decode after " + url);
	}

	public static class ApkDownloaderBuilder {
		public DownloadCallback listener;
		public Context context;
		public String url;
		public String namePrefix;

		public ApkDownloaderBuilder(Context context) {
			this.context = context;
		}

		public ApkDownloaderBuilder setListener(DownloadCallback listener) {
			this.listener = listener;
			return this;
		}

		public ApkDownloaderBuilder setUrl(String url) {
			this.url = url;
			return this;
		}

		public ApkDownloader build() {
			return new ApkDownloader(this);
		}

		public ApkDownloaderBuilder setNamePrefix(String namePrefix) {
			this.namePrefix = namePrefix;
			return this;
		}
	}

	@Override
	public void onDownloadNotify(String url, boolean success) {
		Logger.info("下载资源任务：" + "onDownloadNotify " + url + " " + success);
		if(success) {
			// request exists only after start has run; a notification arriving without it is
			// ignored.
			if (request != null){
				Logger.info("下载Apk任务完成");
				request.setCode(100);
				// Rebuilds the same path that isApkCached computed, keyed by the URL the manager
				// reports.
				request.putValue(url, FileUtils2.getApkRootPath() + File.separator + fileName);
				notifyListener(request);
			}
		}else {
			if(request != null) {
				request.setCode(101);
				notifyListener(request);
			}

		}
	}
}
