/*
 * Fetches an APK from a URL into the download directory, or reuses a file already there, and
 * reports the outcome to a DownloadCallback. The Builder collects context, name, URL and callback.
 * start() checks for a cached file through isApkCached(), which also sets apkFileName and apkPath,
 * before handing the task to the shared Downloader. onDownloadNotify reuses the result that
 * start() created, so start() must run first. Code 100 means success and 101 means failure.
 */
package com.nordaza.ads.download;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import sdk.ads.core.common.util.AdLog;
import sdk.ads.core.common.util.FileUtils2;
import sdk.ads.core.request.download.DownloadCallback;
import sdk.ads.core.request.download.DownloadResult;
import sdk.ads.core.request.download.Downloader;

import java.io.File;

public class ApkDownloadTask implements Downloader.Callback {

	public Context context;

	public String url;
	public String apkName = "安装包";
	public String apkFileName = "";
	public String apkPath;
	public int progress = 100;
	public DownloadResult result;
	public DownloadCallback callback = null;

	public ApkDownloadTask() {}

	public ApkDownloadTask(Builder builder) {

		this.callback = builder.callback;
		this.context = builder.context;

		this.apkName = builder.name;

		setUrl(builder.url);
	}

	public void setUrl(String url) {
		AdLog.debug("decode before " + url);
		this.url = Uri.decode(url);
		AdLog.debug("decode after " + url);
	}

	public static class Builder {
		public Context context;
		public String name;
		public String url;
		public DownloadCallback callback;

		public Builder(Context context) {

			this.context = context;
		}

		public Builder setName(String name) {

			this.name = name;

			return this;
		}

		public Builder setUrl(String url) {

			this.url = url;

			return this;
		}

		public Builder setCallback(DownloadCallback callback) {

			this.callback = callback;
			return this;
		}

		public ApkDownloadTask build() {

			return new ApkDownloadTask(this);
		}
	}

	public void dispatchResult(DownloadResult result) {

		if (null != callback) {

			// Only code 100 counts as success; any other code goes to onFailure.
			if (result.getCode() == 100) callback.onSuccess(result);
			else callback.onFailure(result);
		}
	}

	public void start() {

		result = new DownloadResult();
		result.setProgress(progress);

		if (TextUtils.isEmpty(url)) {
			result.setCode(101);
			dispatchResult(result);
		} else {

			if (isApkCached(url)) {
				result.setCode(100);
				result.setPaths(url, apkPath);
				result.setCached(true);
				AdLog.debug("exist apk path = " + apkPath);
				dispatchResult(result);
			} else {
				Downloader.getInstance().download(this, url, apkFileName);
			}
		}
	}

	public boolean isApkCached(String url) {

		// The name comes from the URL hash, so one URL always maps to one file. For example, a
		// hash of 123 with apkName X gives X123安装包.apk, and a negative hash keeps its minus sign.
		apkFileName = url.hashCode() + "安装包.apk";
		if (!TextUtils.isEmpty(apkName)) {
			apkFileName = apkName + apkFileName;
		}

		apkPath = FileUtils2.getDownloadDir() + File.separator + apkFileName;
		AdLog.debug("apk path = " + apkPath);

		return FileUtils2.exists(apkPath);

	}

	@Override
	public void onDownloadNotify(String resUrl, boolean success) {

		AdLog.debug("下载资源任务：onDownloadNotify " + resUrl + " " + success);

		if (success) {
			// result stays null until start() runs, so a notify that arrives before start() is
			// dropped.
			if (null != result) {
				AdLog.debug("下载Apk任务完成");
				result.setCode(100);
				// The path is rebuilt from the apkFileName that isApkCached() set during start().
				result.setPaths(resUrl, FileUtils2.getDownloadDir() + File.separator + apkFileName);

				dispatchResult(result);
			}
		} else {

			if (null != result) {
				result.setCode(101);
				dispatchResult(result);
			}
		}
	}
}
