/*
 * Hosts a MallWebView that loads the mall order page and passes the app's stored login to it. init
 * gives the view a PlatformLoginAdapter: getLoginUser builds a LoginUser from AppPrefs unless the
 * stored token is invalid, and userLogined takes a login reported by the page, fetches the profile
 * for its token and saves it only when the returned uid matches. The login interface and session
 * id are set before the page loads, and an empty order URL closes the activity instead. The back
 * key walks the web history before leaving the screen.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import app.core.ApiUrls;
import app.core.AppPrefs;
import app.core.HttpClient;
import cn.com.norvarex.keep.MallConfig;
import cn.com.norvarex.mall.view.MallWebView;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;

import cn.com.norvarex.common.bean.LoginUser;
import cn.com.norvarex.common.interf.IPlatformLoginInterface;
import app.ad.core.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlusOrderActivity extends AppCompatActivity {

	/**
	 * Set in init; onKeyDown uses it to step back through the page history.
	 */
	private MallWebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_plus_order);
		init();
	}

	private void init() {
		webView = (MallWebView) findViewById(R.id.webview_norvarex_order);
		IPlatformLoginInterface.PlatformLoginAdapter baseLogin = new IPlatformLoginInterface.PlatformLoginAdapter() {
			@Override
			public void login(IPlatformLoginInterface.LoginCallback changedInfo) {

			}

			@Override
			public LoginUser getLoginUser() {
				// Returning null when the stored token is invalid gives the page no logged-in
				// user.
				if (AppPrefs.getInstance().isUserTokenInvalid()) {
					return null;
				}
				LoginUser loginUser = new LoginUser();
				loginUser.platformId = "YOUR_PLATFORM_ID";

				// Concatenating with "" makes each field a String, so a null stored value becomes
				// the text "null", not null.
				loginUser.setUid("" + AppPrefs.getInstance().getUserUid());
				loginUser.setNickName("" + AppPrefs.getInstance().getUserNickname());
				loginUser.setAccount("" + AppPrefs.getInstance().getUserAccount());
				loginUser.setPhone("" + AppPrefs.getInstance().getUserPhone());
				loginUser.setToken("" + AppPrefs.getInstance().getUserToken());
				return loginUser;
			}

			@Override
			public void userLogined(LoginUser userInfo) {
				if (userInfo == null) {
					return;
				}

				final String token = userInfo.getToken();
				final String id = userInfo.getUid();

				// A login without a uid is dropped, because the profile check below compares
				// against it.
				if (TextUtils.isEmpty(id)) {
					return;
				}

				if (!TextUtils.isEmpty(token)) {
					String url = ApiUrls.userInfoByTokenUrl(token);
					HttpClient.get(url, new SimpleJsonHttpResponseHandler(VideoPlusOrderActivity.this) {
						@Override
						public void onSuccess(JSONObject data, String msg) throws JSONException {
							if (null == data)
								return;

							String uid = data.optString("uid");
							// Saving only when the profile's uid equals the uid from the page
							// keeps another account's data out of AppPrefs; the token is put into
							// the JSON so the saved record holds the token that was checked.
							if (!TextUtils.isEmpty(uid) && TextUtils.equals(id, uid)) {
								data.put("token", token);
								AppPrefs.getInstance().saveUserData(data);
								super.onSuccess(data, msg);
							}
						}

						@Override
						public void onFail(int errorCode, String msg) {
							showToast(msg);
							super.onFail(errorCode, msg);
						}

					});

				}

				Logger.debug("------FDAFDASFFD");
			}
		};

		webView.setPlatformLoginInterface(baseLogin);
		// The current time in milliseconds, as a string, is the session id.
		webView.setSsId(System.currentTimeMillis() + "");
		String orderUrl = MallConfig.getOrderUrl();
		// Returning right after finish keeps loadUrl2 from running with an empty URL.
		if(TextUtils.isEmpty(orderUrl)){
			finish();
			return;
		}
		// load the order page
		webView.loadUrl2(orderUrl);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// step back in the web page history when possible
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			}
		}
		// Reached for any other key, or for back when there is no page history left.
		return super.onKeyDown(keyCode, event);
	}
}
