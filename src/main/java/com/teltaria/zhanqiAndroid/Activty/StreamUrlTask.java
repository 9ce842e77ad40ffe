/*
 * Builds the play address for a stream. It asks cdnDictionary for a signed URL, adds the platform,
 * playNum, clientIp, gId and 4G query parameters, and stores the result in the activity's roomKey.
 * It then posts a StreamUrlApplyTask to the UI thread to play it. If no signed URL comes back, it
 * posts a FallbackUrlTask with the original address plus a shorter query.
 */
package com.teltaria.zhanqiAndroid.Activty;

import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.common.cdnDictionary;

import app.core.AppConstants;
import app.core.AppLog;
import app.core.AppPrefs;

/**
 * Resolves the CDN address off the UI thread and hands the final play URL back to the activity.
 */
public class StreamUrlTask implements Runnable {

    /**
     * These fields are read later by StreamUrlApplyTask and FallbackUrlTask through their task
     * reference.
     */
    public final String url;
    public final String authKey;
    public final String fileName;
    public final int streamType;
    public final QupaiLiveActivity activity;

    public StreamUrlTask(QupaiLiveActivity aty, String address, String key, String name, int type) {
        this.activity = aty;
        this.url = address;
        this.authKey = key;
        this.fileName = name;
        this.streamType = type;
    }

    @Override
    public void run() {
        System.currentTimeMillis();
        String playable = cdnDictionary.buildSignedUrl(this.url, this.authKey, this.fileName, this.streamType);
        AppLog.verbose("MDaddress" + playable);
        if (playable != null) {
            // The separator depends on whether a query is already present. "…/a.flv?k=1" gets
            // "&platform=4&playNum=…", while "…/a.flv" gets "?platform=4&playNum=…".
            if (playable.contains("?")) {
                String url = playable + "&platform=4&playNum=" + LiveRoomInfo.getInstance().systemTime + "&clientIp=" + AppPrefs.getInstance().getIp() + "&gId=" + AppPrefs.getInstance().getVideoGid() + "&4G=" + AppConstants.currentIndex;
                this.activity.roomKey = url;
                this.activity.runOnUiThread(new StreamUrlApplyTask(this));
                return;
            }
            this.activity.roomKey = playable + "?platform=4&playNum=" + LiveRoomInfo.getInstance().systemTime + "&clientIp=" + AppPrefs.getInstance().getIp() + "&gId=" + AppPrefs.getInstance().getVideoGid() + "&4G=" + AppConstants.currentIndex;
            this.activity.runOnUiThread(new StreamUrlApplyTask(this));
            return;
        }
        // The fallback adds only platform and 4G. For example, "…/live" becomes
        // "…/live?platform=4&4G=" followed by AppConstants.currentIndex, and roomKey is left
        // unchanged.
        String fallbackUrl = this.url.contains("?") ? this.url + "&platform=4&4G=" + AppConstants.currentIndex : this.url + "?platform=4&4G=" + AppConstants.currentIndex;
        this.activity.runOnUiThread(new FallbackUrlTask(this, fallbackUrl));
    }
}
