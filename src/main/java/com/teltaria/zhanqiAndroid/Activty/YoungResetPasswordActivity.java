/*
 * Screen for recovering the teen-mode password: an int extra chooses whether to show the bound
 * phone number, the bound email, or a panel for accounts with neither. A send-code press reaches a
 * request through the CodeEditLayout listener, and the submit image checks that a code was typed,
 * posts it, and on an array-form success opens CustodyPasswordActivity with type 7 and the same
 * code, then closes this screen. Both exit paths reset the send-code button before leaving.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.CustomView.CodeEditLayout;
import com.teltaria.zhanqiAndroid.R;

import app.core.HttpResponseHandler;
import app.core.AccountValidator;
import app.core.AppPrefs;
import app.core.HttpClient;
import app.core.ApiUrls;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 青少年模式-找回密码（重置密码）
 */
public class YoungResetPasswordActivity extends BaseActivity implements CodeEditLayout.OnSendCodeClickListener {
    /**
     * Only one of the two panels is shown: resetLayout for a bound phone or email, notResetLayout
     * for type 3.
     */
    private LinearLayout resetLayout;
    private LinearLayout notResetLayout;

    private TextView addressTipText;
    private TextView addressText;
    private CodeEditLayout codeEditLayout;
    private ImageView submitImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.young_reset_password_layout);

        initView();
    }

    private void initView() {
        addressTipText = findViewById(R.id.address_tip);
        addressText = (TextView) findViewById(R.id.retrieve_verify_type_address);
        resetLayout = findViewById(R.id.reset_layout);
        notResetLayout = findViewById(R.id.not_reset_layout);
        submitImage = (ImageView) findViewById(R.id.submit_img);

        // 1手机 2邮箱 3未绑定
        int type = getIntent().getIntExtra("type", 1);
        // A missing extra counts as 1, the phone case; any value other than 1, 2 or 3 leaves both
        // panels as the layout inflated them.
        switch (type) {
            case 1://手机绑定
                resetLayout.setVisibility(View.VISIBLE);
                notResetLayout.setVisibility(View.GONE);
                addressTipText.setText("手机号:");
                addressText.setText(AppPrefs.getInstance().getUserPhone());
                break;
            case 2://邮箱绑定
                resetLayout.setVisibility(View.VISIBLE);
                notResetLayout.setVisibility(View.GONE);
                addressTipText.setText("邮箱:");
                addressText.setText(AppPrefs.getInstance().getUserEmail());
                break;
            case 3://未绑定
                resetLayout.setVisibility(View.GONE);
                notResetLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        codeEditLayout = (CodeEditLayout) findViewById(R.id.retrieve_verify_code);

        // This activity is the send-code listener, so a press reaches onClickSendCodeBtn and then
        // sendVerifyCode.
        codeEditLayout.setOnClickSendCodeBtnListener(this);

        submitImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code stops here with a toast and sends no request.
                if (!checkInput()) {
                    return;
                }

                String url = ApiUrls.teenFindPwdPageUrl();
                Map<String, Object> params = new HashMap<>();
                params.put("code", getCode());

                // Navigation happens only in the JSONArray success callback; a JSONObject-form
                // success does nothing, and a failure shows the server message as a toast.
                HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONArray data, String msg) throws JSONException {
                        super.onSuccess(data, msg);

                        Intent ii = new Intent();
                        ii.setClass(YoungResetPasswordActivity.this, CustodyPasswordActivity.class);
                        ii.putExtra("type", 7);
                        // The code is read from the input again, so the next screen gets whatever
                        // is in the field when the response arrives.
                        ii.putExtra("code", getCode());
                        startActivity(ii);
                        finish();
                    }

                    @Override
                    public void onSuccess(JSONObject data, String msg) throws JSONException {

                    }

                    @Override
                    public void onFail(int code, String msg) {
                        showToast(msg);
                    }
                });
            }
        });
    }

    private boolean checkInput() {
        if (AccountValidator.isBlank(getCode())) {
            showToast(getString(R.string.base_message_code_empty));
            return false;
        }

        return true;
    }

    private String getCode() {
        String text = codeEditLayout.getEditText();

        // A null from the input becomes an empty string, so checkInput and the request parameters
        // never see null.
        return null == text ? "" : text;
    }

    private void sendVerifyCode() {
        String url = ApiUrls.teenFindPwdPageUrl();
        Map<String, Object> params = new HashMap<>();
        // Sends an empty parameter map; on a failure or a network error the send-code button is
        // reset, while a success only shows the message as a toast.
        HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onFail(int code, String msg) {
                showToast(msg);
                codeEditLayout.resetSendCodeBtn();
            }

            @Override
            public void onNetError(int error) {
                super.onNetError(error);
                codeEditLayout.resetSendCodeBtn();
            }

            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                showToast(msg);
            }
        });
    }

    @Override
    public void onClickSendCodeBtn(View v) {
        sendVerifyCode();
    }

    @Override
    public void onBackPressed() {
        // Both onBackPressed and onExit reset the send-code button before the screen goes away.
        codeEditLayout.resetSendCodeBtn();
        super.onBackPressed();
    }

    /**
     * Takes a View so it can serve as a click handler; it finishes directly rather than going
     * through onBackPressed.
     */
    public void onExit(View view) {
        codeEditLayout.resetSendCodeBtn();
        finish();
    }
}
