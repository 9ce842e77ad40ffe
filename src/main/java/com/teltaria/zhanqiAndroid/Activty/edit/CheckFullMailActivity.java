/*
 * Confirms identity by asking the user to type the full bound email address, showing a masked copy
 * as a hint. The verify button posts the typed address to the check endpoint. On success, the
 * business extra decides the next page: 1 binds a phone, 2 binds an email, and 3 changes the
 * password with the returned checkKey. In every success case the activity finishes, while a
 * failure only shows the server message.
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

import app.core.ApiUrls;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.core.AppPrefs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邮箱身份校验
 */

public class CheckFullMailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shows the stored email masked by init; the user types the full address into
     * addressEditLayout.
     */
    private TextView addressText;
    private CodeEditLayout addressEditLayout;
    private ImageView backButton;
    private Button verifyButton;
    /**
     * 跳转类型
     */
    public int business;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lookups must finish before init, which writes to addressText and sets listeners.
        setContentView(R.layout.activity_check_full_mail);
        addressText = (TextView) findViewById(R.id.check_mail_address);
        addressEditLayout = (CodeEditLayout) findViewById(R.id.check_mail_address_edit_layout);
        backButton = (ImageView) findViewById(R.id.check_mail_back);
        verifyButton = (Button) findViewById(R.id.check_mail_btn);
        init();
    }

    /**
     * 校验完整邮箱，成功后按跳转类型打开对应页面
     */
    private void submitFullMailCheck() {
        // Only emptiness is checked locally; whether the address matches is decided by the server.
        String email = addressEditLayout.getEditText();
        if (TextUtils.isEmpty(email)) {
            showResToast(R.string.base_message_mail_empty); //邮箱不能为空
            return;
        }

        // The handler overrides only onFail and onSuccess, so network errors get the base
        // handler's behaviour.
        String url = ApiUrls.checkBindPageUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("email", email);

        HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onFail(int errorCode, String msg) {
                showActivityMessage(CheckFullMailActivity.this, msg);
            }

            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                showActivityMessage(CheckFullMailActivity.this, msg);
                // A business value other than 1, 2 or 3 opens nothing and just finishes.
                switch (business) {
                    case 1:
                        proceedToBindPhone(CheckFullMailActivity.this);//绑定手机
                        break;
                    case 2:
                        proceedToBindMail(CheckFullMailActivity.this); //绑定邮箱
                        break;
                    case 3:
                        // A missing checkKey falls back to an empty string, which is still passed
                        // on as the "key" extra.
                        String key = data.optString("checkKey", "");
                        proceedToModifyPassword(CheckFullMailActivity.this, key); //修改密码
                        break;
                }
                // Finishes after starting the next page, so back from that page skips this check.
                finish();
            }
        });
    }

    /**
     * 显示提示信息
     */
    static public void showActivityMessage(CheckFullMailActivity activity, String msg) {
        activity.showMessage(msg);
    }

    static public void proceedToBindPhone(CheckFullMailActivity activity) {
        activity.openBindPhone();
    }

    static public void proceedToBindMail(CheckFullMailActivity activity) {
        activity.openBindMail();
    }

    static public void proceedToModifyPassword(CheckFullMailActivity activity, String key) {
        activity.openModifyPassword(key);
    }

    private void openBindMail() {
        Intent intent = new Intent();
        intent.setClass(CheckFullMailActivity.this, BindMailActivity.class);
        startActivity(intent);
    }

    private void openBindPhone() {
        // Uses page index 0, so after binding the phone the password flow, not the anchor entry,
        // follows.
        BindPhoneActivity.start(this);
    }

    private void openModifyPassword(String key) {
        Intent intent = new Intent();
        intent.setClass(CheckFullMailActivity.this, ModifyNewPasswordActivity.class);
        intent.putExtra("key", key);
        startActivity(intent);
    }

    private void showResToast(int id) {
        Toast.makeText(this, id, Toast.LENGTH_SHORT).show();
    }

    private void showMessage(String msg) {
        Toast.makeText(CheckFullMailActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    public void init() {
        String email = AppPrefs.getInstance().getString("user_email");
        email = email.replaceAll("^(\\w)[\\w.+]{0,4}(?!=@)([\\w.+]*@[\\w.-]*)$", "$1****$2");
        addressText.setText(email);
        verifyButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // business defaults to 2, binding an email, when the launcher sets no extra.
        business = getIntent().getIntExtra("business", 2);
    }

    /**
     * Clicks from the verify and back buttons registered in init; any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_mail_btn:
                submitFullMailCheck();
                break;
            case R.id.check_mail_back:
                finish();
                break;
        }
    }
}
