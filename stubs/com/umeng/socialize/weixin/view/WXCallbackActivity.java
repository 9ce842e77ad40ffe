// Stand-in for the Umeng share SDK (com.umeng.socialize), written from this app's callers.
// The screen the WeChat app returns to after a share or sign-in: with no share SDK there is
// nothing to deliver, so it closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
