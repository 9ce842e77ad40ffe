/*
 * Binds a phone number to the current user in two steps against the same endpoint: requestCode
 * sends the number and area code to get a verification code, and submit sends them again with the
 * code and the stored uid. A successful submit saves the number to preferences, opens
 * MoreInformation and closes this page. The server's message text, on success or error, is shown
 * as a toast.
 */
package com.teltaria.zhanqiAndroid.Activty.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.Adapter.AreaListAdapter;
import com.teltaria.zhanqiAndroid.Bean.Area;
import com.teltaria.zhanqiAndroid.R;
import app.core.AppPrefs;
import app.core.HttpRequestHelper;
import app.core.ApiUrls;
import app.core.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneBind extends BaseActivity implements View.OnClickListener {

	private View exitView;
	private Spinner areaListView;
	private View codeRequestView;
	private EditText phoneView;
	private EditText codeView;

	private View submitView;

	private AppPrefs dao;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.anchor_register_bindphone);

		// find views
		exitView = findViewById(R.id.anchor_page_phone_exit);
		areaListView = (Spinner) findViewById(R.id.anchor_page_phone_arealist);
		codeRequestView = findViewById(R.id.anchor_page_phone_codebutton);
		phoneView = (EditText) findViewById(R.id.anchor_page_phone_phone);
		codeView = (EditText) findViewById(R.id.anchor_page_phone_code);
		submitView = findViewById(R.id.anchor_page_phone_submit);

		// init view
		init();
	}

	private void init() {
		dao = AppPrefs.getInstance();

		exitView.setOnClickListener(this);
		codeRequestView.setOnClickListener(this);
		submitView.setOnClickListener(this);

		// The adapter supplies Area items; getAreaCode casts the selected one to read its country
		// code.
		AreaListAdapter adapter = new AreaListAdapter();
		areaListView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.anchor_page_phone_exit://退出
			exit();
			break;
		case R.id.anchor_page_phone_codebutton://请求验证码
			requestCode();
			break;
		case R.id.anchor_page_phone_submit: //提交绑定
			submit();
			break;
		default:
			break;
		}
	}

	private void requestCode() {
		final String phone = getPhone();
		if (TextUtils.isEmpty(phone)) {
			// 如果用户还没输入，显示需要手机的提示
			showMessage(R.string.base_message_phone_empty);
			return;
		}

		// Same URL as submit; the code request differs only in sending no code and no uid.
		String url = ApiUrls.changeBindMobilePageUrl();
		RequestParams params = new RequestParams();
		params.add("mobile", phone);
		params.add("countryCode", getAreaCode());

		HttpRequestHelper.post(url, params, new JsonResponseHandler() {
			@Override
			public void onApiError(int statusCode, String resolve) {
				// Both outcomes show the message text returned by the server.
				showMessage(resolve);
			}

			@Override
			public void onObjectData(JSONObject response, String resolve) throws JSONException {
				showMessage(resolve);
			}
		});
	}

	private void submit() {
		final String phone = getPhone();
		String code = getCode();
		// The phone is checked before the code, so with both empty only the phone message shows.
		if (TextUtils.isEmpty(phone)) {
			showMessage(R.string.base_message_phone_empty);
			return;
		} else if (TextUtils.isEmpty(code)) {
			showMessage(R.string.base_message_code_empty);
			return;
		}

		String url = ApiUrls.changeBindMobilePageUrl();
		RequestParams params = new RequestParams();
		params.add("mobile", phone);
		params.add("countryCode", getAreaCode());
		params.add("code", code);
		// The uid comes from the preference key "user_uid".
		params.add("uid", dao.getString("user_uid"));

		HttpRequestHelper.post(url, params, new JsonResponseHandler() {
			@Override
			public void onApiError(int statusCode, String resolve) {
				showMessage(resolve);
			}

			@Override
			public void onObjectData(JSONObject response, String resolve) throws JSONException {
				// Only on success is the number saved under "user_phone"; finishing afterwards
				// means back does not return to this page.
				dao.setString("user_phone", phone);
				showMessage(resolve);

				Intent intent = new Intent(PhoneBind.this, MoreInformation.class);
				startActivity(intent);
				PhoneBind.this.finish();
			}
		});
	}

	private String getPhone() {
		return phoneView.getText().toString();
	}

	/**
	 * The selected Area's getType value is what both requests send as countryCode.
	 */
	private String getAreaCode() {
		// 获取选择的地区编码
		return ((Area) areaListView.getSelectedItem()).getType();
	}

	private String getCode() {
		return codeView.getText().toString();
	}

	private void exit() {
		this.finish();
	}

	private void showMessage(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	private void showMessage(String messageString) {
		Toast.makeText(this, messageString, Toast.LENGTH_SHORT).show();
	}

}
