/*
 * Signs a user in with a phone number and a password. onSubmit requires the agreement checkbox and
 * valid input, then loginLegacy posts the account and password to the prelogin URL. If the server
 * answers with code 101, a Geetest captcha runs, and on success loginWithApi posts the full login
 * form, including the captcha's validate parameters. Either successful path stores the returned
 * user data and the credentials, opens TeenagerModeActivity when the custody state is 1, and
 * finishes with RESULT_OK. The geetest instance is created in onCreate and cancelled and cleared
 * in onDestroy.
 */
package com.teltaria.zhanqiAndroid.Activty.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.teltaria.framework.net.ApiException;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.Activty.RetrieveActivity;
import com.teltaria.zhanqiAndroid.Activty.TeenagerModeActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Activty.reg.PhoneRegistryActivity;
import com.teltaria.zhanqiAndroid.Bean.Area;
import com.teltaria.zhanqiAndroid.CustomView.CodeEditLayout;
import com.teltaria.zhanqiAndroid.CustomView.SuperEditText;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.thirdparty.Geetest;

import app.net.ApiDataMapper;
import app.net.mapper.ApiSubscriber;
import app.core.AccountValidator;
import app.core.ApiUrls;
import app.core.AppLog;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.core.AppPrefs;
import app.core.StatusBarUtil;
import app.esport.api.EsportApiProvider;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneLoginActivity extends BaseActivity {

    private static final String LOG_TAG = "LOGIN_PHONE";
    /**
     * Request code matched in onActivityResult; only a RESULT_OK result carrying this code updates
     * the area code.
     */
    private static final int REQUEST_CODE_AREA = 1001;

    /**
     * Phone entry field that also holds the selected area code; getAccount and getAreaCode both
     * read from it.
     */
    private CodeEditLayout accountLayout;
    private SuperEditText passwordEdit;
    /**
     * Captcha helper, created in onCreate and nulled in onDestroy; its validate parameters are
     * merged into the login form after a successful check.
     */
    private Geetest geetest;
    private ToggleButton passwordSwitch;

    /**
     * Agreement checkbox; its selected state is checked in onSubmit before any input validation.
     */
    private ImageView checkView;
    private TextView ruleText;

    /**
     * Only onSuccess moves on, by calling loginWithApi; cancel and error just log, so the user
     * stays on this screen and can submit again.
     */
    private void startGeetestVerify() {
        geetest.execute2(this, new Geetest.CaptchaCallback() {
            @Override
            public void onStart() {
                AppLog.debugFormat(LOG_TAG, "login geetest fail");
            }

            @Override
            public void onSuccess(Map<String, String> resultParams) {
                AppLog.debugFormat(LOG_TAG, "login geetest success");
                // Reached only after the prelogin request failed with code 101, so this second
                // request carries the captcha result.
                loginWithApi();
            }

            @Override
            public void onCancel() {
                AppLog.debugFormat(LOG_TAG, "login geetest cancel");
            }

            @Override
            public void onError() {
                AppLog.debugFormat(LOG_TAG, "login geetest error");
            }
        });
    }

    private String getAccount() {
        return accountLayout.getEditText();
    }

    private String getAreaCode() {
        return accountLayout.getAreaCode();
    }

    private String getPassword() {
        return passwordEdit.getText().toString();
    }

    /**
     * Builds the account in the form area-hyphen-number. One leading zero is dropped, an empty
     * area code falls back to "+86", and the first character of the area code is cut off. For
     * example, "0123456" with no area code becomes "86-123456".
     */
    private String formatAccount(final String account) {
        String text = account;
        if (text.startsWith("0")) {
            text = text.substring(1);
        }
        String areaCode = getAreaCode().isEmpty() ? "+86" : getAreaCode();
        Log.v("devuser", "areaCode == " + areaCode);
        text = areaCode.substring(1) + "-" + text;
        Log.d(LOG_TAG, "format account:" + account + " -> " + text);
        return text;
    }

    /**
     * Full login form for loginWithApi: the formatted account, the raw password, the two device
     * identifiers held on ZhanqiApplication, and the validate parameters from the last captcha.
     * Because putAll runs last, a captcha key with the same name as an earlier entry would replace
     * it.
     */
    private Map<String, String> buildLoginParams() {
        Map<String, String> param = new HashMap<>();
        param.put("account", formatAccount(getAccount()));
        param.put("password", getPassword());

        param.put("UDID", ZhanqiApplication.IMEI);
        param.put("ZQUDID", ZhanqiApplication.ZHANQIUUID);
        // geetest params
        param.putAll(geetest.getValidateParams());
        return param;
    }

    /**
     * Second-stage login, posted after the captcha. The request runs on the io scheduler and
     * results come back on the main thread. ApiDataMapper turns the response into a JSONObject,
     * and bindToLifecycle ties the subscription to this activity's lifecycle.
     */
    private void loginWithApi() {
        // Account and password are captured here, so the values saved on success are the ones
        // derived from the fields at send time.
        final String account = formatAccount(getAccount());
        final String password = getPassword();

        String url = ApiUrls.loginPageUrl();
        Map<String, Object> params = new HashMap<>(buildLoginParams());

        EsportApiProvider.getApi().postFormUrl(url, params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new ApiDataMapper<>(JSONObject.class))
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject response) {
                        Log.i(LOG_TAG, "login success");

                        AppPrefs.getInstance().saveUserData(response);
                        saveCredentials(account, password);
                        // 成功登录并返回青少年模式状态
                        if (AppPrefs.getInstance().getCustodyState() == 1) {
                            TeenagerModeActivity.launch(PhoneLoginActivity.this);
                        }
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only ApiException failures get a message here; other throwables get
                        // nothing beyond the superclass call.
                        if (e instanceof ApiException) {
                            ApiException ex = (ApiException) e;
                            int errorCode = ex.code;
                            final String errorMessage = ex.message;
                            Log.i(LOG_TAG, "login fail: " + errorMessage + ", code=" + errorCode);
                            // Code 102 is shown in an alert; every other server code becomes a
                            // toast.
                            if (errorCode == 102) {
                                showAlert(errorMessage);
                            } else {
                                showToast(errorMessage);
                            }
                        }
                    }
                });
    }


    /**
     * First-stage login. It posts only the formatted account and the password to the prelogin URL,
     * with no device identifiers or captcha parameters.
     */
    private void loginLegacy() {


        final String account = formatAccount(getAccount());
        final String password = getPassword();

        String url = ApiUrls.preloginPageUrl();
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("account", account);
        params.put("password", password);

        HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onFail(int code, String tips) {
                AppLog.infoFormat(LOG_TAG, "user login fail");
                super.onFail(code, tips);
                // Code 101 is the only failure that leads on to the captcha and then to
                // loginWithApi; any other code shows the server tip and stops.
                if (code == 101) {
                    startGeetestVerify();
                } else {
                    showToast(tips);
                }
            }

            @Override
            public void onSuccess(JSONObject data, String tips) throws JSONException {
                // Same success handling as loginWithApi: save the user data and credentials, open
                // teenager mode if needed, then finish with RESULT_OK.
                AppPrefs.getInstance().saveUserData(data);
                saveCredentials(account, password);
                // 成功登录并返回青少年模式状态
                if (AppPrefs.getInstance().getCustodyState() == 1) {
                    TeenagerModeActivity.launch(PhoneLoginActivity.this);
                }
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast appears: empty
     * account, empty password, account format, then password format. They work on the raw account,
     * before formatAccount changes it.
     */
    private boolean checkInput() {
        String account = getAccount();
        String password = getPassword();

        if (AccountValidator.isBlank(account)) {
            showToast(R.string.base_message_account_empty);
            return false;
        }
        if (AccountValidator.isBlank(password)) {
            showToast(R.string.base_message_password_empty);
            return false;
        }
        if (!AccountValidator.isValidAccount(account, true)) {
            showToast(R.string.base_message_account_error);
            return false;
        }
        if (!AccountValidator.isValidPassword(password)) {
            showToast(R.string.base_message_password_error);
            return false;
        }
        return true;
    }

    /**
     * Writes the formatted account and the password as entered to AppPrefs under user_account and
     * user_password.
     */
    private void saveCredentials(final String account, final String password) {
        AppPrefs.getInstance().setString("user_account", account);
        AppPrefs.getInstance().setString("user_password", password);
    }

    /**
     * Passes this class name as FromName so that SMSLoginActivity's back handling can route here,
     * then finishes this screen.
     */
    private void goToSmsLogin() {
        AppLog.infoFormat(LOG_TAG, "sms login");
        Intent intent = new Intent(this, SMSLoginActivity.class);
        intent.putExtra("FromName", getClass().getName());
        startActivity(intent);
        finish();

    }

    /**
     * Turns the agreement text into two links at fixed offsets: characters 9 to 15 open the
     * protocol page, and 16 to the end open the privacy page. The offsets depend on the
     * registry_rule string, and a string shorter than 16 characters makes setSpan throw.
     */
    private void setupAgreementText() {
        String rule = getResources().getString(R.string.registry_rule);
        SpannableStringBuilder builderProtocol = new SpannableStringBuilder(rule);

        ClickableSpan spanProtocol = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onProtocol(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(androidx.core.content.ContextCompat.getColor(PhoneLoginActivity.this, R.color.lv_B_title_color));
                ds.setUnderlineText(true);
            }
        };
        builderProtocol.setSpan(spanProtocol, 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan spanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onPrivacy(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(androidx.core.content.ContextCompat.getColor(PhoneLoginActivity.this, R.color.lv_B_title_color));
                ds.setUnderlineText(true);
            }
        };
        builderProtocol.setSpan(spanPrivacy, 16, rule.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ruleText.setText(builderProtocol);
        // LinkMovementMethod is what lets the ClickableSpans receive taps; without it the spans
        // only change how the text is drawn.
        ruleText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Prefills the phone from the saved user_phone value and moves focus to the password field
     * when a value was found.
     */
    private void init() {
        String account = AppPrefs.getInstance().getString("user_phone");
        accountLayout.setEditText(account);
        if (!TextUtils.isEmpty(account)) {
            passwordEdit.requestFocus();
        }
        setupAgreementText();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_AREA) {
            Area selectArea = (Area) data.getSerializableExtra("selectArea");
            if (accountLayout != null) {
                accountLayout.setAreaCode(selectArea);
            }
        }
    }

    /**
     * Always starts LoginActivity rather than relying on the back stack, then finishes this
     * screen.
     */
    public void onBack(View view) {
        Log.i(LOG_TAG, "back");
        startActivity(new Intent(PhoneLoginActivity.this, LoginActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, androidx.core.content.ContextCompat.getColor(this, R.color.lv_G_pure_white));
        StatusBarUtil.setLightStatusBar(this, true);
        setContentView(R.layout.login_phone_activity);

        accountLayout = (CodeEditLayout) findViewById(R.id.zq_phone_login_account);
        passwordEdit = (SuperEditText) findViewById(R.id.zq_phone_login_password);
        passwordSwitch = (ToggleButton) findViewById(R.id.login_password_switch);
        checkView = (ImageView) findViewById(R.id.check_view);
        // The checkbox starts unselected each time the activity is created, so consent must be
        // given again.
        checkView.setSelected(false);
        checkView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (checkView.isSelected()) {
                    checkView.setSelected(false);
                } else {
                    checkView.setSelected(true);
                }
            }
        });
        ruleText = (TextView) findViewById(R.id.registry_phone_rule);

        init();

        // Created after init, so geetest is still null while the views are set up.
        geetest = new Geetest(this);
    }

    @Override
    public void onDestroy() {
        AppLog.verbose("登录页面消除极验证");
        // Cancels any pending captcha before the activity goes away and clears the reference, so a
        // later null check sees it as gone.
        if (geetest != null) {
            geetest.cancel();
            geetest = null;
        }
        super.onDestroy();
    }

    public void onPrivacy(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", getString(R.string.setting_item_privacy));
        intent.putExtra("url", ApiUrls.privacyPageUrl());
        startActivity(intent);
    }

    public void onProtocol(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", getString(R.string.setting_item_protocol));
        intent.putExtra("url", ApiUrls.agreementPageUrl());
        startActivity(intent);
    }

    /**
     * Opens phone registration with from set to 1 and finishes this screen.
     */
    public void onRegister(View view) {

        Log.i(LOG_TAG, "enter register");
        Intent intent = new Intent(PhoneLoginActivity.this, PhoneRegistryActivity.class);
        intent.putExtra("from", 1);
        startActivity(intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onRetrieve(View view) {
        Log.i(LOG_TAG, "retrieve password");
        startActivity(new Intent(PhoneLoginActivity.this, RetrieveActivity.class));
        finish();
    }

    /**
     * Entry point for the login button: consent first, then input checks, then the prelogin
     * request. loginWithApi is only reached later, through the captcha.
     */
    public void onSubmit(View view) {
        AppLog.infoFormat(LOG_TAG, "user login...");
        if (!checkView.isSelected()) {
            showToast(getString(R.string.base_message_check_view));
        } else if (checkInput()) {
            loginLegacy();
        } else {
            AppLog.infoFormat(LOG_TAG, "user input error");
        }
    }

    /**
     * Switches between visible and masked password input based on the toggle's current checked
     * state.
     */
    public void onSwitchPassword(View view) {
        if (passwordSwitch.isChecked()) {
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
}
