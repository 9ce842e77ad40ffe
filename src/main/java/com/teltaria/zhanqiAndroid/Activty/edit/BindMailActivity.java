/*
 * Binds an email address to the signed-in account in two steps, both sent to the same endpoint.
 * The send-code button in the code field calls sendMailCode, which posts only the address. The
 * verify button calls submitMailBind, which posts the address and the typed code; on success it
 * saves the returned email in AppPrefs and may open the password page before closing. Every failed
 * or unreachable request resets the send-code button. The anonymous response handlers reach
 * private members only through the static helpers, which take the activity as an argument.
 */
package com.teltaria.zhanqiAndroid.Activty.edit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

public class BindMailActivity extends BaseActivity implements View.OnClickListener,
        CodeEditLayout.OnSendCodeClickListener {


    /**
     * Holds the email address; submitMailBind and sendMailCode both read it.
     */
    private CodeEditLayout mailEditLayout;
    /**
     * Holds the typed code and owns the send-code button that every failure handler resets.
     */
    private CodeEditLayout codeEditLayout;
    private ImageView backButton;
    private Button verifyButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mail);
        mailEditLayout = (CodeEditLayout) findViewById(R.id.bind_mail_edit_layout);
        codeEditLayout = (CodeEditLayout) findViewById(R.id.bind_mail_code_edit_layout);
        backButton = (ImageView) findViewById(R.id.bind_mail_back);
        verifyButton = (Button) findViewById(R.id.bind_mail_verify);
        // init runs after the lookups because it registers listeners on those views; calling it
        // earlier would dereference null fields.
        init();
    }

    /**
     * Reached because init registers this activity on codeEditLayout.
     */
    @Override
    public void onClickSendCodeBtn(View view) {
        sendMailCode();
    }

    /**
     * Checks that the address is present and then the code, so an empty address shows only the
     * address toast even when both are empty.
     */
    private void submitMailBind() {
        String mail = getMailText();
        if (TextUtils.isEmpty(mail)) {
            showResToast(R.string.base_message_mail_empty); //邮箱不能为空
            return;
        }

        String code = getCodeText();
        if (TextUtils.isEmpty(code)) {
            showResToast(R.string.base_message_code_empty); //验证码不能为空
            return;
        }

        String url = ApiUrls.bindEmailPageUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("email", mail);
        params.put("code", code);

        // The handler runs once the request completes; the activity finishes only on success, so
        // the user can retry after a failure.
        HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onFail(int errorCode, String msg) {
                showActivityMessage(BindMailActivity.this, msg);
                // Resetting the button lets the user request a fresh code; the null check covers a
                // layout that is no longer set.
                if (getCodeEditLayout(BindMailActivity.this) != null) {
                    getCodeEditLayout(BindMailActivity.this).resetSendCodeBtn();
                }
            }

            @Override
            public void onNetError(int errorCode) {
                super.onNetError(errorCode);
                if (getCodeEditLayout(BindMailActivity.this) != null) {
                    getCodeEditLayout(BindMailActivity.this).resetSendCodeBtn();
                }
            }

            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                showActivityMessage(BindMailActivity.this, msg);

                String email = data.optString("email", "");
                AppPrefs.getInstance().setUserEmail(email);
                // The password page opens only when no password is saved locally and the response
                // has checkKey; for example, a saved password or a reply without checkKey skips
                // it.
                if (TextUtils.isEmpty(AppPrefs.getInstance().getPassword()) && data.has("checkKey")) {
                    String key = data.optString("checkKey", "");
                    forwardToModifyPassword(BindMailActivity.this, key);
                }
                // Runs on every success, after any password page has been started, so back
                // navigation from that page does not return here.
                finish();

            }
        });
    }

    /**
     * On success only the message is shown and the send-code button is left as it is; only
     * failures reset it.
     */
    private void sendMailCode() {
        String mail = getMailText();

        if (TextUtils.isEmpty(mail)) {
            showResToast(R.string.base_message_mail_empty); //邮箱不能为空
            return;
        }

        String url = ApiUrls.bindEmailPageUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("email", mail);

        HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onFail(int errorCode, String msg) {
                showActivityMessage(BindMailActivity.this, msg);
                if (getCodeEditLayout(BindMailActivity.this) != null) {
                    getCodeEditLayout(BindMailActivity.this).resetSendCodeBtn();
                }
            }

            @Override
            public void onNetError(int errorCode) {
                super.onNetError(errorCode);
                if (getCodeEditLayout(BindMailActivity.this) != null) {
                    getCodeEditLayout(BindMailActivity.this).resetSendCodeBtn();
                }
            }

            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                showActivityMessage(BindMailActivity.this, msg);
            }
        });
    }

    private String getCodeText() {
        return codeEditLayout.getEditText();
    }

    private String getMailText() {
        return mailEditLayout.getEditText();
    }

    private void showResToast(int id) {
        Toast.makeText(this, id, Toast.LENGTH_SHORT).show();
    }

    private void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void init() {
        codeEditLayout.setOnClickSendCodeBtnListener(this);
        verifyButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * Any result other than RESULT_OK returns before super is called.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives clicks from the back and verify buttons registered in init; other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bind_mail_back:
                finish();
                break;
            case R.id.bind_mail_verify:
                submitMailBind();
                break;
            default:
                break;
        }
    }

    /**
     * 显示提示信息
     */
    public static void showActivityMessage(BindMailActivity activity, String msg) {
        activity.showMessage(msg);
    }

    /**
     * 获取验证码布局
     */
    public static CodeEditLayout getCodeEditLayout(BindMailActivity activity) {
        return activity.codeEditLayout;
    }

    public static void forwardToModifyPassword(BindMailActivity activity, String key){
        activity.openModifyPassword(key);
    }

    /**
     * Hands checkKey to the password page under the "key" extra.
     */
    private void openModifyPassword(String key){
        Intent intent=new Intent();
        intent.setClass(this,ModifyNewPasswordActivity.class);
        intent.putExtra("key",key);
        startActivity(intent);
    }

}
