/*
 * Shows a TMWebView and, when left by the back key or onBack, returns RESULT_OK carrying the
 * isFirst flag read from the launching Intent (false if absent).
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teltaria.zhanqiAndroid.R;
import com.tm.sdk.webview.TMWebView;

public class FreeTrafficActivity extends BaseActivity {
    private TMWebView webView;
    private boolean isFirst;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freetraffic);
        isFirst = getIntent().getBooleanExtra("isFirst", false);
        webView = (TMWebView) findViewById(R.id.twv_freetraffic);
        webView.loadUrl();
    }


    public void onBack(View view) {
        sendResult();
        finish();
    }

    @Override
    public void onBackPressed() {
        sendResult();
        // setResult has to run before super.onBackPressed finishes the activity, or the caller
        // would not receive the result.
        super.onBackPressed();
    }

    private void sendResult() {
        Intent intent = new Intent();
        intent.putExtra("isFirst", isFirst);
        setResult(Activity.RESULT_OK, intent);
    }
}
