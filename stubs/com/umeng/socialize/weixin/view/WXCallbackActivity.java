// Stand-in for the Umeng share SDK (com.umeng.socialize), written from this app's callers.
// The screen the WeChat app returns to after a share or sign-in: its reply is read as sent (error
// code 0 success, -2 cancel, else failure with the reply's error text; a sign-in's openid and code)
// and handed to the waiting request, and it closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class WXCallbackActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent reply = getIntent();
        int code = reply.getIntExtra("_wxapi_baseresp_errcode", -1);
        Map<String, String> data = new HashMap<>();
        data.put("openid", reply.getStringExtra("_wxapi_baseresp_openId"));
        // The sign-in's code stands for the token: WeChat's server, which trades one for the other, cannot be reached.
        data.put("access_token", reply.getStringExtra("_wxapi_sendauth_resp_token"));
        String error = code == 0 || code == -2 ? null : "WeChat error " + code + ": " + reply.getStringExtra("_wxapi_baseresp_errstr");
        UMShareAPI.deliverReply(code == -2, error, data, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
        finish();
    }
}
