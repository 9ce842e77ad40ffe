/*
 * Shows a static explanation page whose back button closes it.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.teltaria.zhanqiAndroid.R;

import app.core.StatusBarUtil;
import app.core.ThrottledClickListener;

public class ZhanqiTvExplainActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The status bar is styled before super.onCreate, and its colour is set to the base
        // background only when switching to a light status bar reports success.
        if (StatusBarUtil.setLightStatusBar(this, true)) {
            StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.base_background));
        }
        
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_zhanqi_tv_explain);

        // The back view goes through onBackPressed, so it closes the page the same way as the
        // system back key.
        findViewById(R.id.webview_activity_back).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                onBackPressed();
            }
        });
    }
}
