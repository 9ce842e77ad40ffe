/*
 * Registers an account by phone number, verification code, nickname and password, then logs
 * straight in. Sending a code first runs a Geetest captcha. Its success triggers
 * requestVerifyCode, which posts the phone and country code with the captcha parameters and starts
 * the resend countdown once the server answers. onSubmit validates the form and the agreement
 * checkbox, posts the registration, and on success logs in through LoginHelper with the returned
 * bound mobile and the typed password. The back key, the exit button and the register and login
 * results all leave through exit, which releases the captcha and may post navigation events before
 * finishing.
 */
package com.teltaria.zhanqiAndroid.Activty.reg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Activty.login.PhoneLoginActivity;
import com.teltaria.zhanqiAndroid.Bean.Area;
import com.teltaria.zhanqiAndroid.CustomView.CodeEditLayout;
import com.teltaria.zhanqiAndroid.CustomView.SuperEditText;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.thirdparty.Geetest;

import app.core.AccountValidator;
import app.core.ApiUrls;
import app.core.AppLog;
import app.core.AppPrefs;
import app.core.StatusBarUtil;
import app.esport.api.EsportApiProvider;
import app.live.model.UrlSchemeHolder;
import app.login.social.LoginHelper;
import app.net.ApiDataMapper;
import app.net.ApiResponse;
import app.net.mapper.ApiSubscriber;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PhoneRegistryActivity extends BaseActivity implements
        CodeEditLayout.OnSendCodeClickListener {

    private CodeEditLayout phoneLayout;

    private SuperEditText passwordInput;
    private ToggleButton passwordSwitch;

    private CodeEditLayout nicknameLayout;

    private CodeEditLayout verifyCodeLayout;

    private TextView ruleText;
    private ImageView checkView;

    /**
     * Preferences store, written only by saveCredentials after a successful login with the new
     * account.
     */
    private AppPrefs userSession;
    private Geetest geetest;

    /**
     * Room id from the "roomId" extra, or 0 when absent. A nonzero value adds scope and detail
     * fields to the registration request.
     */
    private int roomId;
    /**
     * Stays -1 when the intent has no "from" extra. onExit uses it to choose which screen to
     * return to.
     */
    private int fromType = -1;


    // >= Lifecycle ****************************************************************************

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result is handled. The area is read from the "selectArea" serializable
        // extra and applied to the phone field's area code.
        if (resultCode == RESULT_OK) {
            Area a = (Area) data.getSerializableExtra("selectArea");
            if (phoneLayout != null) {
                phoneLayout.setAreaCode(a);
            }
        }
    }

    /**
     * System back goes through exit, so the captcha is cancelled and the navigation events are
     * posted just as on the other exit paths.
     */
    @Override public void onBackPressed() {
        exit();
    }

    @Override public void onClickSendCodeBtn(View view) {
        // The send button is reset first. Its countdown starts only after the server answers in
        // requestVerifyCode.
        verifyCodeLayout.resetSendCodeBtn();
        verifyAndSendCode();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.lv_G_pure_white));
        StatusBarUtil.setLightStatusBar(this, true);
        setContentView(R.layout.registry_phone_activity);

        roomId = getIntent().getIntExtra("roomId", 0);

        phoneLayout      = findViewById(R.id.registry_phone_phone);
        passwordInput    = findViewById(R.id.registry_phone_password);
        nicknameLayout   = findViewById(R.id.registry_phone_nickname);
        verifyCodeLayout = findViewById(R.id.registry_phone_verifycode);
        ruleText         = findViewById(R.id.registry_phone_rule);
        passwordSwitch   = findViewById(R.id.registry_password_switch);
        checkView        = findViewById(R.id.check_view);
        // The agreement box starts unselected, and each tap flips it. onSubmit refuses to send
        // anything while it is unselected.
        checkView.setSelected(false);
        checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkView.isSelected()) {
                    checkView.setSelected(false);
                } else {
                    checkView.setSelected(true);
                }
            }
        });
        verifyCodeLayout.setOnClickSendCodeBtnListener(this);

        userSession = AppPrefs.getInstance();
        // One captcha helper per screen. Both exit and onDestroy cancel it and set the field to
        // null.
        geetest = new Geetest(this);

        if(getIntent().hasExtra("from")){
            // The default 0 never applies here, because hasExtra was checked first.
            fromType =  getIntent().getIntExtra("from",0);
        }
        setupRuleText();
    }

    @Override public void onDestroy() {
        AppLog.verbose("手机注册页面消除极验证");
        // The null check is needed because exit may already have cancelled and cleared the helper
        // before destruction.
        if (geetest != null) {
            geetest.cancel();
            geetest = null;
        }

        super.onDestroy();
    }
    // <= Lifecycle ****************************************************************************


    private void registerAccount(final String account, final String password) {
        // Runs only after the server has accepted the registration: it logs in with the new
        // account and passes the result to onRegisterResult. The lambda captures account and
        // password so they can be saved on success.
        LoginHelper helper = new LoginHelper();
        helper.setListener((success, message) -> {

            onRegisterResult(account, password, success, message);
        });
        helper.loginByAccount(account, password);
    }

    private void logMessage(String msg) {
        Log.d(getClass().getName(), msg);
    }

    private void goToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        // exit finishes this screen, so it is removed from the back stack once the login screen
        // opens.
        exit();
    }

    private String getAreaCode3() {
        return phoneLayout.getAreaCode();
    }

    private String getCodeText() {
        String text = verifyCodeLayout.getEditText();
        // Returns an empty string instead of null, so the validators and request maps never
        // receive null.
        return text == null ? "" : text;
    }

    private String getNicknameText() {
        String text = nicknameLayout.getEditText();
        return text == null ? "" : text;
    }

    private String getPasswordText() {
        String text = passwordInput.getText().toString();
        return text == null ? "" : text;
    }

    private String getPhoneText() {
        String text = phoneLayout.getEditText();
        return text == null ? "" : text;
    }

    private void exit() {
        if (geetest != null) {
            geetest.cancel();
            geetest = null;
        }
        // Events are posted only when AppPrefs does not report closed: PrirotixEvent at once, and
        // UrlSchemeHolder 100 ms later on a Handler bound to the current thread. finish runs in
        // either case.
        if (!AppPrefs.getInstance().isClosed()) {
            new Handler().postDelayed(() -> org.greenrobot.eventbus.EventBus.getDefault().post(new UrlSchemeHolder()), 100);
            org.greenrobot.eventbus.EventBus.getDefault().post(new app.eventbus.index.model.PrirotixEvent());
        }
        finish();
    }

    private void onRegisterResult(final String account, final String password, boolean success, String message) {
        if (success) {
            // Credentials are saved before finishing. RESULT_OK tells the caller that registration
            // and login both succeeded.
            saveCredentials(account, password);
            setResult(RESULT_OK);
            exit();
        } else {
            // If the login after registration fails, the error is shown and the user is sent to
            // the login screen.
            showToast(message);
            goToLogin();
        }
    }

    private void requestVerifyCode() {
        String mobile = getPhoneText();
        logMessage("request verify code");
        String url = ApiUrls.sendCodePageUrl();
        // Copies the captcha validation values from geetest, then adds the phone and country code.
        // This depends on geetest still being set, which exit and onDestroy undo.
        Map<String, Object> params = new HashMap<>(geetest.getValidateParams());
        params.put("mobile", mobile);
        params.put("countryCode", getAreaCode3());
        // The request runs on the io scheduler and delivers results on the main thread.
        // bindToLifecycle ties it to this screen's lifecycle.
        EsportApiProvider.getApi()
                .postFormUrl(url, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<ApiResponse>() {
                    @Override
                    public void onNext(ApiResponse response) {
                        // The resend countdown starts only after a successful reply, and the
                        // server's message is shown either way it reads.
                        verifyCodeLayout.startCountdown();
                        showToast(response.message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(getErrorMessage(e));
                    }
                });
    }

    public void onExit(View v) {
        Intent intent = new Intent();
        // -1 means there was no "from" extra, so the screen only exits. 0 opens LoginActivity and
        // 1 opens PhoneLoginActivity before exiting.
        if(fromType == -1) {
            exit();
            return;
        }else if(fromType == 0){
            intent.setClass(this, LoginActivity.class);
        }else if(fromType == 1){
            intent.setClass(this, PhoneLoginActivity.class);
        }
        startActivity(intent);
        exit();
    }

    public void onLogin(View v) {
        goToLogin();
    }

    public void onPrivacy(View v) {
        // Also reached from the privacy link in the rule text. The title and URL travel as extras
        // to the web page screen.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", getString(R.string.setting_item_privacy));
        intent.putExtra("url", ApiUrls.privacyPageUrl());
        startActivity(intent);
    }

    public void onProtocol(View v) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", getString(R.string.setting_item_protocol));
        intent.putExtra("url", ApiUrls.agreementPageUrl());
        startActivity(intent);
    }

    public void onSubmit(View v) {
        logMessage("account registry");

        if (!checkInput())
        {
            logMessage("input error");
            return;
        }

        // The agreement box is checked after the field rules, so empty or invalid fields are
        // reported first.
        if(checkView.isSelected() == false)
        {
            showToast(getString(R.string.base_message_check_view));
            return;
        }

        // 保存一份密码, 注册成功就能用到
        final String password = getPasswordText();
        String url = ApiUrls.mobileRegisterPageUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile",     getPhoneText());
        params.put("countryCode", getAreaCode3());
        params.put("password",   getPasswordText());
        params.put("nickname",   getNicknameText());
        params.put("code",       getCodeText());
        params.put("channelID",  ZhanqiApplication.ChannelID);
        // Example: roomId 123 adds scope "1" and detail "123". With 0, neither field is sent.
        if(roomId != 0) {
            params.put("scope", "1");
            params.put("detail", String.valueOf(roomId));
        }
        // Same threading and lifecycle binding as requestVerifyCode. ApiDataMapper turns the
        // response into its JSONObject payload, which becomes onNext's data.
        EsportApiProvider.getApi()
                .postFormUrl(url, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ApiDataMapper<>(JSONObject.class))
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override public void onNext(JSONObject data) {
                        logMessage("registry success");
                        // The login uses the mobile number the server reports as bound, not the
                        // field text, together with the password captured before the request.
                        String account = data.optString("bindMobile");
                        registerAccount(account, password);
                    }

                    @Override public void onError(Throwable e) {
                        logMessage("registry fail:" + getErrorMessage(e));
                        showToast(getErrorMessage(e));
                    }
                });

    }

    public void onSwitchPassword(View v) {
        if (passwordSwitch.isChecked()) {
            // When the switch is on, the password is shown as plain text; when it is off, it is
            // masked again. Both keep the text class.
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    private void saveCredentials(String account, String password) {
        userSession.setString("user_account", account);
        userSession.setString("user_password", password);
    }

    private void setupRuleText() {
        // The two clickable ranges are fixed character offsets into this resource: 9 to 15 opens
        // the protocol page and 16 to the end opens the privacy page. The offsets must follow any
        // change to the resource text.
        String textRule = getResources().getString(R.string.registry_rule);

        SpannableStringBuilder span = new SpannableStringBuilder(textRule);
        // 点击《服务协议》
        span.setSpan(new ClickableSpan() {
                         @Override
                         public void onClick(View widget) {
                             onProtocol(widget);
                         }

                         @Override
                         public void updateDrawState(TextPaint ds) {
                             // Both link ranges are drawn underlined in the title colour.
                             ds.setColor(ContextCompat.getColor(PhoneRegistryActivity.this, R.color.lv_B_title_color));
                             ds.setUnderlineText(true);
                         }
                     }
                , 9, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 点击《隐私政策》
        span.setSpan(new ClickableSpan() {
                         @Override
                         public void onClick(View widget) {
                             onPrivacy(widget);
                         }

                         @Override
                         public void updateDrawState(TextPaint ds) {
                             ds.setColor(ContextCompat.getColor(PhoneRegistryActivity.this, R.color.lv_B_title_color));
                             ds.setUnderlineText(true);
                         }
                     }
                , 16, textRule.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ruleText.setText(span);
        // 设置span可点击
        ruleText.setMovementMethod(LinkMovementMethod.getInstance());

    }

    private boolean checkInput() {
        String phone    = getPhoneText();
        String password = getPasswordText();
        String nickname = getNicknameText();
        String code     = getCodeText();


        // Blank checks run first, in the order phone, nickname, password, code. The first failure
        // shows a single toast and returns false.
        if (AccountValidator.isBlank(phone)) {
            showToast(getString(R.string.base_message_phone_empty));
            return false;
        }

        if (AccountValidator.isBlank(nickname)) {
            showToast(getString(R.string.base_message_nickname_empty));
            return false;
        }

        if (AccountValidator.isBlank(password)) {
            showToast(getString(R.string.base_message_password_empty));
            return false;
        }

        if (AccountValidator.isBlank(code)) {
            showToast(getString(R.string.base_message_code_empty));
            return false;
        }

        // Format checks on nickname and password run only once every field is non-empty.
        if (!AccountValidator.isValidNickname(nickname)) {
            showToast(getString(R.string.base_message_nickname_error));
            return false;
        }

        if (!AccountValidator.isValidPassword(password)) {
            showToast(getString(R.string.base_message_password_error));
            return false;
        }

        if (!AccountValidator.isNotBlank(code)) {
            showToast(getString(R.string.base_message_code_error));
            return false;
        }

        return true;
    }

    private void verifyAndSendCode() {

        // Only the phone field must be filled before the captcha appears. The other fields are
        // checked later, on submit.
        if ( AccountValidator.isBlank(getPhoneText()) ) {
            showToast(getString(R.string.base_message_phone_empty));
            return;
        }

        // onStart, onError and onCancel do nothing, so a failed or dismissed captcha requests no
        // code.
        geetest.execute2(this, new Geetest.CaptchaCallback() {

            @Override
            public void onStart() {}

            @Override
            public void onError() {}

            @Override
            public void onCancel() {}

            @Override
            public void onSuccess(Map<String, String> params) {

                // requestVerifyCode takes the captcha values from geetest.getValidateParams rather
                // than from this map. runOnUiThread ensures the request starts, and its views
                // update, from the main thread whatever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        requestVerifyCode();
                    }
                });

            }

        });

    }

}
