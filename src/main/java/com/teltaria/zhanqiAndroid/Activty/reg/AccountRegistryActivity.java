/*
 * Account-based sign-up screen: it collects account, nickname, password and captcha, checks them
 * locally, posts them to the registration endpoint, and on success logs straight in with the same
 * credentials. onCreate binds the views and then calls initViews, which builds the captcha
 * presenter that onResume and the captcha image click both use. Submitting runs validateInput,
 * then the terms checkbox, then the HTTP request. A failed request loads a new captcha; a
 * successful one hands off to LoginService, which either stores the credentials and closes the
 * screen or redirects to the login screen.
 */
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
import com.teltaria.zhanqiAndroid.Bean.VerifyCode;
import com.teltaria.zhanqiAndroid.R;
import app.core.ApiUrls;
import app.util3.VerifyCodePresenter;
import app.core.HttpClient;
import app.core.AccountValidator;
import app.core.HttpResponseHandler;
import app.core.AppPrefs;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.service.LoginService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountRegistryActivity extends BaseActivity implements View.OnClickListener{

    private ImageView codeImage;
    private EditText passwordInput, codeInput, nicknameInput, accountInput;
    private ToggleButton passwordSwitch;
    private CheckBox ruleCheck;

    private AppPrefs prefs;
    /**
     * Created in initViews from the code image view, which is cast to FrescoImage, so the layout's
     * registry_code_img must be that type or the cast throws ClassCastException.
     */
    private VerifyCodePresenter captchaManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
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
    public void onResume() {
        super.onResume();
        // Loads a fresh captcha image every time the screen becomes visible, including the first
        // time right after onCreate.
        captchaManager.refreshCode();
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
        // Finishing removes this screen from the back stack, so pressing back from the phone flow
        // does not return to the account form.
        finish();
    }

    private void initViews() {
        codeImage.setOnClickListener(this);
        passwordSwitch.setOnClickListener(this);

        captchaManager = new VerifyCodePresenter((FrescoImage) codeImage);
        prefs = AppPrefs.getInstance();
    }

    @Override
    public void onClick(View v) {
        // Only the password toggle and the captcha image are handled; clicks from any other view
        // fall through and are ignored.
        switch (v.getId()) {
            case R.id.registry_password_switch:
                togglePasswordVisibility();
                break;
            case R.id.registry_code_img:
                captchaManager.refreshCode();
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

        // Account and password are captured before the request so the callback logs in with
        // exactly the values that were submitted, even if the fields are edited while the request
        // is in flight.
        final String account = getAccount();
        final String password = getPassword();
        HttpClient.fetchWithParams(ApiUrls.registerPageUrl(), buildParams(), new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response, String message) throws JSONException{
                logEvent("registry success");
                showToast(message);
                loginAfterRegistry(account, password);

            }

            @Override
            public void onFail(int code, String message) {
                showToast(message);
                // Shows a new captcha image so the user can retry with a fresh code.
                captchaManager.refreshCode();
                logEvent("registry fail:" + message);
            }
        });
    }

    private void loginAfterRegistry(final String account, final String password) {
        final LoginService service = new LoginService();
        // The listener is registered before loginByAccount is called, so a result delivered during
        // that call is not missed.
        service.setLoginListener(new LoginService.LoginListener() {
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
        service.loginByAccount(account, password);
    }

    private void saveAccount(String account, String password) {
        // Stores the plain credentials in AppPrefs under the keys user_account and user_password.
        prefs.setString("user_account", account);
        prefs.setString("user_password", password);
    }

    private void goToLogin() {
        logEvent("enter login");
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    private void togglePasswordVisibility() {
        // setInputType replaces the whole type, so TYPE_CLASS_TEXT is passed again on each branch
        // along with the visible or masked password variation.
        if (passwordSwitch.isChecked()) {
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    /**
     * Builds the request body from the current field text. For example, account "abc", password
     * "p1", nickname "n" and captcha "x7" give four entries; a fifth entry, captchaKey, is added
     * only when the presenter holds a VerifyCode.
     */
    private Map<String, Object> buildParams() {
        final Map<String, Object> params = new HashMap<>();
        params.put("account", getAccount());
        params.put("password", getPassword());
        params.put("nickname", getNickname());
        params.put("captcha", getCaptcha());

        final VerifyCode captcha = captchaManager.getVerifyCode();
        if (captcha != null) {
            params.put("captchaKey", captcha.getCaptchaKey());
        }

        return params;
    }

    /**
     * Every blank check runs before any format check, each group in the order account, nickname,
     * password, captcha, and the first failure shows one toast and returns false. For example, a
     * malformed account combined with an empty nickname reports the empty nickname, because blank
     * checks come first.
     */
    private boolean validateInput() {
        final String account = getAccount();
        final String password = getPassword();
        final String nickname = getNickname();
        final String captcha = getCaptcha();

        if (AccountValidator.isBlank(account)) {
            showToast(R.string.base_message_account_empty);
            return false;
        }

        if (AccountValidator.isBlank(nickname)) {
            showToast(R.string.base_message_nickname_empty);
            return false;
        }

        if (AccountValidator.isBlank(password)) {
            showToast(R.string.base_message_password_empty);
            return false;
        }

        if (AccountValidator.isBlank(captcha)) {
            showToast(R.string.base_message_code_empty);
            return false;
        }

        if (!AccountValidator.isValidAccount(account, false)) {
            showToast(R.string.base_message_account_error);
            return false;
        }

        if (!AccountValidator.isValidNickname(nickname)) {
            showToast(R.string.base_message_nickname_error);
            return false;
        }

        if (!AccountValidator.isValidPassword(password)) {
            showToast(R.string.base_message_password_error);
            return false;
        }

        if (!AccountValidator.isValidCaptcha(captcha)) {
            showToast(R.string.base_message_code_error);
            return false;
        }

        return true;
    }

    /**
     * Each field getter turns a null Editable into "", so the validators and the request map never
     * receive null.
     */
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

    /**
     * Overloads take either a string resource id or literal text; both show a short-duration
     * toast.
     */
    public void showToast(int textId) {
        Toast.makeText(this, textId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    private void logEvent(String message) {
        // Uses the runtime class name as the log tag, at debug level.
        Log.d(getClass().getName(), message);
    }

}
