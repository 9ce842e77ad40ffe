/*
 * Shows the page named by the "url" intent extra in an in-app browser, and finishes at once when
 * that extra is missing or empty. onCreate builds an AdBrowserLayout and sets up the WebView's
 * clients. An AdWebViewClient callback toggles the progress indicator and can close the screen,
 * while a chrome client feeds load progress into the same indicator. The back button and the
 * hardware back key step back through web history and finish when there is none. Lifecycle calls
 * go on to the WebView, its history passes through the instance-state bundle, and onDestroy tears
 * it down.
 */
package com.evvino.sdk.ad.uikit.adbrowser;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.evvino.sdk.ad.uikit.adbrowser.indicator.WebIndicator;

import ad.log.DeviceUtils;
import ad.log.Logger;
import lib.ads.core.common.view.web.AdWebViewClient;
import lib.ads.core.common.view.web.BrowserIcons;

public class AdBrowserActivity extends AppCompatActivity
{
  private static final String logTag = AdBrowserActivity.class.getSimpleName();
  /**
   * Key under which callers put the page address; hasUrlExtra reads it.
   */
  public static final String EXTRA_URL = "url";
  private AdWebViewClient.Callback listener;
  private AdBrowserLayout layout;
  private BrowserWebView webView;
  private WebIndicator progressBar;
  private Button backButton;

  private boolean resumed = false;

  private BrowserIcons stateHelper = new BrowserIcons();

  private String url;

  /**
   * onShow and onHide switch the indicator between VISIBLE and INVISIBLE, so it keeps its space in
   * the layout. onReset does nothing, and onClose ends the activity.
   */
  private AdWebViewClient.Callback createListener()
  {
    return new AdWebViewClient.Callback() {
      @Override
      public void onShow()
      {
        getProgressBar2(AdBrowserActivity.this).setVisibility(View.VISIBLE);
      }

      @Override
      @SuppressLint("NewApi")
      public void onHide(boolean ignored)
      {
        getProgressBar2(AdBrowserActivity.this).setVisibility(View.INVISIBLE);
      }

      @Override
      public void onReset()
      {

      }

      @Override
      public void onClose()
      {
        finish();
      }
    };
  }

  /**
   * Must run after layout is assigned, since every button comes from it. Back and refresh both
   * make the indicator visible before they navigate.
   */
  private void bindNavigationButtons(final WebView webView)
  {
    layout.getBackButton().setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        if (webView.canGoBack())
        {
          getLayout(AdBrowserActivity.this).getProgressBar().setVisibility(View.VISIBLE);
          webView.goBack();
        }
        else
        {
          finish();
        }
      }
    });
    layout.getCloseButton().setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        finish();
      }
    });
    layout.getRefreshButton().setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        getLayout(AdBrowserActivity.this).getProgressBar().setVisibility(View.VISIBLE);
        webView.reload();
      }
    });
  }

  private void setupWebView(BrowserWebView webView)
  {
    listener = createListener();
    webView.setWebViewClient(new AdWebViewClient(listener));
    webView.setWebChromeClient(new WebChromeClient()
    {
      @Override
      public void onProgressChanged(WebView view, int newProgress)
      {
        // Passes the chrome client's 0 to 100 load percentage straight to the indicator.
        getProgressBar2(AdBrowserActivity.this).setProgress(newProgress);
        super.onProgressChanged(view, newProgress);
      }
    });
    webView.getSettings().setBuiltInZoomControls(false);
  }

  /**
   * Besides testing, stores the extra in url for onCreate to load; null and "" both count as
   * absent.
   */
  private boolean hasUrlExtra()
  {
    url = getIntent().getStringExtra(EXTRA_URL);
    return !TextUtils.isEmpty(url);
  }

  /**
   * Decodes the Base64 drawable text and sets it as the button background. Below API 16 it uses
   * setBackgroundDrawable, because setBackground does not exist there.
   */
  @SuppressLint("NewApi")
  private void setButtonBackground(Button button, String base64Drawable)
  {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
    {
      button.setBackgroundDrawable(DeviceUtils.INSTANCE.decodeBase64Drawable(base64Drawable));
    }
    else
    {
      button.setBackground(DeviceUtils.INSTANCE.decodeBase64Drawable(base64Drawable));
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (hasUrlExtra())
    {
      setContentView(layout = new AdBrowserLayout(getApplicationContext()));
      progressBar = layout.getProgressBar();
      backButton = layout.getBackButton();
      webView = layout.getWebView();
      setupWebView(webView);
      // A saved bundle means the activity is being recreated, so the history written by
      // onSaveInstanceState is restored instead of loading url again.
      if(savedInstanceState != null)
      {
        webView.restoreState(savedInstanceState);
      }
      else
        webView.loadUrl(url);
      bindNavigationButtons(webView);
    }
    else
    {
      finish();
    }
  }

  @Override
  public void onDestroy()
  {
    Logger.INSTANCE.debug(logTag, " onDestroy");
    // webView stays null when onCreate finished early for a missing URL.
    if (null != webView)
    {
      webView.clearCache(true);
      // The WebView is detached from its parent first, because destroy is meant for a WebView
      // already out of the view tree.
      if (webView.getParent() instanceof ViewGroup)
        ((ViewGroup) webView.getParent()).removeView(webView);
      webView.destroy();
    }
    super.onDestroy();
  }

  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      // Both branches return true, which consumes the back key so the default handling does not
      // also run.
      if (webView.canGoBack())
      {
        webView.goBack();
        return true;
      }
      else
      {
        finish();
        return true;
      }
    }

    return super.onKeyDown(keyCode, event);
  }

  @Override
  public final void onPause()
  {
    super.onPause();
    Logger.INSTANCE.debug(logTag, "onPause");
    if (null != webView)
      webView.onPause();
  }

  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState)
  {
    resumed = false;
    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override
  public void onResume()
  {
    super.onResume();
    Logger.INSTANCE.debug(logTag, "onResume");
    resumed = true;
    if (null != webView)
      webView.onResume();
    // Hides the indicator on every resume; later loads show it again through the client callback.
    layout.getProgressBar().setVisibility(View.INVISIBLE);
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    // Writes the WebView's back/forward history into the bundle that onCreate later hands to
    // restoreState.
    webView.saveState(outState);
    super.onSaveInstanceState(outState);
  }

  /**
   * Returns the same WebIndicator as getLayout(thiz).getProgressBar(), since onCreate copies it
   * from the layout.
   */
  public static WebIndicator getProgressBar2(AdBrowserActivity thiz)
  {
    return thiz.progressBar;
  }

  public static AdBrowserLayout getLayout(AdBrowserActivity thiz)
  {
    return thiz.layout;
  }
}
