/*
 * Shows an ad landing page in an in-app WebView under a header bar with back, title and close
 * views, all built in code. onCreate loads the static url once, so callers must set url and, if
 * wanted, downloader before starting the activity. Navigations to non-"http" schemes or to ".apk"
 * links leave the WebView: they go to the system as an ACTION_VIEW intent and the activity
 * finishes. The static downloader gets onCompleted when the user backs out, taps close or an
 * external link is launched, and onDestroy clears it.
 */
package com.nordaza.ads.commonlib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ad.core.callback.Callback2;
import app.ad.core.util.AppUtils;
import app.ad.core.util.BitmapUtils;
import app.ad.core.util.Logger;

public class BrowserAdActivity extends Activity {
	
	/**
	 * Static, so every instance shares it; onCreate reads it once, and later changes do not affect
	 * a page already showing.
	 */
	public static String url = "";  // 接受的html地址
	
	/**
	 * Static callback shared across launches; onDestroy sets it to null, so it must be assigned
	 * again before each start.
	 */
	public static Callback2 downloader;
	private final int delay = 30;
	private Context appContext;

	/**
	 * Static accessor used by the anonymous listeners; it returns null once onDestroy has run.
	 */
	public static WebView getWebView(BrowserAdActivity activity) {
		return activity.webView;
	}
	/**
	 * Turns on JavaScript, DOM storage, wide viewport and pinch zoom with no on-screen zoom
	 * controls, and applies the version-gated settings only on API levels that have them. A null
	 * view is ignored.
	 */
	private void configureWebView(WebView webView) {
		if (webView == null)
			return;
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setJavaScriptEnabled(true);//支持JavaScript
		webView.getSettings().setDomStorageEnabled(true);//支持存储
		int currentapiVersion = Build.VERSION.SDK_INT;
		// setMediaPlaybackRequiresUserGesture exists only from API 17, hence the check.
		if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webView.getSettings().setMediaPlaybackRequiresUserGesture(false);//设置自动播放属性
		}

		if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
			// 是否允许从 https 访问 http 的source
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
	}

	public static void openIntentUrl(BrowserAdActivity browserAdActivity, String url) {
		browserAdActivity.launchExternal(url);
	}

	/**
	 * Notifies downloader first, then asks the system to open the link in a new task. Any
	 * exception from parsing or startActivity is logged and shown as an "Open Error" toast, and
	 * the activity finishes either way.
	 */
	private void launchExternal(String link) {
		if (null != downloader) {
			downloader.onCompleted();
		}
		Uri uri = Uri.parse(link);
		try {
			Logger.info("launch_url " + uri);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			// Clearing the component keeps the intent implicit, so the system picks the handler
			// for the URI.
			intent.setComponent(null);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			AppUtils.showToast(appContext, "Open Error");
		}
		finish();
	}

	private WebView webView = null;
	@Override
	public void onBackPressed() {
		// The default back handling finishes the activity without consulting WebView history; only
		// the header back button moves back through pages.
		super.onBackPressed();
		if (null != downloader) {
			downloader.onCompleted();
		}
	}

	private LinearLayout rootLayout = null;
	private RelativeLayout headerLayout = null;
	private ImageView backButton = null;
	private ImageView closeButton = null;
	private TextView titleView = null;

	public static TextView getTitleView(BrowserAdActivity browserAdActivity) {
		return browserAdActivity.titleView;
	}

	public static ImageView getBackButton(BrowserAdActivity browserAdActivity) {
		return browserAdActivity.backButton;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.appContext = this;
		// Has to come before setContentView at the end of onCreate, or the request is rejected.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		rootLayout = new LinearLayout(getApplicationContext());
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		headerLayout = new RelativeLayout(getApplicationContext());
		// Both icons sit in 30dp boxes with 10dp padding on every side, which leaves 10dp for the
		// bitmap itself.
		int padding = AppUtils.dpToPx(AppUtils.appContext, 10);
		headerLayout.setBackgroundColor(Color.WHITE);
		LinearLayout.LayoutParams headerLayoutLayoutParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rootLayout.addView(headerLayout, headerLayoutLayoutParams);
		backButton = new ImageView(AppUtils.appContext);
		// Icons are bitmaps loaded from the app's assets by name, not drawable resources.
		BitmapDrawable backButtonDrawable = new BitmapDrawable(BitmapUtils.loadAssetBitmap(this, "mob_back"));
		backButton.setImageDrawable(backButtonDrawable);
		backButton.setPadding(padding, padding, padding, padding);
		RelativeLayout.LayoutParams backButtonLayoutParams = new RelativeLayout.LayoutParams(AppUtils.dpToPx(AppUtils.appContext, 30), AppUtils.dpToPx(AppUtils.appContext, 30));
		backButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		headerLayout.addView(backButton, backButtonLayoutParams);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getWebView(BrowserAdActivity.this) != null) {
					getWebView(BrowserAdActivity.this).goBack();
				}
			}
		});

		// 关闭
		closeButton = new ImageView(AppUtils.appContext);
		BitmapDrawable closeButtonDrawable = new BitmapDrawable(BitmapUtils.loadAssetBitmap(this, "mob_close"));
		closeButton.setImageDrawable(closeButtonDrawable);
		closeButton.setPadding(padding, padding, padding, padding);
		closeButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
		RelativeLayout.LayoutParams closeButtonLayoutParams = new RelativeLayout.LayoutParams(AppUtils.dpToPx(AppUtils.appContext, 30), AppUtils.dpToPx(AppUtils.appContext, 30));
		closeButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		headerLayout.addView(closeButton, closeButtonLayoutParams);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishes before notifying; onDestroy runs later, so downloader is still set when
				// onCompleted is called here.
				finish();
				if (null != downloader) {
					downloader.onCompleted();
				}

			}
		});

		titleView = new TextView(AppUtils.appContext);
		titleView.setTextColor(0xff030303);
		RelativeLayout.LayoutParams titleViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		headerLayout.addView(titleView, titleViewLayoutParams);
		webView = new WebView(getApplicationContext());
		configureWebView(webView);
		LinearLayout.LayoutParams webViewLayoutParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		rootLayout.addView(webView, webViewLayoutParams);
		webView.loadUrl(url);
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView webView, String s) {
				super.onReceivedTitle(webView, s);
				getTitleView(BrowserAdActivity.this).setText(s);
			}
		});
		// Hidden at first; onPageFinished shows it only once the WebView has history to go back
		// to.
		backButton.setVisibility(android.view.View.INVISIBLE);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				getBackButton(BrowserAdActivity.this).setVisibility(getWebView(BrowserAdActivity.this).canGoBack() ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// 证书错误时不继续加载
				handler.cancel();
				Logger.error("onReceivedSslError:" + error.toString() + ", code:" + error.getPrimaryError());
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if(!url.startsWith("http") || url.endsWith(".apk")){
					Logger.info("shouldOverrideUrlLoading   openNativeIntent:" + url);
					openIntentUrl(BrowserAdActivity.this, url);
					return true;
				}else {
					Logger.info("shouldOverrideUrlLoading  " + url);
					return false;
				}

			}
		});
		setContentView(rootLayout);
	}

	@Override
	public void onDestroy() {
		// The WebView is removed from its parent before destroy(), and the field is nulled so
		// getWebView returns null afterwards.
		if (webView != null) {
			ViewParent parent = webView.getParent();
			if (parent != null) {
				((ViewGroup) parent).removeView(webView);
			}
			webView.destroy();
			webView = null;
		}

		// Clearing the static callback keeps it from outliving this activity.
		downloader = null;
		super.onDestroy();

	}

}
