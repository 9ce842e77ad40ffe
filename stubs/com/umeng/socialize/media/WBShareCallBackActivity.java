// Stand-in for the Umeng share SDK (com.umeng.socialize), written from this app's callers.
// The screen the Weibo app returns to after a share: its reply is read as sent (error code 0
// success, 1 cancel, else failure with the reply's error text) and handed to the waiting share,
// and it closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int code = getIntent().getIntExtra("_weibo_resp_errcode", 2);
        String error = code == 0 || code == 1 ? null : "Weibo error " + code + ": " + getIntent().getStringExtra("_weibo_resp_errstr");
        UMShareAPI.deliverReply(code == 1, error, new HashMap<>(), SHARE_MEDIA.SINA);
        finish();
    }
}
