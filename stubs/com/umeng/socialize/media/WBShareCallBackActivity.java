// Stand-in for the Umeng share SDK (com.umeng.socialize), written from this app's callers.
// The screen the Weibo app returns to after a share: with no share SDK the reply cannot be read, so
// the waiting share hears cancel (the reply's error code 1) or failure, and it closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UMShareAPI.deliverReply(getIntent().getIntExtra("_weibo_resp_errcode", 2) == 1, SHARE_MEDIA.SINA);
        finish();
    }
}
