/*
 * Runs a keypad-style screen for a four-digit custody password that can be set, confirmed,
 * verified, changed or reset, with the integer mode from the "type" extra choosing the step. Typed
 * digits go into one EditText whose watcher keeps inputPassword current and copies each character
 * into four display boxes. Submitting, from the keyboard action or the confirm image, calls
 * submitCurrentStep, which either moves mode to the next step and clears the input or ends the
 * screen with a result. When the user token is invalid the password and failure record stay in
 * AppPrefs; otherwise the step is posted to a server endpoint first. The activity listens on
 * EventBus between onCreate and onDestroy, and a CustodyCheckEvent closes it as cancelled.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.zhanqiAndroid.R;
import com.google.gson.JsonArray;

import app.core.AppPrefs;
import app.core.ApiUrls;
import app.esport.api.EsportApiProvider;
import app.eventbus.index.model.CustodyCheckEvent;
import app.net.ApiDataMapper;
import app.net.mapper.ApiSubscriber;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CustodyPasswordActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView, passwordTipView;// 标题，提示文字
    private TextView passwordOne, passwordTwo, passwordThree, passwordFour; // 密码
    private ImageView sureImage; // 确定
    private EditText inputEdit; // 输入框
    private TextView setPasswordTipView, modifyPasswordView, forgetPasswordView;// 设置密码提示
    private LinearLayout resetPasswordLayout;//  重置密码提示框

    /**
     * Step selector read from the "type" extra (default 1); updateViewsForMode and
     * submitCurrentStep both switch on it, and values outside 1 to 8 change neither the views nor
     * the state.
     */
    private int mode;
    /**
     * inputPassword follows the EditText on every edit and is null only until the first edit,
     * becoming "" once the field is cleared; originalPassword holds the digits entered on the step
     * before, captured in resetInputState so confirmation steps can compare against them.
     */
    private String inputPassword = null, originalPassword;// 输入原始的密码
    /**
     * Reset verification value from the "code" extra, sent with the new password in mode 8; it is
     * null when the extra is missing.
     */
    private String code = ""; // 孩子模式验证码
    private static int counter = 1;

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Each edit redraws only the box for the newest position and blanks the boxes after it.
        // For example, going from "7" to "73" gives length 2, so passwordTwo shows
        // "73".substring(1, 2) = "3" and boxes three and four are cleared; deleting back to "7"
        // takes case 1, which rewrites box one and blanks the rest.
        @Override
        public void afterTextChanged(Editable editable) {

            int length = editable.length();
            String input = editable.toString();
            // Stored before the switch so the submit checks always see the full text, whatever its
            // length.
            inputPassword = input;
            switch (length) {
                case 1:
                    passwordOne.setText(input);
                    passwordTwo.setText("");
                    passwordThree.setText("");
                    passwordFour.setText("");
                    break;
                case 2:
                    passwordTwo.setText(sliceInput(input, 1, 2));
                    passwordThree.setText("");
                    passwordFour.setText("");
                    break;
                case 3:
                    passwordThree.setText(sliceInput(input, 2, 3));
                    passwordFour.setText("");
                    break;
                case 4:
                    passwordFour.setText(sliceInput(input, 3, 4));
                    break;
                // Length 0 lands here, when the last digit is deleted or resetInputState clears
                // the field; boxes two to four were already blanked when the text passed through
                // length 1, or by resetInputState.
                default:
                    passwordOne.setText("");
                    break;
            }
        }
    };

    /**
     * Sets the title, prompt and helper visibility for the current mode, and opens the keyboard
     * for every mode from 1 to 8. Only the verify step (3) and the old-password step (4) show the
     * reset layout. Mode 4 also hides the modify link, so the user cannot restart the step they
     * are already on.
     */
    private void updateViewsForMode() {
        switch (mode) {
            case 1: // 设置密码
                titleView.setText(R.string.custody_setting_password_title);
                passwordTipView.setText(R.string.custody_setting_password_title);
                showKeyboard(inputEdit);
                setPasswordTipView.setVisibility(View.VISIBLE);
                resetPasswordLayout.setVisibility(View.GONE);
                break;
            case 2: // 确认密码
                titleView.setText(R.string.custody_setting_password_title);
                passwordTipView.setText(R.string.custody_sure_password_tip);
                showKeyboard(inputEdit);
                setPasswordTipView.setVisibility(View.VISIBLE);
                resetPasswordLayout.setVisibility(View.GONE);
                break;
            case 3: // 验证密码
                titleView.setText(R.string.check_password_title);
                passwordTipView.setText(R.string.custody_password_tip);
                showKeyboard(inputEdit);
                setPasswordTipView.setVisibility(View.GONE);
                resetPasswordLayout.setVisibility(View.VISIBLE);
                break;
            case 4: // 修改密码，输入原密码
                titleView.setText(R.string.modify_password_title);
                passwordTipView.setText(R.string.original_password_tip);
                showKeyboard(inputEdit);
                setPasswordTipView.setVisibility(View.GONE);
                modifyPasswordView.setVisibility(View.GONE);
                resetPasswordLayout.setVisibility(View.VISIBLE);
                break;
            case 5: // 设置新密码
                titleView.setText(R.string.modify_password_title);
                passwordTipView.setText(R.string.custody_setting_password_title);
                showKeyboard(inputEdit);
                setPasswordTipView.setVisibility(View.GONE);
                resetPasswordLayout.setVisibility(View.GONE);
                break;
            case 6: // 确认新密码
                titleView.setText(R.string.modify_password_title);
                passwordTipView.setText(R.string.custody_sure_password_tip);
                showKeyboard(inputEdit);
                setPasswordTipView.setVisibility(View.GONE);
                resetPasswordLayout.setVisibility(View.GONE);
                break;
            case 7:  // 设置新密码
                titleView.setText(R.string.reset_password_title);
                passwordTipView.setText(R.string.new_password_tip);
                showKeyboard(inputEdit);
                setPasswordTipView.setVisibility(View.GONE);
                resetPasswordLayout.setVisibility(View.GONE);
                break;
            case 8: // 确认新密码
                titleView.setText(R.string.reset_password_title);
                passwordTipView.setText(R.string.custody_sure_password_tip);
                showKeyboard(inputEdit);
                setPasswordTipView.setVisibility(View.GONE);
                resetPasswordLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Positive action of the forgotten-password dialog: opens ParentsCheckActivity and then
     * dismisses the dialog; this screen stays open underneath.
     */
    private void openParentsCheck(DialogInterface dialog, int which) {
        Intent ParentCheckActivity = new Intent(CustodyPasswordActivity.this, ParentsCheckActivity.class);
        startActivity(ParentCheckActivity);
        dialog.dismiss();
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.custody_password_layout);
        // Registered here and unregistered in onDestroy, so onEventCheck can fire only while the
        // activity exists.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it finishes the activity; any CustodyCheckEvent closes
     * the screen as cancelled, whatever step it is on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCheck(CustodyCheckEvent event) {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Reads the extras before any view work because updateViewsForMode, called last, needs mode,
     * and every view it touches has to be bound by then.
     */
    private void initView() {
        mode = getIntent().getIntExtra("type", 1);
        code = getIntent().getStringExtra("code");
        titleView = (TextView) findViewById(R.id.title);
        passwordTipView = (TextView) findViewById(R.id.password_tip);
        inputEdit = (EditText) findViewById(R.id.input_edit);
        setPasswordTipView = (TextView) findViewById(R.id.set_password_tip);
        resetPasswordLayout = (LinearLayout) findViewById(R.id.reset_password_layout);
        modifyPasswordView = (TextView) findViewById(R.id.modify_password);
        modifyPasswordView.setOnClickListener(this);
        forgetPasswordView = (TextView) findViewById(R.id.forget_password);
        forgetPasswordView.setOnClickListener(this);
        inputEdit.addTextChangedListener(textWatcher);
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Keyboard submit uses the same four-digit check as the confirm image, so both
                // paths reach submitCurrentStep only with at least four characters.
                if (inputPassword == null || inputPassword.length() < 4) {
                    showToast("请输入4位数的密码");
                    return false;
                }
                submitCurrentStep();
                return false;
            }
        });
        // Each digit box reopens the keyboard when tapped, since the boxes only display text and
        // input goes through inputEdit.
        passwordOne = (TextView) findViewById(R.id.passwordText_one);
        passwordOne.setOnClickListener(this);
        passwordTwo = (TextView) findViewById(R.id.passwordText_two);
        passwordTwo.setOnClickListener(this);
        passwordThree = (TextView) findViewById(R.id.passwordText_three);
        passwordThree.setOnClickListener(this);
        passwordFour = (TextView) findViewById(R.id.passwordText_four);
        passwordFour.setOnClickListener(this);
        sureImage = (ImageView) findViewById(R.id.sure_password_img);
        sureImage.setOnClickListener(this);

        updateViewsForMode();
    }

    /**
     * Focuses the field and asks for the soft keyboard at once, then asks again 500 ms later from
     * the Timer's own thread. The timer cancels itself after its single run, so each call leaves
     * no repeating task. Static, so it uses the field's own context rather than the activity.
     */
    public static void showKeyboard(final EditText view) {
        view.setFocusableInTouchMode(true);
        view.setFocusable(true);
        view.setClickable(true);
        view.requestFocus();
        final InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ((InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
                timer.cancel();
            }
        }, 500);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.passwordText_one:
            case R.id.passwordText_two:
            case R.id.passwordText_three:
            case R.id.passwordText_four:
                showKeyboard(inputEdit);
                break;
            case R.id.sure_password_img:
                if (inputPassword == null || inputPassword.length() < 4) {
                    showToast("请输入4位数的密码");
                    return;
                }
                submitCurrentStep();
                break;
            // Switches to the change-password flow at its first step (4). Tapping it while already
            // in mode 4 is ignored, so the typed input is not wiped.
            case R.id.modify_password:
                if (mode == 4)
                    return;
                mode = 4;
                // Also copies any digits typed so far into originalPassword, but mode 4 does not
                // read that value.
                resetInputState();
                break;
            case R.id.forget_password:
                // With an invalid user token there is no account to appeal through, so a toast
                // (uninstall and reinstall) replaces the appeal dialog.
                if (AppPrefs.getInstance().isUserTokenInvalid()) {
                    showToast("游客模式请卸载重新安装");
                    break;
                }
                new ZhanqiAlertDialog.Builder(this)
                        .setMessage("可通过实名认证进行密码申诉，确认\n继续申诉吗？")
                        .setPositiveButton("确认", (dialog, which) -> openParentsCheck(dialog, which))
                        .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                        .setCanceledOnTouchOutside(true)
                        .create()
                        .show();
                break;
        }
    }

    /**
     * Shared by modes 2 and 3: status is the reverse of the stored custody state (state 1 sends 0,
     * anything else sends 1), and the password is the current input.
     */
    private Map<String, Object> buildRequestParams() {
        Map<String, Object> requestParams = new HashMap<>();
        if (AppPrefs.getInstance().getCustodyState() == 1) {
            requestParams.put("status", 0);
        } else {
            requestParams.put("status", 1);
        }
        requestParams.put("password", inputPassword);
        return requestParams;
    }

    /**
     * The order matters: originalPassword must be copied before inputEdit is cleared, because
     * clearing fires the watcher, which sets inputPassword to "". updateViewsForMode runs first so
     * the new step's prompt appears with empty boxes.
     */
    private void resetInputState() {
        updateViewsForMode();
        originalPassword = inputPassword;
        passwordOne.setText(null);
        passwordTwo.setText(null);
        passwordThree.setText(null);
        passwordFour.setText(null);
        inputEdit.setText(null);
    }

    /**
     * Returns the characters from startIndex up to endIndex; the watcher calls it only after it
     * knows the text is long enough, so an empty or null input returns "".
     */
    private String sliceInput(String input, int startIndex, int endIndex) {
        if (input == null || input.length() < 1)
            return "";
        return input.substring(startIndex, endIndex);
    }

    /**
     * Entered only when inputPassword has at least four characters. Steps 1, 5 and 7 just advance
     * to their confirm step. The others check the input locally (invalid token) or through the
     * server, and either finish, move to another step, or show a toast and stay put so the digits
     * can be submitted again.
     */
    private void submitCurrentStep() {
        switch (mode) {
            case 1: // 设置密码
                mode = 2;
                resetInputState();
                break;
            case 2: // 确认密码
                // originalPassword is the value entered in mode 1, captured when resetInputState
                // moved the screen to mode 2.
                if (!originalPassword.equals(inputPassword)) {
                    showToast("密码输入不一致");
                    return;
                }
                // With an invalid token the password is kept only on the device and the screen
                // returns RESULT_OK without a request.
                if (AppPrefs.getInstance().isUserTokenInvalid()) {
                    AppPrefs.getInstance().setCustodyPassword(originalPassword);
                    setResult(Activity.RESULT_OK);
                    finish();
                    return;
                }
                String url = ApiUrls.teenModePageUrl();

                // The request runs on the io scheduler and callbacks come back on the main thread,
                // so they can update views and finish. The response body is not read; reaching
                // onNext means success, and only then is the password stored locally.
                EsportApiProvider.getApi()
                        .postFormUrl(url, buildRequestParams())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new ApiDataMapper<>(JsonArray.class))
                        .compose(bindToLifecycle())
                        .subscribe(new ApiSubscriber<JsonArray>() {
                            @Override
                            public void onNext(JsonArray data) {
                                AppPrefs.getInstance().setCustodyPassword(originalPassword);
                                setResult(Activity.RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the mode and input stay as they were, so pressing
                                // confirm again retries the request.
                                showToast(getErrorMessage(e));
                            }
                        });

                break;
            case 3: // 验证密码
                // 判断失败
                if (AppPrefs.getInstance().isUserTokenInvalid()) {
                    if (!AppPrefs.getInstance().getCustodyRecordText().isEmpty()) {
                        JSONObject object = null;
                        try {
                            object = new JSONObject(AppPrefs.getInstance().getCustodyRecordText());
                            int num = object.optInt("count");
                            long time = object.optLong("time");
                            // Blocks the attempt for 3600 seconds from the first failure once
                            // count reaches 5. After that the record is cleared and guessing
                            // starts over. A record that fails to parse is skipped and the attempt
                            // goes ahead.
                            if (num >= 5) {
                                if (System.currentTimeMillis() / 1000 - time <= 3600) {
                                    showToast("失败次数过多，1小时后再试吧");
                                    return;
                                } else {
                                    AppPrefs.getInstance().setCustodyRecord("");
                                }
                            }
                        } catch (Exception e) {
                        }

                    }
                    // A correct password clears the failure record, so earlier misses do not carry
                    // into later checks.
                    if (inputPassword.equals(AppPrefs.getInstance().getCustodyPassword())) {
                        AppPrefs.getInstance().setCustodyRecord("");
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        try {
                            if (AppPrefs.getInstance().getCustodyRecordText().isEmpty()) {
                                //  第一次
                                JSONObject object = new JSONObject();
                                object.put("count", 1);
                                object.put("time", (System.currentTimeMillis()) / 1000);
                                AppPrefs.getInstance().setCustodyRecord(object.toString());
                                showToast("密码有误，请重新输入");
                            } else {
                                JSONObject object = new JSONObject(AppPrefs.getInstance().getCustodyRecordText());
                                int num = object.optInt("count");
                                long time = object.optLong("time");
                                // Failures more than 180 seconds after the first one start a new
                                // count. Example: misses at t=1000, 1050, 1100, 1150 and 1170 give
                                // count 5 with time 1000, so an attempt at t=4000 is blocked (4000
                                // - 1000 = 3000 ≤ 3600), while a miss at t=1200 instead would have
                                // reset to count 1 with time 1200.
                                if (((System.currentTimeMillis()) / 1000) - time > 180) {
                                    // 重新开始记数
                                    JSONObject object2 = new JSONObject();
                                    object2.put("count", 1);
                                    object2.put("time", System.currentTimeMillis() / 1000);
                                    AppPrefs.getInstance().setCustodyRecord(object2.toString());
                                    showToast("密码有误，请重新输入");
                                } else {
                                    // 记数上升
                                    JSONObject object3 = new JSONObject();
                                    object3.put("count", num + 1);
                                    // The first failure's time is kept, not the latest, so both
                                    // the 180-second window and the one-hour lock are measured
                                    // from it.
                                    object3.put("time", time);
                                    AppPrefs.getInstance().setCustodyRecord(object3.toString());
                                    if (num > 4) {
                                        showToast("失败次数过多，1小时后再试吧");
                                    } else {
                                        showToast("密码有误，请重新输入");
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    return;
                }
                // With a valid token the server does the check; on success the entered password is
                // saved locally and the screen returns RESULT_OK.
                String url2 = ApiUrls.teenModePageUrl();

                EsportApiProvider.getApi()
                        .postFormUrl(url2, buildRequestParams())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new ApiDataMapper<>(JsonArray.class))
                        .compose(bindToLifecycle())
                        .subscribe(new ApiSubscriber<JsonArray>() {
                            @Override
                            public void onNext(JsonArray data) {
                                Log.v("zhangsan", "data" + data.toString());
                                AppPrefs.getInstance().setCustodyPassword(inputPassword);
                                setResult(Activity.RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                showToast(getErrorMessage(e));
                            }
                        });

                break;
            case 4: // 修改密码，验证原密码
                // An offline old-password check is a plain comparison with no failure record,
                // unlike mode 3.
                if (AppPrefs.getInstance().isUserTokenInvalid()) {
                    if (inputPassword.equals(AppPrefs.getInstance().getCustodyPassword())) {
                        mode = 5;
                        resetInputState();
                    } else {
                        showToast("密码有误，请重新输入");
                    }
                    return;
                }
                // The verify endpoint gets only the typed old password; success moves to mode 5 to
                // enter the new one.
                String url3 = ApiUrls.teenVerifyPageUrl();
                Map<String, Object> requestParams3 = new HashMap<>();
                requestParams3.put("password", inputPassword);
                EsportApiProvider.getApi()
                        .postFormUrl(url3, requestParams3)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new ApiDataMapper<>(JsonArray.class))
                        .compose(bindToLifecycle())
                        .subscribe(new ApiSubscriber<JsonArray>() {
                            @Override
                            public void onNext(JsonArray data) {
                                mode = 5;
                                resetInputState();
                            }

                            @Override
                            public void onError(Throwable e) {
                                showToast(getErrorMessage(e));
                            }
                        });
                break;
            case 5: // 设置新密码
                mode = 6;
                resetInputState();
                break;
            case 6: // 确认新密码
                // originalPassword here is the new password typed in mode 5.
                if (!originalPassword.equals(inputPassword)) {
                    showToast("密码输入不一致");
                    return;
                }
                // Both branches send the screen back to verify mode (3) rather than finishing, so
                // the caller still has to pass a check with the new password.
                if (AppPrefs.getInstance().isUserTokenInvalid()) {
                    AppPrefs.getInstance().setCustodyPassword(inputPassword);
                    mode = 3;
                    resetInputState();
                    return;
                }
                String url4 = ApiUrls.teenVerifyPageUrl();
                Map<String, Object> requestParams4 = new HashMap<>();
                // The current password sent to the server is the one stored on the device, not the
                // value typed in mode 4.
                requestParams4.put("password", AppPrefs.getInstance().getCustodyPassword());
                requestParams4.put("newPassword", inputPassword);
                EsportApiProvider.getApi()
                        .postFormUrl(url4, requestParams4)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new ApiDataMapper<>(JsonArray.class))
                        .compose(bindToLifecycle())
                        .subscribe(new ApiSubscriber<JsonArray>() {
                            @Override
                            public void onNext(JsonArray data) {
                                AppPrefs.getInstance().setCustodyPassword(inputPassword);
                                mode = 3;
                                resetInputState();
                            }

                            @Override
                            public void onError(Throwable e) {
                                showToast(getErrorMessage(e));
                            }
                        });
                break;
            case 7: // 重置密码，输入新密码
                mode = 8;
                resetInputState();
                break;
            // Reset works through the server in every case and sends the new password with the
            // code extra. On success it saves the password locally and finishes without calling
            // setResult.
            case 8: // 重置密码，确认新密码
                if (!inputPassword.equals(originalPassword)) {
                    showToast("密码输入不一致");
                    return;
                }
                String url5 = ApiUrls.teenFindPwdPageUrl();
                Map<String, Object> requestParams5 = new HashMap<>();
                requestParams5.put("password", inputPassword);
                requestParams5.put("code", code);
                EsportApiProvider.getApi()
                        .postFormUrl(url5, requestParams5)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new ApiDataMapper<>(JsonArray.class))
                        .compose(bindToLifecycle())
                        .subscribe(new ApiSubscriber<JsonArray>() {
                            @Override
                            public void onNext(JsonArray data) {
                                AppPrefs.getInstance().setCustodyPassword(inputPassword);
                                finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                showToast(getErrorMessage(e));
                            }
                        });
                break;
        }
    }

    /**
     * Public with a single View parameter, the signature a layout click attribute needs; it always
     * closes the screen as cancelled.
     */
    public void onExit(View view) {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
