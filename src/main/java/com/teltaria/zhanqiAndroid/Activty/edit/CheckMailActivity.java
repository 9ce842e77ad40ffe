/*
 * Verifies the user with a code sent to the bound e-mail address, then opens the follow-up screen
 * picked by business and returns RESULT_OK. init masks the stored address and registers this
 * activity for the layout's send-code button and the two plain buttons. It also reads business.
 * The send button runs sendMailCode, which requests a code; submit runs submitCheck, which posts
 * the typed code to the same endpoint. Both pick that endpoint from business, and their anonymous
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

public class CheckMailActivity extends BaseActivity implements View.OnClickListener, CodeEditLayout.OnSendCodeClickListener {

    private TextView mailText;
    private CodeEditLayout codeEditLayout;
    private ImageView backButton;
    private Button submitButton;

    /**
     * The values 1, 2 and 3 pick both the endpoint and the screen opened after success. It is read
     * from the "business" extra and defaults to 2.
     */
    private int business;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_mail);

        mailText = findViewById(R.id.check_mail_address);
        codeEditLayout = findViewById(R.id.check_mail_code_edit_layout);
        backButton = findViewById(R.id.check_mail_back);
        submitButton = findViewById(R.id.check_mail_btn);

        init();
    }

    @Override
    public void onClickSendCodeBtn(View sender) {
        sendMailCode();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_mail_back: {
                finish();
                break;
            }
            case R.id.check_mail_btn: {
                submitCheck();
                break;
            }
        }
    }

    public void init() {
        String mail = AppPrefs.getInstance().getString("user_email");
        // mask part of the bound e-mail address
        mailText.setText(mail.replaceAll("^(\\w)[\\w.+]{0,4}(?!=@)([\\w.+]*@[\\w.-]*)$", "$1****$2"));

        // This registration routes the layout's send button to onClickSendCodeBtn.
        codeEditLayout.setOnClickSendCodeBtnListener(this);
        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        business = getIntent().getIntExtra("business", 2);
    }

    private void sendMailCode() {
        String url = null;
        // Business values outside 1 to 3 leave url null, which ends in an error toast without a
        // request.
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
        }
        if (TextUtils.isEmpty(url)) {
            showMessage("发生错误，请稍后重试。");
        } else {
            Map<String, Object> params = new HashMap<>();
            // Channel 2 goes with every request from this screen, both when asking for a code and
            // when checking it; the phone screen sends 1.
            params.put("channel", 2);
            HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {
                @Override
                public void onFail(int code, String msg) {
                    showActivityMessage(CheckMailActivity.this, msg);
                    if (getCodeEditLayout(CheckMailActivity.this) != null) {
                        getCodeEditLayout(CheckMailActivity.this).resetSendCodeBtn();
                    }
                }

                @Override
                public void onNetError(int statusCode) {
                    super.onNetError(statusCode);
                    if (getCodeEditLayout(CheckMailActivity.this) != null) {
                        getCodeEditLayout(CheckMailActivity.this).resetSendCodeBtn();
                    }
                }

                @Override
                public void onSuccess(JSONObject data, String msg) throws JSONException {
                    showActivityMessage(CheckMailActivity.this, msg);
                }
            });
        }
    }

    private void submitCheck() {
        // An empty code stops here with a toast, before any endpoint is chosen.
        String code = codeEditLayout.getEditText();
        if (TextUtils.isEmpty(code)) {
            showResToast(R.string.base_message_code_empty);
        } else {
            String url = null;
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
            }
            if (TextUtils.isEmpty(url)) {
                showMessage("发生错误，请稍后重试。");
            } else {
                Map<String, Object> params = new HashMap<>();
                // This is the same endpoint sendMailCode uses for the same business, now carrying
                // the typed code.
                params.put("code", code);
                params.put("channel", 2);
                HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {
                    @Override
                    public void onFail(int code, String msg) {
                        showActivityMessage(CheckMailActivity.this, msg);
                        if (getCodeEditLayout(CheckMailActivity.this) != null) {
                            getCodeEditLayout(CheckMailActivity.this).resetSendCodeBtn();
                        }
                    }

                    @Override
                    public void onNetError(int statusCode) {
                        super.onNetError(statusCode);
                        if (getCodeEditLayout(CheckMailActivity.this) != null) {
                            getCodeEditLayout(CheckMailActivity.this).resetSendCodeBtn();
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject data, String msg) throws JSONException {
                        showActivityMessage(CheckMailActivity.this, msg);
                        switch (getBusiness(CheckMailActivity.this)) {
                            case 1: {
                                openBindPhoneOf(CheckMailActivity.this);
                                break;
                            }
                            case 2: {
                                openBindMailOf(CheckMailActivity.this);
                                break;
                            }
                            case 3: {
                                String key = data.optString("checkKey", "");
                                openModifyPasswordOf(CheckMailActivity.this, key);
                                break;
                            }
                        }
                        CheckMailActivity.this.setResult(Activity.RESULT_OK);
                        CheckMailActivity.this.finish();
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
    public static void showActivityMessage(CheckMailActivity activity, String msg) {
        activity.showMessage(msg);
    }

    public static CodeEditLayout getCodeEditLayout(CheckMailActivity activity) {
        return activity.codeEditLayout;
    }

    public static int getBusiness(CheckMailActivity activity) {
        return activity.business;
    }

    public static void openBindPhoneOf(CheckMailActivity activity) {
        activity.openBindPhone();
    }

    public static void openBindMailOf(CheckMailActivity activity) {
        activity.openBindMail();
    }

    public static void openModifyPasswordOf(CheckMailActivity activity, String key) {
        activity.openModifyPassword(key);
    }
}
