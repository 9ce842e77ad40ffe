/*
 * Builds a four-box PIN dialog that decides whether use may continue. A single text field collects
 * the digits, four text views each mirror one character, and reaching four characters fires the
 * field's done action. That action checks the PIN against the locally stored custody password when
 * the user token is marked invalid; otherwise it sends the PIN to a verify endpoint. On success
 * with state 1 it saves a new countdown record, starts the countdown and finishes the host
 * activity. With any other state it returns the state as the activity result before finishing.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.teltaria.zhanqiAndroid.Activty.ParentsCheckActivity;
import com.teltaria.zhanqiAndroid.R;

import app.util.DisplayUtil;
import app.core.HttpResponseHandler;
import app.core.CountdownManager;
import app.core.AppPrefs;
import app.core.HttpClient;
import app.core.ApiUrls;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A plain Dialog subclass; all of its content and behavior are set up by PasswordBuilder.build().
 */
public class ForbiddenDialog extends Dialog {

    public ForbiddenDialog(Context context) {
        super(context);
    }

    public ForbiddenDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Acts as both builder and click handler: it is registered on the four boxes and on the forget
     * link, so onClick switches on the view id.
     */
    public static class PasswordBuilder implements View.OnClickListener{

        private Context context;
        private String message;
        private String title;
        private Activity activity;
        /**
         * 1 selects the usage-limit path, which restarts the countdown; any other value is handed
         * back to the caller through setResult.
         */
        private int state;

        /**
         * Assigned in build() and read later by the editor and network callbacks to dismiss the
         * dialog.
         */
        private ForbiddenDialog dialog;

        /**
         * Holds the latest full text of the input field, copied on every change; it is null until
         * the first edit, so a done action before any typing compares or sends null.
         */
        private String password = null;
        public PasswordBuilder(Context context, int state){
            this.context = context;
            // The cast requires the context to be an Activity; any other Context throws
            // ClassCastException here.
            activity = (Activity) context;
            this.state = state;
        }
        private TextView oneView, twoView, threeView, fourView;
        private EditText inputEdit;

