/*
 * Signs a user in with a phone number and an SMS code. Tapping the send-code button starts a
 * countdown and a Geetest captcha; after it succeeds, requestSmsCode sends the captcha's validate
 * parameters, the phone and the area code to request a code. onSubmit then posts the account, the
 * code and the device identifiers to the login URL, and the response either stores the user data
 * or leads to a dialog, a toast or AccountSettingActivity. exit is the shared way out: it cancels
 * the captcha, posts two EventBus events after a short delay if the stored token is still valid,
 * and finishes.
 */
package com.teltaria.zhanqiAndroid.Activty.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.Activty.TeenagerModeActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Bean.Area;
import com.teltaria.zhanqiAndroid.CustomView.CodeEditLayout;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.thirdparty.Geetest;

import app.core.AccountValidator;
import app.core.ApiUrls;
import app.core.AppLog;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.core.AppPrefs;
import app.live.model.UrlSchemeHolder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SMSLoginActivity extends BaseActivity implements View.OnClickListener, CodeEditLayout.OnSendCodeClickListener {

    private static final String LOG_TAG = "LOGIN_SMS";

    /**
     * Holds both the phone number and the area code; codeLayout holds the SMS code and the send
     * button with its countdown.
     */
    private CodeEditLayout areaLayout;
    private CodeEditLayout codeLayout;
    private Geetest geetest;
    /**
     * Room id from the launching intent. It is 0 when absent, and any other value adds scope and
     * detail to the login form.
     */
    private int roomId;

    /**
     * Class name of the screen that opened this one; it stays empty unless FromName was passed,
     * and it decides where back navigation goes.
     */
    private String fromName = "";

    private ImageView checkView;
    private TextView ruleText;


    /**
     * A blank phone stops here with a toast before any captcha runs; only a successful captcha
     * leads on to requestSmsCode.
     */
    private void sendCodeWithGeetest() {
        if (AccountValidator.isBlank(getPhone())) {
            showToastResId(R.string.base_message_phone_empty);
            return;
        }
        geetest.execute2(this, new Geetest.CaptchaCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Map<String, String> resultParams) {
                // requestSmsCode updates views from its response handler, so it is posted to the
                // UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        requestSmsCode();
                    }
                });
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError() {

            }
        });
    }

    private String getAreaCode() {
        return areaLayout.getAreaCode();
    }

    /**
     * Null from the layout becomes an empty string, so callers can check and send it without a
     * null test; getPhone does the same.
     */
    private String getCode() {
        String code = codeLayout.getEditText();
        if (code == null) {
            code = "";
        }
        return code;
    }

    private String getPhone() {
        String account = areaLayout.getEditText();
        if (account == null) {
            account = "";
        }
        return account;
    }

    /**
     * Starts from a copy of the captcha's validate parameters, then adds mobile, countryCode and
     * type. The area code is sent exactly as the layout returns it, without the formatting
     * onSubmit applies.
     */
    private void requestSmsCode() {
        String url = ApiUrls.sendCodePageUrl();
        Map<String, Object> params = new HashMap<>(geetest.getValidateParams());
        params.put("mobile", getPhone());
        params.put("countryCode", getAreaCode());
        params.put("type", "1"); // 1 表示手机登录


        HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onFail(int code, String tips) {
                super.onFail(code, tips);
                showMessage(tips);
            }

            @Override
            public boolean onSuccess(Object data, String tips) {
                // On success the send button is reset and the server tip is shown; on failure only
                // the tip is shown.
                codeLayout.resetSendCodeBtn();
                showMessage(tips);
                return true;
            }
        });
    }

    private void showToastResId(int resID) {
        Toast.makeText(this, resID, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same link layout as the phone login screen: offsets 9 to 15 for the protocol and 16 to the
     * end for privacy, so registry_rule must be at least 16 characters long.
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
                ds.setColor(androidx.core.content.ContextCompat.getColor(SMSLoginActivity.this,R.color.lv_B_title_color));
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
                ds.setColor(androidx.core.content.ContextCompat.getColor(SMSLoginActivity.this,R.color.lv_B_title_color));
                ds.setUnderlineText(true);
            }
        };
        builderProtocol.setSpan(spanPrivacy, 16, rule.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ruleText.setText(builderProtocol);
        ruleText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shared exit for every way off this screen. The two events are posted 100 ms later through a
     * Handler on the current thread, after finish has been called. They are posted only when the
     * saved token is not marked invalid.
     */
    private void exit() {
        if (geetest != null) {
            geetest.cancel();
            geetest = null;
        }
        if (!AppPrefs.getInstance().isUserTokenInvalid()) {
            new Handler().postDelayed(() -> {
                org.greenrobot.eventbus.EventBus.getDefault().post(new UrlSchemeHolder());
                org.greenrobot.eventbus.EventBus.getDefault().post(new app.eventbus.index.model.PrirotixEvent());
            }, 100);
        }

        finish();
    }

    private void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Any request code is accepted here; only resultCode is checked before selectArea is read.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Area selectArea = (Area) data.getSerializableExtra("selectArea");
            if (areaLayout != null) {
                areaLayout.setAreaCode(selectArea);
            }
        }
    }

    /**
     * Returns to LoginActivity or PhoneLoginActivity when fromName names one of them; for any
     * other origin, including the empty default, it only exits.
     */
    public void onBack(View view) {
        Log.i(LOG_TAG, "back");
        Intent intent = new Intent();
        if (fromName.equals(LoginActivity.class.getName())) {
            intent.setClass(SMSLoginActivity.this, LoginActivity.class);
        } else if (fromName.equals(PhoneLoginActivity.class.getName())) {
            intent.setClass(SMSLoginActivity.this, PhoneLoginActivity.class);
        } else {
            exit();
            return;
        }
        startActivity(intent);
        exit();
    }

    /**
     * Same routing as onBack, so the system back key and the on-screen back button behave alike.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        if (fromName.equals(LoginActivity.class.getName())) {
            intent.setClass(SMSLoginActivity.this, LoginActivity.class);
        } else if (fromName.equals(PhoneLoginActivity.class.getName())) {
            intent.setClass(SMSLoginActivity.this, PhoneLoginActivity.class);
        } else {
            exit();
            return;
        }
        startActivity(intent);
        exit();
    }

    @Override
    public void onClickSendCodeBtn(View view) {
        // The countdown is started first, before the phone is checked or the captcha is shown.
        codeLayout.startCountdown();
        sendCodeWithGeetest();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_sms_activity);

        roomId = getIntent().getIntExtra("roomId", 0);
        areaLayout = (CodeEditLayout) findViewById(R.id.zq_sms_login_account);
        codeLayout = (CodeEditLayout) findViewById(R.id.zq_sms_login_code);
        codeLayout.setOnClickSendCodeBtnListener(this);

        geetest = new Geetest(this);

        String account = AppPrefs.getInstance().getString("user_phone");
        areaLayout.setEditText(account);

        // FromName is read only when present, so fromName otherwise keeps its empty default.
        if (getIntent().hasExtra("FromName")) {
            fromName = getIntent().getStringExtra("FromName");
        }

        checkView = (ImageView) findViewById(R.id.check_view);
        // Starts unselected, so consent must be given each time this screen is created.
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
        setupAgreementText();
    }

    @Override
    public void onDestroy() {
        AppLog.verbose("登录页面消除极验证");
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

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onSubmit(View view) {

        if (!checkView.isSelected()) {
            showToast(getString(R.string.base_message_check_view));
            return;
        }

        String account = null;
        // A missing, empty or "+86" area code sends the bare phone. Any other code has its plus
        // signs removed and is joined to the phone with a hyphen, so "+852" and "12345678" give
        // "852-12345678".
        if (getAreaCode() == null || getAreaCode().equals("+86") || getAreaCode().equals("")) {
            account = getPhone();
        } else {
            account = getAreaCode().replaceAll("[+]", "") + "-" + getPhone();
        }

        String code = getCode();
        // The blank checks run on the formatted account and the code, in that order, and stop at
        // the first failure.
        if (AccountValidator.isBlank(account)) {
            showToastResId(R.string.base_message_phone_empty);
            return;
        }
        if (AccountValidator.isBlank(code)) {
            showToastResId(R.string.base_message_code_empty);
            return;
        }

        // Final copy for the failure handler, which passes it on to AccountSettingActivity.
        final String phone = account;

        String url = ApiUrls.loginPageUrl();
        Map<String, Object> params = new HashMap<>();

        params.put("account", account);
        params.put("code", code);
        params.put("type", "1");    // 1 表示手机登录
        params.put("UDID", ZhanqiApplication.IMEI);
        params.put("ZQUDID", ZhanqiApplication.ZHANQIUUID);
        // Only a nonzero room id adds the scope and detail entries.
        if (roomId != 0) {
            params.put("scope", "1");
            params.put("detail", String.valueOf(roomId));
        }
        HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onFail(int code, String tips) {
                super.onFail(code, tips);
                // Code 102 gets a dialog with a single dismiss button. Every other code shows a
                // toast, and 11002 also opens AccountSettingActivity with the phone, the code and
                // the area code, then leaves this screen.
                if (code == 102) {
                    new ZhanqiAlertDialog.Builder(SMSLoginActivity.this)
                            .setTitle(tips)
                            .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .create().show();
                } else {
                    showMessage(tips);
                    if (code == 11002) {
                        Intent intent = new Intent(SMSLoginActivity.this, AccountSettingActivity.class);
                        intent.putExtra("phone", phone);
                        // getCode and getAreaCode are read again when the failure arrives, so they
                        // reflect the fields at that moment.
                        intent.putExtra("code", getCode());
                        intent.putExtra("AreaCode", getAreaCode());
                        startActivity(intent);
                        exit();
                    }
                }
            }

            @Override
            public void onSuccess(JSONObject data, String tips) throws JSONException {
                showMessage(tips);
                AppPrefs.getInstance().saveUserData(data);
                // Stores the fixed string "password" under user_password; no password is entered
                // on this screen.
                AppPrefs.getInstance().setString("user_password", "password");

                // 成功登录
                if (AppPrefs.getInstance().getCustodyState() == 1) {
                    // 并返回青少年模式状态
                    TeenagerModeActivity.launch(SMSLoginActivity.this);
                }
                // RESULT_OK is set before exit, so the caller sees a successful login.
                setResult(RESULT_OK);
                exit();
            }
        });
    }
}
