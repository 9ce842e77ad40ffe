/*
 * Describes one ad request and passes its results to an AdListener. A Builder collects context,
 * priority, config and listener, and start() hands the request to a new ResponseTask.
 * reportProgress and dispatchResult forward to the listener and do nothing when none was set.
 */
package com.nordaza.ads.request;

import android.content.Context;

import sdk.ads.core.request.AdListener;
import ad.video.cache.AdResponse;
import ad.video.cache.AdResponseBase;
import sdk.ads.core.request.BackupAdResponse;
import sdk.ads.core.request.ResponseTask;

public class AdRequest {

	public Context context;
	public int priority;
	public AdConfig config = null;
	
	/**
	 * Neither the builder nor the constructor sets source, so it stays null here.
	 */
	public AdResponseBase source = null;
	public AdListener listener = null;

	/**
	 * Static response instances, created once when the class loads and shared by every request.
	 */
	public static final AdResponseBase PRIMARY_SOURCE = new AdResponse(true);
	public static final AdResponseBase BACKUP_SOURCE = new BackupAdResponse(true);

	public static class Builder {

		public final Context context;
		
		public int priority;
		public AdConfig config = null;
		
		public AdListener listener = null;
		
		public Builder(Context context) {

			this.context = context;
		}
		
		public Builder setPriority(int priority) {
			this.priority = priority;
			return this;
		}
		
		public Builder setConfig(AdConfig config) {
			this.config = config;
			return this;
		}
		
		
		public Builder setListener(AdListener listener) {

			this.listener = listener;

			return this;
		}
		
		public AdRequest build() {

			return new AdRequest(this);
		}
	}

	public AdRequest(Builder builder) {

		this.listener = builder.listener;
		this.config = builder.config;
		this.priority = builder.priority;
		this.context = builder.context;
		
	}

	public AdConfig getConfig() {
		return config;
	}
	

	public void start() {
		// Each call creates a new ResponseTask, so calling start() twice runs two tasks.
		new ResponseTask(context, priority, this).executeTask();
	}

	public void reportProgress(int progress) {

		if (null != listener) {
			listener.onProgress(this, progress);
		}
	}

	public void dispatchResult(AdResponseBase responseBase) {

		if (null != listener) {
			listener.onResponse(responseBase);
		}
	}
}
