/*
 * Lets the signed-in user verify their stored phone number with a voice code. The screen shows the
 * phone number from AppPrefs. The user picks a country area, requests a code, types it in and
 * submits. Both the request and the submission send the phone under "mobile" and the selected
 * Area's type under "countryCode" to the same trust-verification URL; only the submission adds
 * "code". A successful submission sets the trust flag to 2 in AppPrefs and closes the screen. Any
 * server reply or error text is shown as a short toast.
 */
package com.teltaria.zhanqiAndroid.Activty.edit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.Bean.Area;
import com.teltaria.zhanqiAndroid.R;

import app.adapter.AreaSpinnerAdapter;
import app.core.ApiUrls;
import app.core.AppPrefs;
import app.core.HttpClient;
import app.core.HttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserVoiceCheckActivity extends BaseActivity implements View.OnClickListener {
    private AppPrefs userInfo;
    private View exitButton;
    private Spinner areaSpinner;
    private View sendCodeButton;
    private TextView phoneText;
    private EditText codeInput;
    private View submitButton;

    /**
     * Casts the spinner's selected item to Area and returns its type. The adapter is only attached
     * in init, so this can only work after init has run.
     */
    private String getCountryCode() {
        return ((Area) areaSpinner.getSelectedItem()).getType();
    }

    private String getVerifyCode() {
        return codeInput.getText().toString();
    }

    /**
     * Sends no code, so the server treats it as a request for the voice call. Whatever text comes
     * back, success or failure, is toasted as-is.
     */
    private void requestVoiceCode() {
        String url = ApiUrls.trustVerifyPageUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", userInfo.getString("user_phone"));
        params.put("countryCode", getCountryCode());

        HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject jsonSource, String jsonString) throws JSONException {
                showMessage(jsonString);
            }

            @Override
            public void onFail(int evalue, String erroString) {
                showMessage(erroString);
            }
        });
    }

    /**
     * An empty code returns silently, with no request and no toast to tell the user why.
     */
    private void submit() {
        String code = getVerifyCode();
        if (TextUtils.isEmpty(code)) {
            return;
        }

        String url = ApiUrls.trustVerifyPageUrl();
        Map<String,Object> params = new HashMap<>();
        params.put("mobile", userInfo.getString("user_phone"));
        params.put("countryCode", getCountryCode());
        params.put("code", code);

        HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject jsonSource, String jsonString) throws JSONException {
                // The trust flag is stored before the toast and exit, so a screen that reads it
                // after this one closes sees the value 2.
                AppPrefs.getInstance().setIsTrust(2);
                showMessage(jsonString);
                exit();
            }

            @Override
            public void onFail(int evalue, String erroString) {
                showMessage(erroString);
            }
        });
    }

    private void exit() {
        finish();
    }

    private void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Must run after the findViewById calls in onCreate, because it dereferences every view field.
     * It also assigns userInfo, which both request methods read for the phone number.
     */
    private void init() {
        userInfo = AppPrefs.getInstance();
        exitButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        areaSpinner.setAdapter(new AreaSpinnerAdapter());
        phoneText.setText("手机号：" + userInfo.getString("user_phone"));
    }

    @Override
    public void onClick(View view) {
        // Only the exit, code-request and submit ids do anything; clicks from any other view fall
        // through to the empty default.
        switch (view.getId()) {
            case R.id.user_page_voicecheck_exit:
                exit();
                break;
            case R.id.user_page_voicecheck_codebutton:
                requestVoiceCode();
                break;
            case R.id.user_page_voicecheck_submit:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_page_voicecheck);

        exitButton = findViewById(R.id.user_page_voicecheck_exit);
        areaSpinner = findViewById(R.id.user_page_voicecheck_arealist);
        sendCodeButton = findViewById(R.id.user_page_voicecheck_codebutton);
        phoneText = findViewById(R.id.user_page_voicecheck_phonenumber);
        codeInput = findViewById(R.id.user_page_voicecheck_code);
        submitButton = findViewById(R.id.user_page_voicecheck_submit);

        init();
    }
}
