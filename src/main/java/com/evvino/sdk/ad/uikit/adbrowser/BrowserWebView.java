package com.evvino.sdk.ad.uikit.adbrowser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The web view of the ad browser: scripts and page storage on, the page fitted to the view width.
 */
public class BrowserWebView extends WebView
{
  @SuppressLint("SetJavaScriptEnabled")
  public BrowserWebView(Context context)
  {
    super(context);
    WebSettings settings = getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setDomStorageEnabled(true);
    settings.setUseWideViewPort(true);
    settings.setLoadWithOverviewMode(true);
  }
}
