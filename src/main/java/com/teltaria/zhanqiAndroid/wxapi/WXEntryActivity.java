/*
 * WeChat callback activity that defers all handling to Umeng's WXCallbackActivity. If that setup
 * throws any exception, it closes at once.
 */
package com.teltaria.zhanqiAndroid.wxapi;

import android.os.Bundle;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            finish();
        }
    }
}
