/*
 * Binds a phone number to the account. The user picks a country area and enters a phone number, a
 * password and an SMS code, which are then submitted to the mobile-bind endpoint. Requesting a
 * code first runs the captcha held in geetest. Only on captcha success does requestVerifyCode send
 * the phone number, the area code and the captcha's validate parameters, and then disable the code
 * button for one minute. Submission is blocked until checkInput passes and the rule checkbox is
 * ticked, and a successful bind closes the screen.
 */
package com.teltaria.zhanqiAndroid.Activty.edit;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.StringRes;

import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Activty.reg.AreaSelectionActivity;
import com.teltaria.zhanqiAndroid.Bean.Area;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.thirdparty.Geetest;

import app.core.AccountValidator;
import app.core.ApiUrls;
import app.core.AppConstants;
import app.core.HttpClient;
import app.core.HttpResponseHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAccountBindActivity extends BaseActivity {

    private TextView areaText, areaCodeText;
    private EditText phoneInput, passwordInput, verifyCodeInput;
    private CheckBox ruleCheckBox;
    private ToggleButton passwordSwitch;
    private View verifyButton;

    /**
     * The current area: its type is sent as countryCode and, together with its name, shown by
     * refreshArea.
     */
    private Area area;
    /**
     * Created in onCreate; its validate parameters are copied into the code request.
     */
    private Geetest geetest;

    /**
     * These static helpers forward to instance members; the anonymous callbacks below call them
     * with UserAccountBindActivity.this.
     */
    private static void requestVerifyCodeFor(UserAccountBindActivity activity) {
        activity.requestVerifyCode();
    }

    private static void logFor(UserAccountBindActivity activity, String msg) {
        activity.logDebug(msg);
    }

    private static void showMessageFor(UserAccountBindActivity activity, String msg) {
        activity.showMessage(msg);
    }

    private static void startResendCountdownFor(UserAccountBindActivity activity, int initialCountdown) {
        activity.startResendCountdown(initialCountdown);
    }

    private static View getVerifyButtonFor(UserAccountBindActivity activity) {
        return activity.verifyButton;
    }

    private void logDebug(String msg) {
        Log.d(getClass().getName(), msg);
    }

    private void goToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    private void verifyPhone() {
        // Checked before the captcha, so an empty number never starts it.
        if (AccountValidator.isBlank(getPhone())) {
            showToastById(R.string.base_message_phone_empty);
            return;
        }

        geetest.execute2(this, new Geetest.CaptchaCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Map<String, String> params) {
                // Posting keeps requestVerifyCode, which reads the phone field and later changes
                // the button, on the main thread whichever thread delivers onSuccess.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        requestVerifyCodeFor(UserAccountBindActivity.this);
                    }
                });
            }

            // Errors and cancellations do nothing and leave the button enabled, so the user can
            // tap again.
            @Override
            public void onError() {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    private String getVerifyCode() {
        Editable editable = verifyCodeInput.getText();
        // Null text becomes an empty string, as in the other two getters, so the validators never
        // receive null.
        return editable == null ? "" : editable.toString();
    }

    private String getPassword() {
        Editable editable = passwordInput.getText();
        return editable == null ? "" : editable.toString();
    }

    private String getPhone() {
        Editable phoneInputText = phoneInput.getText();
        return phoneInputText == null ? "" : phoneInputText.toString();
    }

    private void requestVerifyCode() {
        final String phone = getPhone();
        logDebug("request verify code");
        String url = ApiUrls.sendCodePageUrl();
        // Copying into a new map means that adding mobile and countryCode does not change the map
        // geetest returned.
        Map<String, Object> params = new HashMap<>(geetest.getValidateParams());
        params.put("mobile", phone);
        params.put("countryCode", area.getType());
        HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onError(Throwable err) {
                super.onError(err);
                logFor(UserAccountBindActivity.this, "code timeout");
                String message = getString(R.string.base_message_timeout);
                showMessageFor(UserAccountBindActivity.this, message);
            }

            @Override
            public void onResponse(JSONObject response) {
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        logFor(UserAccountBindActivity.this, "send code success");
                        // One minute in milliseconds is 60000, the delay before the button is
                        // enabled again.
                        int initialCountdown = (int)TimeUnit.MINUTES.toMillis(1);
                        startResendCountdownFor(UserAccountBindActivity.this, initialCountdown);
                    } else {
                        logFor(UserAccountBindActivity.this, "send code fail:" + response.toString());
                    }
                    // The server message is shown for both success and failure codes; a missing
                    // "code" or "message" key lands in the JSONException branch.
                    String message = response.getString("message");
                    showMessageFor(UserAccountBindActivity.this, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    String message = getString(R.string.base_message_code_error);
                    showMessageFor(UserAccountBindActivity.this, message);
                }
            }
        });
    }

    private void startResendCountdown(int initialCountdown) {
        // The button is disabled at once and re-enabled by a Runnable posted on the button after
        // initialCountdown milliseconds, for example 60000 after a code was sent.
        verifyButton.setEnabled(false);
        verifyButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                getVerifyButtonFor(UserAccountBindActivity.this).setEnabled(true);
            }
        }, initialCountdown);
    }

    private void showToastById(@StringRes int resid) {
        Toast.makeText(this, resid, Toast.LENGTH_SHORT).show();
    }

    private void refreshArea() {
        areaCodeText.setText(area.getType());
        areaText.setText(area.getName());
    }

    /**
     * The order decides which toast appears: empty phone, then empty password, then empty code,
     * then the password format rule, then the code check.
     */
    private boolean checkInput() {
        String phone = getPhone();
        String password = getPassword();
        String verifyCode = getVerifyCode();
        if (AccountValidator.isBlank(phone)) {
            showToastById(R.string.base_message_phone_empty);
            return false;
        }

        if (AccountValidator.isBlank(password)) {
            showToastById(R.string.base_message_password_empty);
            return false;
        }

        if (AccountValidator.isBlank(verifyCode)) {
            showToastById(R.string.base_message_code_empty);
            return false;
        }

        if (!AccountValidator.isValidPassword(password)) {
            showToastById(R.string.base_message_password_error);
            return false;
        }

        if (!AccountValidator.isNotBlank(verifyCode)) {
            showToastById(R.string.base_message_code_error);
            return false;
        }
        return true;
    }

    private void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            case RESULT_OK:
                // Any RESULT_OK is read as an area result whatever the request code;
                // AreaSelectionActivity is the only screen started for a result here.
                String areaCode = data.getStringExtra("area_code");
                String areaName = data.getStringExtra("area_name");
                // If either extra is empty, the current area stays as it was.
                if (TextUtils.isEmpty(areaName) || TextUtils.isEmpty(areaCode)) {
                    logDebug("no area result");
                    break;
                }
                area.setName(areaName);
                area.setType(areaCode);
                refreshArea();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_page_account);
        areaText = (TextView)findViewById(R.id.user_page_account_area);
        areaCodeText = (TextView)findViewById(R.id.user_page_account_area_code);
        phoneInput = (EditText)findViewById(R.id.user_page_account_phone);
        passwordInput = (EditText)findViewById(R.id.user_page_account_password);
        verifyCodeInput = (EditText)findViewById(R.id.user_page_account_verifycode);
        ruleCheckBox = (CheckBox)findViewById(R.id.user_page_account_rule);
        passwordSwitch = (ToggleButton)findViewById(R.id.user_page_account_switch);
        verifyButton = findViewById(R.id.user_page_account_verifybutton);
        // A new Area is built from the first entry, so later setName and setType calls change this
        // object and not the AREA_CODES entry.
        area = new Area(AppConstants.AREA_CODES[0].getType(), AppConstants.AREA_CODES[0].getName());
        geetest = new Geetest(this);
        refreshArea();
    }

    public void onExit(View v) {
        finish();
    }

    public void onLogin(View v) {
        goToLogin();
    }

    public void onSelectArea(View v) {
        Intent intent = new Intent(this, AreaSelectionActivity.class);
        // Request code 1; onActivityResult reads "area_code" and "area_name" from the reply.
        startActivityForResult(intent, 1);
    }

    public void onShowRule(View v) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", "最终用户使用许可协议");
        intent.putExtra("url", ApiUrls.agreementPageUrl());
        startActivity(intent);
    }

    public void onSubmit(View v) {
        logDebug("account bind");
        if (!checkInput()) {
            logDebug("input error");
            return;
        }

        // The rule checkbox is checked after the fields, so field errors are reported first.
        if (!ruleCheckBox.isChecked()) {
            showMessage(getString(R.string.registry_message_rule_notagree));
            return;
        }

        String url = ApiUrls.mobileBindPageUrl();

        Map<String, Object> params = new HashMap<>();
        params.put("mobile", getPhone());
        params.put("countryCode", area.getType());
        params.put("password", getPassword());
        // The password is sent as typed, together with the SMS code, the phone number and the
        // selected area code.
        params.put("code", getVerifyCode());

        HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onFail(int status, String message) {
                logFor(UserAccountBindActivity.this, "account bind fail:" + message);
                showMessageFor(UserAccountBindActivity.this, message);
            }

            @Override
            public void onSuccess(JSONObject data, String message) throws JSONException {
                logFor(UserAccountBindActivity.this, "account bind success");
                showMessageFor(UserAccountBindActivity.this, message);
                // Only success closes the screen; on failure the server message is shown and the
                // form stays filled.
                finish();
            }
        });
    }

    public void onSwitchPassword(View v) {
        if (passwordSwitch.isChecked()) {
            // setInputType replaces the whole type, so TYPE_CLASS_TEXT is included in both
            // branches.
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    public void onVerifyPhone(View v) {
        verifyPhone();
    }
}
