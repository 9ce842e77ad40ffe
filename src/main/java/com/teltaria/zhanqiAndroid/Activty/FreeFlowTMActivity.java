/*
 * Shows a title taken from the launching intent and loads the TMWebView's page. The back key steps
 * back through the web view's history before it closes the screen. Every close reports RESULT_OK
 * to the caller.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;
import com.tm.sdk.webview.TMWebView;

public class FreeFlowTMActivity extends BaseActivity {

  private TextView titleView;
  private TMWebView webView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_free_flow_tm);

    String title = getIntent().getStringExtra("title");
    // A missing or empty "title" extra falls back to the built-in default title.
    if (TextUtils.isEmpty(title))
      title = "星河专属流量包";

    titleView = findViewById(R.id.tv_title);
    titleView.setText(title);

    webView = findViewById(R.id.twv_free_flow);
    webView.loadUrl();
  }

  public void onBack(View view) {
    finish();
  }

  @Override
  public void finish() {
    // The result is set here rather than in onBack, so closes made by the back key report
    // RESULT_OK too; super.onBackPressed also ends up in finish.
    setResult(RESULT_OK);
    super.finish();
  }

  @Override
  public void onBackPressed() {
    if (webView.canGoback()) {
      webView.goBack();
    } else {
      super.onBackPressed();
    }
  }
}
