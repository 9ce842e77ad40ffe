/*
 * Shows an interstitial ad passed in through the static pendingAd field, which must be set before
 * the activity starts: onCreate installs the ad's container view as content or finishes at once if
 * none is available, and onDestroy dismisses the ad and clears the field.
 */
package com.nordaza.ads.interstitial.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;

import ads.request.state.InterstitialController;

public class InterstitialActivity extends Activity {

	/**
	 * 广告对象
	 */
	public static InterstitialController pendingAd;

	/**
	 * 在activity创建流程里，如果有广告，则进行创建，并调用展示广告
	 * 
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (pendingAd != null)
		{
			pendingAd.setContext(InterstitialActivity.this);
			if (pendingAd != null)
			{
				View adView = pendingAd.getAdContainer();
				if (adView != null)
				{
					ViewParent parent = adView.getParent();
					// A view may have only one parent, so it is detached first or setContentView
					// throws.
					if (parent != null) {
						((ViewGroup) parent).removeView(adView);
					}
					this.setContentView(adView);
				}
				else
				{
					finish();
				}
			}
			else
			{
				finish();
			}
		}
		else
		{
			finish();
		}

	}

	/**
	 * 在activity销毁后，释放广告资源，并置空
	 * 
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (pendingAd != null)
        {
		    pendingAd.dismissAd();
            // Dropping the context and the static reference keeps the destroyed activity from
            // being retained.
            pendingAd.setContext((Context)null);
            pendingAd = null;
        }
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