        private TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each case fills only the box for the newest character and clears the boxes after
                // it, so going from 3 characters back to 2 blanks boxes three and four while boxes
                // one and two keep their text.
                int length = s.length();
                String passw = s.toString();
                // Stored before the switch so the done action fired below reads the text that
                // triggered it.
                password = passw;
                switch (length){
                    case 1:
                        oneView.setText(passw);
                        twoView.setText("");
                        threeView.setText("");
                        fourView.setText("");
                        break;
                    case 2:
                        twoView.setText(safeSubstring(passw, 1, 2));
                        threeView.setText("");
                        fourView.setText("");
                        break;
                    case 3:
                        threeView.setText(safeSubstring(passw, 2, 3));
                        fourView.setText("");
                        break;
                    // At four characters, for example "1234", box four shows "4" and the done
                    // action is fired in code, which runs the listener set in build() with
                    // password "1234".
                    case 4:
                        fourView.setText(safeSubstring(passw, 3, 4));
                        inputEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
                        break;
                    // A length of 0, or more than 4, lands here and clears only the first box.
                    default:
                        oneView.setText("");
                }
            }
        };

        public PasswordBuilder setTitle(String title){
            this.title = title;
            return this;
        }

        public PasswordBuilder setMessage(String message){
            this.message = message;
            return this;
        }

        /**
         * Resolves the string resource at once, so the builder's context must be able to load it.
         */
        public PasswordBuilder setMessage(@StringRes int messageId){
            this.message = context.getString(messageId);
            return this;
        }

        /**
         * Returns empty text for null or empty input; otherwise the bounds go straight to
         * substring, so callers pass indices within the length they switched on.
         */
        private String safeSubstring(String source, int begin, int end){
            if(source == null || source.length() < 1)
                return "";
            return source.substring(begin, end);
        }

        /**
         * Inflates the layout, wires the views and listeners and sizes the window; an empty title
         * or message hides its text view instead of showing a blank line. The dialog and view
         * fields are assigned here, so this must run before anything shows the dialog.
         */
        public ForbiddenDialog build(){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new ForbiddenDialog(context, R.style.ZhanqiAlertDialog);
            View layout = inflater.inflate(R.layout.forbidden_dialog_layout, null);
            TextView titleText = layout.findViewById(R.id.zq_alert_title);
            if(TextUtils.isEmpty(title)){
                titleText.setVisibility(View.GONE);
            }else {
                titleText.setText(title);
            }

            TextView messageText = layout.findViewById(R.id.zq_alert_dialog_text);
            if(TextUtils.isEmpty(message)){
                messageText.setVisibility(View.GONE);
            }else{
                messageText.setText(message);
            }

            TextView forgetPasswordText = layout.findViewById(R.id.forget_password);
            forgetPasswordText.setOnClickListener(this);
            oneView = layout.findViewById(R.id.passwordText_one);
            twoView = layout.findViewById(R.id.passwordText_two);
            threeView = layout.findViewById(R.id.passwordText_three);
            fourView = layout.findViewById(R.id.passwordText_four);
            inputEdit = layout.findViewById(R.id.input_edit);
            // The watcher writes to the four box fields, which are assigned just above.
            inputEdit.addTextChangedListener(textWatcher);
            oneView.setOnClickListener(this);
            twoView.setOnClickListener(this);
            threeView.setOnClickListener(this);
            fourView.setOnClickListener(this);
            inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    // There are two verification routes: a locally stored password when the token
                    // is invalid, or a server round trip with the typed text.
                    if(AppPrefs.getInstance().isUserTokenInvalid()){
                        // The null check makes the comparison fail when no text has been typed
                        // yet, and the toast then reports a wrong password.
                        if(password != null && password.equals(AppPrefs.getInstance().getCustodyPassword())){
                            if(state == 1){
                                // The record stores the current time and the default remaining
                                // time as JSON, and it is saved before the countdown starts.
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("timeStamp", System.currentTimeMillis());
                                    jsonObject.put("leftTime", CountdownManager.defaultLeftTime);
                                    AppPrefs.getInstance().saveCustodyRecord(jsonObject.toString());
                                    CountdownManager.getInstance().start();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // The dialog is dismissed before the activity finishes so its
                                // window does not outlive the activity.
                                dialog.dismiss();
                                activity.finish();
                            }else {
                                dialog.dismiss();
                                // A caller that used startActivityForResult receives the state as
                                // the result code.
                                activity.setResult(state);
                                activity.finish();
                            }
                        }else {
                            Toast.makeText(context, "密码错误", Toast.LENGTH_LONG).show();
                        }
                    }else {
                        String url = ApiUrls.teenVerifyPageUrl();
                        Map<String, Object> map = new HashMap<>();
                        map.put("password", password);
                        HttpClient.fetchWithParams(url, map, new HttpResponseHandler() {
                            @Override
                            public void onSuccess(JSONObject data, String msg) throws JSONException {

                            }

                            @Override
                            public void onSuccess(JSONArray data, String msg) throws JSONException {
                                super.onSuccess(data, msg);
                                if(state == 1){
                                    try {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("timeStamp", System.currentTimeMillis());
                                        jsonObject.put("leftTime", CountdownManager.defaultLeftTime);
                                        AppPrefs.getInstance().saveCustodyRecord(jsonObject.toString());
                                        CountdownManager.getInstance().start();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    dialog.dismiss();
                                    activity.finish();
                                }else {
                                    dialog.dismiss();
                                    activity.setResult(state);
                                    activity.finish();
                                }
                            }

                            @Override
                            public void onFail(int errorCode, String msg) {
                                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onNetError(int statusCode) {
                                super.onNetError(statusCode);
                            }
                        });
                    }
                    // Returning false leaves the action unconsumed, so the input method's default
                    // handling of it still runs.
                    return false;
                }
            });

            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams windowAttr = window.getAttributes();
            windowAttr.gravity = Gravity.CENTER;
            // The dialog is centered and 280 dp wide, converted to pixels by the helper; the
            // height keeps the window's default.
            windowAttr.width = DisplayUtil.dpToPx(280.0F);
            dialog.getWindow().setAttributes(windowAttr);
            return dialog;
        }

        @Override
        public void onClick(View v) {
            // Tapping any of the four boxes raises the keyboard for the single input field that
            // actually receives the text.
            switch (v.getId()){
                case R.id.passwordText_one:
                case R.id.passwordText_two:
                case R.id.passwordText_three:
                case R.id.passwordText_four:
                    showKeyboard(inputEdit);
                    break;
                case R.id.forget_password:
                    //忘记密码，跳转到家长验证页
                    if(AppPrefs.getInstance().isUserTokenInvalid()){
                        Toast.makeText(context, "游客模式请卸载重新安装", Toast.LENGTH_LONG).show();
                    }else {
                        Intent i = new Intent(context, ParentsCheckActivity.class);
                        context.startActivity(i);
                    }
                    break;
            }
        }

        //弹出软键盘
        public static void showKeyboard(final EditText editText) {
            // Making the field focusable and focused first gives showSoftInput a focused view to
            // attach to.
            editText.setFocusableInTouchMode(true);
            editText.setFocusable(true);
            editText.setClickable(true);
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
            // The request is repeated once after 500 ms on a Timer thread. Each call creates a new
            // Timer, which cancels itself once it has run.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override public void run() {
                    timer.cancel();
                    InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(editText, 0);
                }
            }, 500);

        }
    }
}
