/*
 * Reports video playback actions to a tracking library. The constructor obtains an id from IRVideo
 * and passes it to a new IRVideo instance. newVideoPlayInfo then builds a per-video record from
 * the unique id set earlier. sendVideoTracker passes an action and two times into that record,
 * builds a request URL from it and sends the URL on a background thread. setVideoUnique must run
 * before newVideoPlayInfo, because the id is read only at that point. newVideoPlayInfo must run
 * before sendVideoTracker, or each send is only logged and dropped.
 */
package com.letv.controller.tracker;

import android.content.Context;
import android.util.Log;

import cn.com.iresearch.mvideotracker.IRVideo;
import cn.com.iresearch.mvideotracker.a_2;
import cn.com.iresearch.mvideotracker.b;

public class IRTracker {

	private static final String TAG = "IRTracker";

	public static final String INIT = "init";

	public static final String PLAY = "play";

	public static final String PAUSE = "pause";

	public static final String END = "end";

	private final Context mContext;

	private final String mUaid;

	private IRVideo irVideo;

	private String mVideoUnique;

	private b mVideoPlayInfo;

	public IRTracker(Context context) {
		this.mContext = context;
		mUaid = IRVideo.a();
		irVideo = new IRVideo(mContext);
		irVideo.a(mUaid);
	}

	public void setVideoUnique(String unique) {
		this.mVideoUnique = unique;
	}

	/**
	 * Replaces any earlier record, so the unique id read here stays fixed until the next call; the
	 * action starts as INIT.
	 */
	public b newVideoPlayInfo() {
		mVideoPlayInfo = new b();
		mVideoPlayInfo.b(mVideoUnique);
		mVideoPlayInfo.a(irVideo.b());
		mVideoPlayInfo.c("letv");
		mVideoPlayInfo.d(INIT);
		return mVideoPlayInfo;
	}

	public void sendVideoTracker(final String action, long currentTime,
			long positionTime) {
		if (mVideoPlayInfo == null) {
			Log.d(TAG, "VideoPlayInfo is null");
			return;
		}
		// A null action is passed into the record first, then throws at action.equals and ends up
		// in the catch block below.
		try {
			mVideoPlayInfo.d(action);
			mVideoPlayInfo.a(currentTime);
			mVideoPlayInfo.b(positionTime);

			// Every action except END gets A-0-0; END gets B-0-0, so for example PAUSE and INIT
			// both send A-0-0.
			String ivtype = "A-0-0";
			if (action.equals(PLAY)) {
				ivtype = "A-0-0";
			} else if (action.equals(END)) {
				ivtype = "B-0-0";
			}

			// The URL is built on the caller's thread before the worker starts, so a later call
			// that changes the shared record cannot alter a request already built.
			final String urlString = a_2.a(mContext, mVideoPlayInfo, ivtype);
			// Each call starts its own thread, so requests can finish out of order; a result of 0
			// is only logged as a failure.
			Thread thread = new Thread() {
				public void run() {
					Log.d(TAG, "videoTracker request url:" + urlString);
					int result = a_2.b(mContext, urlString);
					if (result == 0) {
						Log.d(TAG, "sendVideoTracker action:" + action
								+ ",Fail");
					} else {
						Log.d(TAG, "sendVideoTracker action:" + action
								+ ",Success");
					}
				};
			};
			thread.start();

		} catch (Exception e) {
			Log.e(TAG, "sendVideoTracker Exception", e);
		}
	}
}
