/*
 * Lets the user set a new password after a prior check, sending it with the key passed in the
 * "key" extra. onCreate must run initView before initData and setListeners, because both use the
 * views that initView looks up. Submitting posts the password, the confirmation and the key. On
 * success the server message is shown and the screen closes.
 */
package com.teltaria.zhanqiAndroid.Activty.edit;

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
import app.core.AppLog;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.core.AppPrefs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyNewPasswordActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ModifyNewPasswordActivity";

    private ImageView backButton;
    private TextView titleText;
    private CodeEditLayout passwordEditLayout;
    private CodeEditLayout confirmEditLayout;
    private TextView currentAccountText;
    private Button submitButton;

    /**
     * The key handed over by the check screens (their "checkKey" response field), sent back
     * together with the new password.
     */
    private String checkKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_new_password);
        initView();
        initData();
        setListeners();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                this.finish();
                break;
            case R.id.bt_submit:
                AppLog.debugFormat(TAG, "modify password!");
                submitPassword();
                break;
        }

    }

    private void submitPassword() {
        String password = passwordEditLayout.getEditText();
        String confirmation = confirmEditLayout.getEditText();
        // Only emptiness is checked here; the two entries are not compared, and both are sent as
        // typed.
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmation)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String url = ApiUrls.setPasswordPageUrl();

        Map<String, Object> params = new HashMap<>();
        params.put("password", password);
        params.put("confirm_password", confirmation);
        params.put("checkKey", checkKey);

        HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onFail(int code, String msg) {
                Toast.makeText(ModifyNewPasswordActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                Toast.makeText(ModifyNewPasswordActivity.this, msg, Toast.LENGTH_SHORT).show();
                ModifyNewPasswordActivity.this.finish();
            }
        });
    }

    private void setListeners() {
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    private void initData() {
        titleText.setText(getString(R.string.settings_new_password));
        // Without a "key" extra the screen finishes. finish does not return, though, so the
        // account label below is still set before the activity closes.
        if (getIntent().hasExtra("key")) {
            checkKey = getIntent().getStringExtra("key");
        } else {
            finish();
        }
        // The label shows the logged-in account from AppPrefs so the user can see which account
        // the new password applies to.
        currentAccountText.setText(String.format("当前账号 ：%s", AppPrefs.getInstance().getUserAccount()));
    }

    private void initView() {
        backButton = (ImageView) findViewById(R.id.ll_back);
        titleText = (TextView) findViewById(R.id.tv_title);
        passwordEditLayout = (CodeEditLayout) findViewById(R.id.modify_login_password_edit);
        confirmEditLayout = (CodeEditLayout) findViewById(R.id.modify_verify_password_edit);
        currentAccountText = (TextView) findViewById(R.id.modify_password_cur_account);
        submitButton = (Button) findViewById(R.id.bt_submit);
    }
}
