/*
 * Binds or changes the user's mobile number in two server steps. The first post sends the number
 * and country code to ask for a verification code. The second post, to the same URL, adds the code
 * and the stored user id to confirm. The country code comes from the Area selected in the spinner,
 * and on success the number is saved locally and the screen closes.
 */
package com.teltaria.zhanqiAndroid.Activty.edit;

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
import app.core.JsonResponseHandler;
import app.core.ApiUrls;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPhoneEditActivity extends BaseActivity implements View.OnClickListener {
    private View exitButton;

    private Spinner areaSpinner;
    private EditText phoneInput;
    private EditText codeInput;
    private View sendCodeButton;
    private View submitButton;
    private AppPrefs userStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_page_phone);

        exitButton = findViewById(R.id.user_page_phone_exit);
        areaSpinner = (Spinner) findViewById(R.id.user_page_phone_arealist);
        sendCodeButton = findViewById(R.id.user_page_phone_codebutton);
        phoneInput = (EditText) findViewById(R.id.user_page_phone_phone);
        codeInput = (EditText) findViewById(R.id.user_page_phone_code);
        submitButton = findViewById(R.id.user_page_phone_submit);

        setupViews();
    }

    private void setupViews() {
        // Preferences are fetched before any click listener is set, so submit can always read
        // user_uid.
        userStore = AppPrefs.getInstance();
        exitButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // The spinner lists Area items, and getCountryCode relies on each selected item being an
        // Area.
        AreaListAdapter areaCodeAdapter = new AreaListAdapter();
        areaSpinner.setAdapter(areaCodeAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_page_phone_exit:
                closeActivity();
                break;
            case R.id.user_page_phone_codebutton:
                sendCode();
                break;
            case R.id.user_page_phone_submit:
                submit();
                break;
        }
    }

    private void sendCode() {
        final String phone = getPhone();
        // Only an empty field is rejected here; the text is not trimmed, so spaces count as input
        // and format checks are left to the server.
        if (TextUtils.isEmpty(phone)) {
            showToastRes(R.string.base_message_phone_empty);
        } else {
            String url = ApiUrls.changeBindMobilePageUrl();
            RequestParams params = new RequestParams();
            params.put("mobile", phone);
            params.put("countryCode", getCountryCode());
            HttpRequestHelper.post(url, params, new JsonResponseHandler() {
                @Override
                public void onApiError(int backCode, String backMsg) {
                    // Both error and success only show the server's message, and the screen stays
                    // open so the code can be entered.
                    showToast(backMsg);
                }

                @Override
                public void onObjectData(JSONObject resp, String msg) throws JSONException {
                    showToast(msg);
                }
            });
        }
    }

    private void submit() {
        final String phone = getPhone();
        String code = getCode();
        // Phone is checked before code, so when both are empty only the phone message shows.
        if (TextUtils.isEmpty(phone)) {
            showToastRes(R.string.base_message_phone_empty);
        } else if (TextUtils.isEmpty(code)) {
            showToastRes(R.string.base_message_code_empty);
        } else {
            String url = ApiUrls.changeBindMobilePageUrl();
            RequestParams params = new RequestParams();
            params.put("mobile", phone);
            params.put("countryCode", getCountryCode());
            params.put("code", code);
            // The user id is read from preferences at submit time, not when the screen opens.
            params.put("uid", userStore.getString("user_uid"));
            HttpRequestHelper.post(url, params, new JsonResponseHandler() {
                @Override
                public void onApiError(int backCode, String backMsg) {
                    showToast(backMsg);
                }

                @Override
                public void onObjectData(JSONObject resp, String msg) throws JSONException {
                    // The new number is saved locally only after the server confirms it, and then
                    // the screen closes.
                    userStore.setString("user_phone", phone);
                    showToast(msg);
                    closeActivity();
                }
            });
        }
    }


    private String getPhone() {
        return phoneInput.getText().toString();
    }

    private String getCountryCode(){
        // Reads the selected Area's type at call time, so changing the spinner between sending the
        // code and submitting sends a different country code in each step.
        return ((Area) areaSpinner.getSelectedItem()).getType();
    }

    private String getCode() {
        return codeInput.getText().toString();
    }

    private void closeActivity() {
        this.finish();
    }

    private void showToastRes(int id){
        Toast.makeText(this, id, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text){
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
