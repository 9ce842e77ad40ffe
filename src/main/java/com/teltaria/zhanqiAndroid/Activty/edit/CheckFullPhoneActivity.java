/*
 * Asks the user to re-enter the full phone number bound to the account and submits it for
 * checking. On success it opens the follow-up screen chosen by the business extra, then closes.
 * onCreate binds the views and calls init, which masks the stored number, wires the back and
 * submit buttons to onClick and reads business. submitCheck sends the number, and its response
 * handler reaches the activity through the static helpers at the end. onActivityResult loads a
 * picked area into the input so that submitCheck can prefix it.
 */
package com.teltaria.zhanqiAndroid.Activty.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.Bean.Area;
import com.teltaria.zhanqiAndroid.CustomView.CodeEditLayout;
import com.teltaria.zhanqiAndroid.R;

import app.core.ApiUrls;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.core.AppPrefs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckFullPhoneActivity extends BaseActivity implements View.OnClickListener {

    private TextView phoneText;
    private CodeEditLayout phoneEditLayout;
    private ImageView backButton;
    private Button submitButton;

    /**
     * Chooses the screen opened after a successful check: 1 opens phone binding, 2 opens mail
     * binding, 3 opens the password change; any other value opens nothing. It is read from the
     * "business" extra and defaults to 2.
     */
    public int business;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_full_phone);

        phoneText = findViewById(R.id.check_phone_phonenum);
        phoneEditLayout = findViewById(R.id.check_phone_phonenum_edit_layout);
        backButton = findViewById(R.id.check_phone_back);
        submitButton = findViewById(R.id.check_phone_btn);

        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any request that returns RESULT_OK is handled as an
        // area pick carrying a "selectArea" extra.
        switch (resultCode) {
            case Activity.RESULT_OK: {
                Area area = (Area) data.getSerializableExtra("selectArea");
                if (phoneEditLayout != null) {
                    phoneEditLayout.setAreaCode(area);
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_phone_back: {
                finish();
                break;
            }
            case R.id.check_phone_btn: {
                submitCheck();
                break;
            }
        }
    }

    public void init() {
        // Masking example: "13812345678" splits into "138", "1234" and "5678" and is shown as
        // "138****5678". An optional 1–4 digit prefix with a dash stays in front, and a string
        // that doesn't match is shown unchanged.
        String phone = AppPrefs.getInstance().getString("user_phone");
        // mask the middle digits of the bound phone number
        phoneText.setText(phone.replaceAll("^((\\d{1,4}-)?\\d{3})\\d{4}(\\d{3,4})$", "$1****$3"));

        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        business = getIntent().getIntExtra("business", 2);
    }

    private void submitCheck() {
        // Here the input holds the phone number the user types, not a code. Empty input stops with
        // a toast and sends nothing.
        String code = phoneEditLayout.getEditText();
        if (TextUtils.isEmpty(code)) {
            showResToast(R.string.base_message_phone_empty);
        } else {
            String realPhone;
            String areaCode = phoneEditLayout.getAreaCode();
            // An area other than "+86" loses its first character and is joined with a dash, so
            // "+852" and "12345678" give "852-12345678". With "+86" or no area, the digits are
            // sent as typed.
            if (!TextUtils.isEmpty(areaCode) && !areaCode.equals("+86")) {
                realPhone = areaCode.substring(1) + "-" + code;
            } else {
                realPhone = code;
            }
            String url = ApiUrls.checkBindPageUrl();
            Map<String, Object> params = new HashMap<>();
            params.put("mobile", realPhone);
            HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {
                @Override
                public void onFail(int code, String msg) {
                    showActivityMessage(CheckFullPhoneActivity.this, msg);
                }

                @Override
                public void onSuccess(JSONObject data, String msg) throws JSONException {
                    showActivityMessage(CheckFullPhoneActivity.this, msg);
                    switch (business) {
                        case 1: {
                            openBindPhoneOf(CheckFullPhoneActivity.this);
                            break;
                        }
                        case 2: {
                            openBindMailOf(CheckFullPhoneActivity.this);
                            break;
                        }
                        case 3: {
                            String key = data.optString("checkKey", "");
                            openModifyPasswordOf(CheckFullPhoneActivity.this, key);
                            break;
                        }
                    }

                    CheckFullPhoneActivity.this.finish();
                }
            });
        }
    }

    private void openBindMail() {
        Intent intent = new Intent();
        intent.setClass(this, BindMailActivity.class);
        startActivity(intent);
    }

    private void openBindPhone() {
        BindPhoneActivity.start(this);
    }

    private void openModifyPassword(String key) {
        Intent intent = new Intent();
        intent.setClass(this, ModifyNewPasswordActivity.class);
        intent.putExtra("key", key);
        startActivity(intent);
    }

    private void showResToast(int resID) {
        Toast.makeText(this, resID, Toast.LENGTH_SHORT).show();
    }

    private void showMessage(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }


    /**
     * Static helpers that let the anonymous response handler call this activity's private methods
     * through an explicit instance.
     */
    public static void showActivityMessage(CheckFullPhoneActivity activity, String msg) {
        activity.showMessage(msg);
    }

    public static void openBindPhoneOf(CheckFullPhoneActivity activity) {
        activity.openBindPhone();
    }

    public static void openBindMailOf(CheckFullPhoneActivity activity) {
        activity.openBindMail();
    }

    public static void openModifyPasswordOf(CheckFullPhoneActivity activity, String key) {
        activity.openModifyPassword(key);
    }
}
