/*
 * Shows a screen where the user enters a phone number, asks the server to send a verification
 * code, then submits that code for checking. Both requests post to the URL from
 * ApiUrls.checkBindMobilePageUrl with a fixed country code of 86. They differ by parameters:
 * sending adds isNew=1, and verifying adds the entered code. When verification succeeds, the code
 * is handed to BindPhoneActivity as "key" and this screen closes. A stored email, if present, is
 * shown as read-only text, and errors reset the code layout's send button.
 */
package com.teltaria.zhanqiAndroid.Activty.edit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.CustomView.CodeEditLayout;
import com.teltaria.zhanqiAndroid.R;
import app.core.AppPrefs;
import app.core.HttpRequestHelper;
import app.core.ApiUrls;
import app.core.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证用户的验证页
 */
public class CheckUserActivity extends BaseActivity implements View.OnClickListener,
		CodeEditLayout.OnSendCodeClickListener {

	/** 手机号码输入框   */
	private CodeEditLayout phoneNumberInput;
	/** 邮箱  */
	private TextView emailText;
	/** 验证码输入框编辑框   */
	private CodeEditLayout codeEditLayout;
	/** 验证 */
	private Button verifyButton;
	/** 返回键 */
	private ImageView backButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_user_activity);
		phoneNumberInput = (CodeEditLayout) findViewById(R.id.check_user_phonenum);
		emailText = (TextView) findViewById(R.id.check_user_email);
		codeEditLayout = (CodeEditLayout) findViewById(R.id.check_user_code_edit_layout);
		verifyButton = (Button) findViewById(R.id.check_user_verify);
		backButton = (ImageView) findViewById(R.id.check_user_back);

		setupViews();
	}


	public void setupViews() {
		// The email is read from AppPrefs under "user_email"; a null or empty value hides the
		// label with GONE, so it takes no layout space.
		String emailStr = AppPrefs.getInstance().getString("user_email");
		if(TextUtils.isEmpty(emailStr)){
			emailText.setVisibility(View.GONE);
		}else{
			emailText.setVisibility(View.VISIBLE);
			emailText.setText(emailStr);
		}

		// Send-code clicks reach requestSendCode through onClickSendCodeBtn, while the verify and
		// back buttons go through onClick.
		codeEditLayout.setOnClickSendCodeBtnListener(this);
		verifyButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Views with any other id fall through and do nothing.
		switch (v.getId()){
			case R.id.check_user_back:
				finish();
				break;
			case R.id.check_user_verify:
				verifyCode();
				break;
		}
	}

	private void requestSendCode()
	{
		String phoneNum = getPhoneNumber();
		if (TextUtils.isEmpty(phoneNum))
		{
			showToast(R.string.base_message_phone_empty);
			return;
		}

		String url = ApiUrls.checkBindMobilePageUrl();
		RequestParams params = new RequestParams();
		// No "code" parameter is sent here, and isNew is "1"; these separate this request from the
		// verification posted to the same URL.
		params.add("countryCode", "86");
		params.add("mobile", phoneNum);
		params.add("isNew", "1");
		HttpRequestHelper.post(url, params, new JsonResponseHandler()
		{
			@Override
			public void onApiError(int errorCode, String message)
			{
				// On an API error the send button is reset so the user can ask for a new code; on
				// success only the server message is shown and the button is left as the layout
				// set it.
				showToastMessage(message);
				if(codeEditLayout != null){
					codeEditLayout.resetSendCodeBtn();
				}
			}

			@Override
			public void onObjectData(JSONObject data, String message) throws JSONException
			{
				showToastMessage(message);
			}
		});
	}

	private void verifyCode(){
		String phoneNum = getPhoneNumber();
		if (TextUtils.isEmpty(phoneNum))
		{
			showToast(R.string.base_message_phone_empty);
			return;
		}

		// This is final because the anonymous handler reads it later to pass it on to
		// BindPhoneActivity.
		final String code = codeEditLayout.getEditText();
		if(TextUtils.isEmpty(code)){
			showToast(R.string.base_message_code_empty);
			return;
		}

		// This is the same endpoint as requestSendCode; here the request carries "code" and has no
		// isNew.
		String url = ApiUrls.checkBindMobilePageUrl();
		RequestParams params = new RequestParams();
		params.add("mobile", phoneNum);
		params.add("code", code);
		params.add("countryCode", "86");
		HttpRequestHelper.post(url, params, new JsonResponseHandler()
		{
			@Override
			public void onApiError(int errorCode, String message)
			{
				showToastMessage(message);
				if(codeEditLayout != null){
					codeEditLayout.resetSendCodeBtn();
				}
			}

			@Override
			public void onHttpError(int errorCode)
			{
				// The base handler runs first, then the send button is reset so another code can
				// be requested after a network failure.
				super.onHttpError(errorCode);
				if(codeEditLayout != null){
					codeEditLayout.resetSendCodeBtn();
				}
			}

			@Override
			public void onObjectData(JSONObject data, String message) throws JSONException
			{
				showToastMessage(message);
				// The verified code becomes the "key" extra for BindPhoneActivity; finish()
				// removes this screen so Back does not return to it.
				openBindPhone(code);
				finish();
			}

		});


	}

	private void openBindPhone(String key){
		Intent intent = new Intent();
		intent.setClass(this, BindPhoneActivity.class);
		intent.putExtra("key", key);
		startActivity(intent);
	}

	public void showToast(int strId){
		Toast.makeText(this, strId, Toast.LENGTH_SHORT).show();
	}

	private void showToastMessage(String messge){
		Toast.makeText(this, messge, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClickSendCodeBtn(View btn) {
		requestSendCode();
	}

	/**
	 * Callers check this text only for emptiness; it is not trimmed or validated further.
	 */
	private String getPhoneNumber(){
		return phoneNumberInput.getEditText();
	}
}
