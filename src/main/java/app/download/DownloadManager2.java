/*
 * Runs file downloads as one shared instance, keeping one running task per URL and passing each
 * task's outcome to every listener registered for that URL. download builds a task, starts it only
 * when isTaskRunning finds none for the URL, and then registers the listener. When a task ends, it
 * calls onTaskFinished, which drops the task from tasks and notifies and detaches the URL's
 * listeners. tasks and listenersByUrl are shared state; addListener, removeTask and the map steps
 * of onTaskFinished and notifyListeners hold lock while touching them.
 */
package app.download;

import android.text.TextUtils;

import app.ad.core.util.Logger;

import app.ad.sdk.request.download.ApkDownloader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DownloadManager2 {
	
	private static DownloadManager2 instance = null;
	/**
	 * Listeners waiting on each URL; onTaskFinished removes a URL's entry when its task ends, so
	 * the next download of that URL starts a new list.
	 */
	private HashMap<String, List<DownloadListener2>> listenersByUrl = new HashMap<String, List<DownloadListener2>>();
	/**
	 * Tasks started and not yet finished; download appends, removeTask drops by identity.
	 */
	private List<DownloadTask> tasks = new ArrayList<DownloadTask>();
	private Object lock = new Object();

	private DownloadManager2() {

	}

	public static DownloadManager2 getInstance() {
		if (instance == null) {
			synchronized (DownloadManager2.class) {
				if (instance == null) {
					instance = new DownloadManager2();
				}
			}
		}
		return instance;
	}

	/**
	 * A listener already in the URL's list (by equals) is not added again, so it gets one notice
	 * per finished task.
	 */
	public void addListener(DownloadListener2 listener, String url) {

		synchronized (lock) {
			List<DownloadManager2.DownloadListener2> listeners = listenersByUrl
					.get(url);
			if (listeners == null) {
				listeners = new ArrayList<DownloadManager2.DownloadListener2>();
				listeners.add(listener);
				listenersByUrl.put(url, listeners);
			} else {
				if (!listeners.contains(listener))
					listeners.add(listener);
			}
		}
	}

	public void download(DownloadListener2 listener, String url, String path) {
		if (listener == null || TextUtils.isEmpty(url)
				|| TextUtils.isEmpty(path)) {
			Logger.info("add downloadTask is null");
			return;
		}

		if (!url.startsWith("http")) {
			Logger.error("bad download url :" + url);
			return;
		}


		DownloadTask downloadTask;
		// The listener's type picks the task class: an apk downloader listener gets an
		// ApkDownloader, any other listener a FileDownloadTask.
		if(listener instanceof com.nordaza.ads.download.ApkDownloader){
			downloadTask = new ApkDownloader(url, path);
		}else {
			downloadTask = new FileDownloadTask(url, path);
		}

		// If a task for this URL is already running, the new task is dropped unstarted and its
		// path goes unused; the caller only joins the running task's listeners.
		if (getInstance().isTaskRunning(downloadTask) == false) {
			Logger.info("开始下载  " + url);
			this.tasks.add(downloadTask);
			downloadTask.start();
		} else {
			Logger.info("已有相同的任务在下载中  " + url);
		}
		getInstance().addListener(listener, url);
	}

	public interface DownloadListener2 {
		void onDownloadNotify(String url, boolean success);
	}

	/**
	 * The task is removed first so isDownloading no longer sees it. The URL's listener list is then
	 * detached so a later download starts fresh, and the detached listeners are notified.
	 */
	public void onTaskFinished(DownloadTask downloadTask) {
		boolean isSuccess = downloadTask.getResult();
		if (isSuccess) {
			Logger.info("下载成功：" + downloadTask.getUrl());
		} else {
			Logger.info("下载失败：" + downloadTask.getUrl());
		}

		removeTask(downloadTask);
		List<DownloadListener2> listeners;
		synchronized (lock) {
			listeners = listenersByUrl.remove(downloadTask.getUrl());
		}
		// Callbacks run after the lock is released and over the detached list, so a listener that
		// registers again for this URL lands in a fresh list.
		if (listeners != null) {
			for (DownloadListener2 l : listeners) {
				if (l != null) {
					l.onDownloadNotify(downloadTask.getUrl(), isSuccess);
				}
			}
		}
	}

	public void removeListeners(String fileUrl) {
		listenersByUrl.remove(fileUrl);
	}

	/**
	 * Unlike onTaskFinished, this notifies while holding lock and leaves the listeners registered,
	 * so they are told again when the task finishes.
	 */
	public void notifyListeners(String fileUrl, boolean result) {

		synchronized (lock) {
			List<DownloadListener2> listeners = listenersByUrl.get(fileUrl);
			if (listeners != null) {
				for (DownloadListener2 l : listeners) {
					if (l != null) {
						l.onDownloadNotify(fileUrl, result);
					}
				}
			}
		}

	}

	public boolean hasTasks() {
		return !tasks.isEmpty();
	}

	/**
	 * Matches by identity, not equals, so only that exact task object is removed; returns whether
	 * it was found.
	 */
	public boolean removeTask(DownloadTask downloadTask2) {
		synchronized (lock) {
			for (Iterator<DownloadTask> it = tasks.iterator(); it.hasNext();) {
				DownloadTask dt = it.next();
				if (dt == downloadTask2) {
					it.remove();
					return true;
				}
			}
		}
		return false;
	}

	public boolean isDownloading(String fileUrl) {
		if (TextUtils.isEmpty(fileUrl)) {
			return false;
		}


		// The first task whose URL matches decides. An ApkDownloader answers through checkStatus
		// on its download id, so it can sit in tasks yet count as not downloading, letting
		// download start another task for that URL.
		for (DownloadTask task : this.tasks) {
			if (fileUrl.equals(task.getUrl())) {
				if(task instanceof ApkDownloader){
					ApkDownloader dt = ((ApkDownloader) task);
					return dt.checkStatus(dt.getDownloadId());
				}
				return true;
			}
		}
		return false;
	}

	public boolean isTaskRunning(DownloadTask task) {
		if (task == null) {
			return false;
		}

		return isDownloading(task.getUrl());
	}
}
