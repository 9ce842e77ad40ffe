// Stand-in for the Umeng share SDK (com.umeng.socialize), written from this app's callers.
// Collects what to share and to where; share() hands it to the platform's app when installed (its
// reply then reaches the callback as sent, see UMShareAPI), else reports failure to the callback
// (on the main thread), since no share service is reachable here.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {

    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private String mText;
    private String mTitle;
    private String mTargetUrl;
    private BaseMediaObject mMedia;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        mTitle = title;
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        mTargetUrl = url;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        mMedia = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        final UMShareListener listener = mListener;
        final SHARE_MEDIA platform = mPlatform;
        if (listener == null) {
            return;
        }
        int requestCode = platform == SHARE_MEDIA.QQ ? UMShareAPI.REQUEST_QQ_SHARE : platform == SHARE_MEDIA.QZONE ? UMShareAPI.REQUEST_QZONE_SHARE : -1;
        if (UMShareAPI.handOver(mActivity, platform, requestCode)) {
            listener.onStart(platform);
            UMShareAPI.sWaitingShare = listener;
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onError(platform, new UnsupportedOperationException("sharing to " + platform + " is not available"));
        });
    }
}
