/*
 * Verifies the user with a code texted to the bound phone. It then opens a follow-up screen or,
 * for business 4, only returns RESULT_OK to the caller. init masks the stored number, wires the
 * send-code, submit and back buttons, and reads business and roomId from the launching intent.
 * sendPhoneCode asks for a code and submitCheck posts the typed one. The anonymous response
 * handlers reach the activity through the static helpers at the end.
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

public class CheckPhoneActivity extends BaseActivity implements View.OnClickListener, CodeEditLayout.OnSendCodeClickListener {

    private TextView phoneText;
    private CodeEditLayout codeEditLayout;
    private ImageView backButton;
    private Button submitButton;

    /**
     * Selects endpoint and follow-up: 1 is phone binding, 2 mail binding, 3 the password change,
     * and 4 a check tied to roomId that opens nothing. It defaults to 2 when the extra is absent.
     */
    private int business;
    /**
     * Sent only for business 4; it is null when the launching intent has no "roomId" extra.
     */
    private String roomId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_phone);

        phoneText = findViewById(R.id.check_phone_phonenum);
        codeEditLayout = findViewById(R.id.check_phone_code_edit_layout);
        backButton = findViewById(R.id.check_phone_back);
        submitButton = findViewById(R.id.check_phone_btn);

        init();
    }

    @Override
    public void onClickSendCodeBtn(View sender) {
        sendPhoneCode();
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
        // Masking works as in the full-phone screen: "13812345678" is shown as "138****5678", and
        // a non-matching string is shown unchanged.
        String phone = AppPrefs.getInstance().getString("user_phone");
        // mask the middle digits of the bound phone number
        phoneText.setText(phone.replaceAll("^((\\d{1,4}-)?\\d{3})\\d{4}(\\d{3,4})$", "$1****$3"));

        codeEditLayout.setOnClickSendCodeBtnListener(this);
        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        business = getIntent().getIntExtra("business", 2);
        roomId = getIntent().getStringExtra("roomId");
    }

    private void sendPhoneCode() {
        String url = null;
        // Every business value gets an endpoint here: 4 and any unknown value use the bind-mobile
        // check endpoint. So the empty check below fires only if ApiUrls returns an empty string.
        switch (business) {
            case 1: {
                url = ApiUrls.checkBindMobilePageUrl();
                break;
            }
            case 2: {
                url = ApiUrls.checkBindEmailPageUrl();
                break;
            }
            case 3: {
                url = ApiUrls.bbCheckBindMobilePageUrl();
                break;
            }
            case 4: {
                url = ApiUrls.checkBindMobilePageUrl();
                break;
            }
            default: {
                url = ApiUrls.checkBindMobilePageUrl();
                break;
            }
        }
        if (TextUtils.isEmpty(url)) {
            showMessage("发生错误，请稍后重试。");
        } else {
            Map<String, Object> params = new HashMap<>();
            // Channel 1 is sent here, where the e-mail screen sends 2.
            params.put("channel", 1);
            HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {
                @Override
                public void onFail(int code, String msg) {
                    // On a server failure or a network error, the send-code button is reset
                    // through the layout (if it is non-null) so the user can request again.
                    showActivityMessage(CheckPhoneActivity.this, msg);
                    if (getCodeEditLayout(CheckPhoneActivity.this) != null) {
                        getCodeEditLayout(CheckPhoneActivity.this).resetSendCodeBtn();
                    }
                }

                @Override
                public void onNetError(int statusCode) {
                    super.onNetError(statusCode);
                    if (getCodeEditLayout(CheckPhoneActivity.this) != null) {
                        getCodeEditLayout(CheckPhoneActivity.this).resetSendCodeBtn();
                    }
                }

                @Override
                public void onSuccess(JSONObject data, String msg) throws JSONException {
                    showActivityMessage(CheckPhoneActivity.this, msg);
                }
            });
        }
    }

    private void submitCheck() {
        String code = codeEditLayout.getEditText();
        if (TextUtils.isEmpty(code)) {
            showResToast(R.string.base_message_code_empty);
        } else {
            String url = null;
            // Only 1 to 4 get an endpoint here. Any other value, which sendPhoneCode still served,
            // ends in the error toast without a request.
            switch (business) {
                case 1: {
                    url = ApiUrls.checkBindMobilePageUrl();
                    break;
                }
                case 2: {
                    url = ApiUrls.checkBindEmailPageUrl();
                    break;
                }
                case 3: {
                    url = ApiUrls.bbCheckBindMobilePageUrl();
                    break;
                }
                case 4: {
                    url = ApiUrls.safeCheckPageUrl();
                    break;
                }
            }
            if (TextUtils.isEmpty(url)) {
                showMessage("发生错误，请稍后重试。");
            } else {
                Map<String, Object> params = new HashMap<>();
                params.put("code", code);
                // For business 4, roomId replaces the channel, so the request holds code and
                // roomId. All other values send code and channel 1.
                if (business == 4) {
                    params.put("roomId", roomId);
                } else {
                    params.put("channel", 1);
                }
                HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {
                    @Override
                    public void onFail(int code, String msg) {
                        showActivityMessage(CheckPhoneActivity.this, msg);
                        if (getCodeEditLayout(CheckPhoneActivity.this) != null) {
                            getCodeEditLayout(CheckPhoneActivity.this).resetSendCodeBtn();
                        }
                    }

                    @Override
                    public void onNetError(int statusCode) {
                        super.onNetError(statusCode);
                        if (getCodeEditLayout(CheckPhoneActivity.this) != null) {
                            getCodeEditLayout(CheckPhoneActivity.this).resetSendCodeBtn();
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject data, String msg) throws JSONException {
                        showActivityMessage(CheckPhoneActivity.this, msg);
                        switch (getBusiness(CheckPhoneActivity.this)) {
                            case 1: {
                                openBindPhoneOf(CheckPhoneActivity.this);
                                break;
                            }
                            case 2: {
                                openBindMailOf(CheckPhoneActivity.this);
                                break;
                            }
                            case 3: {
                                String key = data.optString("checkKey", "");
                                openModifyPasswordOf(CheckPhoneActivity.this, key);
                                break;
                            }
                            case 4: {
                                break;
                            }
                        }
                        CheckPhoneActivity.this.setResult(Activity.RESULT_OK);
                        CheckPhoneActivity.this.finish();
                    }
                });
            }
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
     * Static accessors that the anonymous handlers use to reach this instance's private fields and
     * methods.
     */
    public static void showActivityMessage(CheckPhoneActivity activity, String msg) {
        activity.showMessage(msg);
    }

    public static CodeEditLayout getCodeEditLayout(CheckPhoneActivity activity) {
        return activity.codeEditLayout;
    }

    public static int getBusiness(CheckPhoneActivity activity) {
        return activity.business;
    }

    public static void openBindPhoneOf(CheckPhoneActivity activity) {
        activity.openBindPhone();
    }

    public static void openBindMailOf(CheckPhoneActivity activity) {
        activity.openBindMail();
    }

    public static void openModifyPasswordOf(CheckPhoneActivity activity, String key) {
        activity.openModifyPassword(key);
    }
}
