// Stand-in for the Umeng share SDK (com.umeng.socialize), written from this app's callers.
// The screen the WeChat app returns to after a share or sign-in: with no share SDK the reply cannot
// be read, so the waiting request hears cancel (the reply's error code -2) or failure, and it closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class WXCallbackActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean cancelled = getIntent().getIntExtra("_wxapi_baseresp_errcode", 0) == -2;
        UMShareAPI.deliverReply(cancelled, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
        finish();
    }
}
