package com.teltaria.zhanqiAndroid.Activty.reg;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Bean.CaptchaBean;
import com.teltaria.zhanqiAndroid.R;
import app.platform.config.ApiConfig;
import com.teltaria.zhanqiAndroid.common.CaptchaLoader;
import com.teltaria.zhanqiAndroid.common.HttpRequestSender;
import app.util3.InputValidator;
import app.core.JsonResponseHandler;
import app.cocos.plugin.PrefsStore;
import com.teltaria.zhanqiAndroid.service.AccountLoginService;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountRegistryActivity extends BaseActivity implements View.OnClickListener{

    private ImageView codeImage;
    private EditText passwordInput, codeInput, nicknameInput, accountInput;
    private ToggleButton passwordSwitch;
    private CheckBox ruleCheck;

    private PrefsStore prefs;
    private CaptchaLoader captchaManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registry_account_activity);

        codeImage = (ImageView) findViewById(R.id.registry_code_img);
        nicknameInput = (EditText) findViewById(R.id.registry_nickname);
        accountInput = (EditText) findViewById(R.id.registry_account);
        passwordInput = (EditText) findViewById(R.id.registry_password);
        codeInput = (EditText) findViewById(R.id.registry_code);
        ruleCheck = (CheckBox) findViewById(R.id.registry_rule);
        passwordSwitch = (ToggleButton) findViewById(R.id.registry_password_switch);

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        captchaManager.refreshCaptcha();
    }

    public void onExit(View view) {
        finish();
    }

    public void onLogin(View view) {
        goToLogin();
    }

    public void onShowRule(View view) {
        startActivity(new Intent(this, RuleActivity.class));
    }

    public void onPhoneRegistry(View view) {
        startActivity(new Intent(this, PhoneRegistryActivity.class));
        finish();
    }

    private void initViews() {
        codeImage.setOnClickListener(this);
        passwordSwitch.setOnClickListener(this);

        captchaManager = new CaptchaLoader(codeImage);
        prefs = PrefsStore.getInstance();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.registry_password_switch:
                togglePasswordVisibility();
                break;
            case R.id.registry_code_img:
                captchaManager.refreshCaptcha();
                break;
        }
    }

    public void onSubmit(View view) {
        logEvent("account registry");

        if (!validateInput()) {
            logEvent("input error");
            return ;
        }
        if (!ruleCheck.isChecked()) {
            showToast(getString(R.string.registry_message_rule_notagree));
            return ;
        }

        final String account = getAccount();
        final String password = getPassword();
        HttpRequestSender.send(ApiConfig.getRegistryUrl(), new RequestParams(buildParams()), new JsonResponseHandler() {
            @Override
            protected void onSuccess(JSONObject response, String message) throws JSONException{
                logEvent("registry success");
                showToast(message);
                loginAfterRegistry(account, password);

            }

            @Override
            protected void onFailure(int code, String message) {
                showToast(message);
                captchaManager.refreshCaptcha();
                logEvent("registry fail:" + message);
            }
        });
    }

    private void loginAfterRegistry(final String account, final String password) {
        final AccountLoginService service = new AccountLoginService();
        service.setLoginListener(new AccountLoginService.LoginResultListener() {
            @Override
            public void onLoginResult(boolean success, String message) {
                if (success) {
                    saveAccount(account, password);
                    finish();
                } else {
                    showToast(message);
                    goToLogin();
                }
            }
        });
        service.login(account, password);
    }

    private void saveAccount(String account, String password) {
        prefs.put("user_account", account);
        prefs.put("user_password", password);
    }

    private void goToLogin() {
        logEvent("enter login");
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    private void togglePasswordVisibility() {
        if (passwordSwitch.isChecked()) {
            passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    private Map<String, String> buildParams() {
        final Map<String, String> params = new HashMap<>();
        params.put("account", getAccount());
        params.put("password", getPassword());
        params.put("nickname", getNickname());
        params.put("captcha", getCaptcha());

        final CaptchaBean captcha = captchaManager.getCurrentCaptcha();
        if (captcha != null) {
            params.put("captchaKey", captcha.getKey());
        }

        return params;
    }

    private boolean validateInput() {
        final String account = getAccount();
        final String password = getPassword();
        final String nickname = getNickname();
        final String captcha = getCaptcha();

        if (InputValidator.isEmpty(account)) {
            showToast(R.string.base_message_account_empty);
            return false;
        }

        if (InputValidator.isEmpty(nickname)) {
            showToast(R.string.base_message_nickname_empty);
            return false;
        }

        if (InputValidator.isEmpty(password)) {
            showToast(R.string.base_message_password_empty);
            return false;
        }

        if (InputValidator.isEmpty(captcha)) {
            showToast(R.string.base_message_code_empty);
            return false;
        }

        if (!InputValidator.isValidAccount(account, false)) {
            showToast(R.string.base_message_account_error);
            return false;
        }

        if (!InputValidator.isValidNickname(nickname)) {
            showToast(R.string.base_message_nickname_error);
            return false;
        }

        if (!InputValidator.isValidPassword(password)) {
            showToast(R.string.base_message_password_error);
            return false;
        }

        if (!InputValidator.isValidCaptcha(captcha)) {
            showToast(R.string.base_message_code_error);
            return false;
        }

        return true;
    }

    private String getAccount() {
        final Editable accountStr = accountInput.getText();
        return accountStr == null ? "" : accountStr.toString();
    }

    private String getPassword() {
        final Editable passwordStr = passwordInput.getText();
        return passwordStr == null ? "" : passwordStr.toString();
    }

    private String getNickname() {
        final Editable nicknameStr = nicknameInput.getText();
        return nicknameStr == null ? "" : nicknameStr.toString();
    }

    private String getCaptcha() {
        final Editable codeStr = codeInput.getText();
        return codeStr == null ? "" : codeStr.toString();
    }

    private void showToast(int textId) {
        Toast.makeText(this, textId, Toast.LENGTH_SHORT).show();
    }

    private void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    private void logEvent(String message) {
        Log.d(getClass().getName(), message);
    }

}
