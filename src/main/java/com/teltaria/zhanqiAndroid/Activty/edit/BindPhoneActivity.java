/*
 * Binds or rebinds a phone number, with its country code, to the signed-in account. Tapping
 * send-code first checks whether the number is already in use. If it is free, a code is sent. If
 * the check fails with code 505, a dialog names the current owner and lets the user send the code
 * anyway. Submitting posts the number, country code, code and stored uid, and then saves the phone
 * in AppPrefs. Afterwards jumpPageIndex chooses the next page: 1 opens the anchor entry, and
 * otherwise the password page may open. RxBinding streams keep the send-code and verify buttons
 * enabled only while the required fields hold text.
 */
package com.teltaria.zhanqiAndroid.Activty.edit;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.net.ApiException;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.Bean.Area;
import com.teltaria.zhanqiAndroid.CustomView.CodeEditLayout;
import com.teltaria.zhanqiAndroid.R;

import app.core.AnchorEntryRouter;
import app.core.ApiUrls;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.core.AppPrefs;
import app.esport.api.EsportApiProvider;
import app.net.ApiResponse;
import app.net.mapper.ApiSubscriber;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener,
        CodeEditLayout.OnSendCodeClickListener {

    /**
     * Error code from the existence check meaning the number already belongs to another account,
     * whose nickname is in the error body.
     */
    private final int conflictCode = 505;
    /**
     * These three fields are filled by ButterKnife.bind in onCreate and stay null before that
     * call.
     */
    @BindView(R.id.bind_phone_mobile_edit_layout)
    public CodeEditLayout phoneNumEditLayout; //手机号码输入框布局
    @BindView(R.id.bind_phone_code_edit_layout)
    public CodeEditLayout vCodeEditLayout; //验证码布局
    @BindView(R.id.bind_phone_verify)
    public Button bindPhoneVerify; //绑定
    /**
     * Chosen by the launcher through startWithPage; 1 sends the user to the anchor entry after a
     * successful bind, and any other value keeps the password flow.
     */
    private int jumpPageIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        // Binding must precede init, which subscribes to text changes on the bound layouts.
        ButterKnife.bind(this);
        init();
        // Read after init, which is safe because the value is only used in the submit success
        // callback.
        jumpPageIndex = getIntent().getIntExtra("jumpPageIndex", 0);
    }

    /**
     * Chains two requests: the existence check runs on the io scheduler, results arrive on the
     * main thread, and only a successful check sends the code.
     */
    @Override
    public void onClickSendCodeBtn(View view) {
        checkPhoneStatus(getPhoneText(), getAreaCodeText())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        // Number and area code are read again here, so a number edited while the
                        // check was running is the one that receives the code.
                        sendPhoneCode(getPhoneText(), getAreaCodeText());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // For a 505 the dialog takes over, and any other API error shows its
                        // message; other error types get only what super.onError does.
                        if (e instanceof ApiException) {
                            if (((ApiException) e).code == conflictCode) {
                                try {
                                    // The error body's data is parsed as JSON; if it lacks
                                    // nickname, the exception is printed and no dialog appears.
                                    JSONObject data = new JSONObject(((ApiException) e).getResponseBody().data);
                                    showUnbindDialog(data.getString("nickname"));
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            } else {
                                showActivityMessage(BindPhoneActivity.this, e.getMessage());
                            }
                        }
                        // Runs for every error, including 505, so the button is usable again when
                        // the user continues from the dialog.
                        if (vCodeEditLayout != null) {
                            vCodeEditLayout.resetSendCodeBtn();
                        }
                    }
                });
    }

    /*提交绑定*/
    private void submitPhoneBind() {
        // The verify button is already disabled unless both fields have text, so these checks only
        // repeat that rule when submit is reached.
        String phoneNum = getPhoneText();
        String code = getVCodeText();

        if (TextUtils.isEmpty(phoneNum)) {
            showResToast(R.string.base_message_phone_empty); //手机号码不能为空
            return;
        }

        if (TextUtils.isEmpty(code)) {
            showResToast(R.string.base_message_code_empty); //验证码不能为空
            return;
        }

        String url = ApiUrls.changeBindMobilePageUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phoneNum);
        // The country code comes from the phone layout's area picker, which onActivityResult
        // updates.
        params.put("countryCode", getAreaCodeText());
        params.put("code", code);
        // The uid comes from AppPrefs under "user_uid" and is sent with the bind request.
        params.put("uid", AppPrefs.getInstance().getString("user_uid"));


        HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {

            @Override
            public void onFail(int errorCode, String msg) {
                showActivityMessage(BindPhoneActivity.this, msg);
                if (vCodeEditLayout != null) {
                    vCodeEditLayout.resetSendCodeBtn();
                }
            }

            @Override
            public void onNetError(int errorCode) {
                super.onNetError(errorCode);
                if (vCodeEditLayout != null) {
                    vCodeEditLayout.resetSendCodeBtn();
                }
            }

            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                showActivityMessage(BindPhoneActivity.this, msg);
                String phoneNum = data.optString("mobile", "");
                AppPrefs.getInstance().setUserPhone(phoneNum);
                // With jumpPageIndex 1 the anchor entry opens and the password check is skipped;
                // with 0, a missing saved password plus a checkKey in the reply opens the password
                // page.
                if (getJumpPageIndex(BindPhoneActivity.this) == 1) {
                    AnchorEntryRouter.openAnchorEntry(BindPhoneActivity.this);
                } else {
                    if (TextUtils.isEmpty(AppPrefs.getInstance().getPassword()) && data.has("checkKey")) {
                        String key = data.optString("checkKey", "");
                        forwardToModifyPassword(BindPhoneActivity.this, key);
                    }
                }
                // Finishes after any navigation has started, so this page is not left on the back
                // stack.
                finish();
            }
        });
    }

    /**
     * 跳转页面索引
     */
    static public int getJumpPageIndex(BindPhoneActivity activity) {
        // This and the static methods below take the activity explicitly and forward to instance
        // state or private methods for the anonymous callbacks and dialog listeners.
        return activity.jumpPageIndex;
    }

    /**
     * 跳转密码重置
     */
    static public void forwardToModifyPassword(BindPhoneActivity activity, String key) {
        activity.openModifyPassword(key);
    }

    /**
     * 显示提示信息
     */
    static public void showActivityMessage(BindPhoneActivity activity, String msg) {
        activity.showMessage(msg);
    }

    static public void showUnbindDialogFor(BindPhoneActivity activity, String nickName) {
        activity.showUnbindDialog(nickName);
    }

    static public String getPhoneTextOf(BindPhoneActivity activity) {
        return activity.getPhoneText();
    }

    static public String getAreaCodeTextOf(BindPhoneActivity activity) {
        return activity.getAreaCodeText();
    }

    static public void sendPhoneCodeFor(BindPhoneActivity activity, String phoneNum, String countryCode) {
        activity.sendPhoneCode(phoneNum, countryCode);
    }

    /**
     * Returns the API observable without subscribing, so no request is made until
     * onClickSendCodeBtn subscribes.
     */
    private Observable<JSONObject> checkPhoneStatus(String phoneNum, String countryCode) {
        return EsportApiProvider.getApi().checkMobileExists(phoneNum, countryCode);
    }

    /**
     * Opens the page with jumpPageIndex 0, the password flow after binding.
     */
    public static  void start(Context context) {
        startWithPage(context, 0);
    }

    public static void startWithPage(Context context, int jumpPageIndex) {
        Intent intent = new Intent();
        intent.setClass(context, BindPhoneActivity.class);
        intent.putExtra("jumpPageIndex", jumpPageIndex);
        // Starts the activity from the given context, so a caller outside an activity must supply
        // a context that can start activities.
        context.startActivity(intent);
    }

    private void openModifyPassword(String key) {
        Intent intent = new Intent();
        intent.setClass(this, ModifyNewPasswordActivity.class);
        intent.putExtra("key", key);
        startActivity(intent);
    }


    /**
     * Area code held by the phone layout, not by a separate field.
     */
    private String getAreaCodeText() {
        return phoneNumEditLayout.getAreaCode();
    }

    private String getVCodeText() {
        return vCodeEditLayout.getEditText();
    }

    private String getPhoneText() {
        return phoneNumEditLayout.getEditText();
    }

    private boolean hasCodeText(CharSequence charSequence) {
        return !TextUtils.isEmpty(charSequence);
    }

    private boolean hasPhoneText(CharSequence charSequence) {
        return !TextUtils.isEmpty(charSequence);
    }

    /**
     * Feeds the verify button: for example, phone "138" with an empty code gives false, and both
     * non-empty gives true.
     */
    private Boolean bothFieldsFilled(CharSequence charSequence, CharSequence s1) throws Exception {
        return hasPhoneText(charSequence) && hasCodeText(s1);
    }

    /**
     * Enables send-code whenever the phone text is non-empty, whatever the code field holds.
     */
    private void updateSendCodeButton(CharSequence charSequence) throws Exception {
        if (hasPhoneText(charSequence)) {
            vCodeEditLayout.getSendCodeBtn().setEnabled(true);
        } else {
            vCodeEditLayout.getSendCodeBtn().setEnabled(false);
        }
    }

    /**
     * Sends the code on the io scheduler and delivers the outcome on the main thread; success
     * shows the server message, and failure shows the error text and resets the send-code button.
     */
    private void sendPhoneCode(String phoneNum, String countryCode) {
        EsportApiProvider.getApi().sendMobileCode(phoneNum, countryCode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<ApiResponse>() {
                    @Override
                    public void onNext(ApiResponse response) {
                        super.onNext(response);
                        showActivityMessage(BindPhoneActivity.this, response.message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showActivityMessage(BindPhoneActivity.this, e.getMessage());
                        if (vCodeEditLayout != null) {
                            vCodeEditLayout.resetSendCodeBtn();
                        }
                    }
                });
    }

    private void showResToast(int id) {
        Toast.makeText(this, id, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the existing account's nickname; "继续绑定" sends the code for the number and area code
     * read at click time, and cancel only closes the dialog.
     */
    private void showUnbindDialog(String nickName) {
        new AlertDialog.Builder(this)
                .setMessage(String.format("该手机号码已绑定云帆账号%s,若继续操作,将解除与原账号的绑定", nickName))
                .setPositiveButton("继续绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendPhoneCodeFor(BindPhoneActivity.this, getPhoneTextOf(BindPhoneActivity.this), getAreaCodeTextOf(BindPhoneActivity.this));
                        dialog.cancel();
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).show();
    }

    private void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * RxTextView.textChanges emits the current text as soon as it is subscribed, so both buttons
     * get a correct initial state before any typing.
     */
    public void init() {
        vCodeEditLayout.setOnClickSendCodeBtnListener(this);
        Observable<CharSequence> phoneTextObservable = RxTextView.textChanges(phoneNumEditLayout.getEditTextView());
        Observable<CharSequence> codeTextObservable = RxTextView.textChanges(vCodeEditLayout.getEditTextView());

        // combineLatest re-evaluates on every change to either field and passes the result
        // straight to the verify button's enabled state.
        Observable.combineLatest(phoneTextObservable, codeTextObservable, (charSequence, s1) -> bothFieldsFilled(charSequence, s1))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        bindPhoneVerify.setEnabled(aBoolean);
                    }
                });

        // A second subscription to the phone stream drives only the send-code button.
        phoneTextObservable.subscribe(charSequence -> {
            updateSendCodeButton(charSequence);
        });
    }

    /**
     * Any result other than RESULT_OK returns early; otherwise the chosen Area is read from
     * "selectArea" and passed to the phone layout before super runs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        Area area = (Area) data.getSerializableExtra("selectArea");
        if (null != phoneNumEditLayout) {
            phoneNumEditLayout.setAreaCode(area);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Wired through the binding class's debounced listeners; back finishes the activity and verify
     * submits.
     */
    @OnClick({R.id.bind_phone_verify, R.id.bind_phone_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bind_phone_back:
                finish();
                break;
            case R.id.bind_phone_verify:
                submitPhoneBind();
                break;
            default:
                break;
        }
    }
}
