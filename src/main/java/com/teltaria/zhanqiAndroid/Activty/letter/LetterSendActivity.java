/*
 * Lets the user write a new private letter or reply to one. onCreate picks the mode from the
 * intent extras, and onSubmit sends the input down the matching path. Both paths first check that
 * the recipient, theme and content fields are not blank, and both end in postLetter, which shows
 * the server's text and closes the screen when its callback runs. A new letter needs two requests:
 * the recipient nickname is first looked up to get a uid, and the letter is posted only from that
 * lookup's success callback.
 */
package com.teltaria.zhanqiAndroid.Activty.letter;

import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;

import app.core.AccountValidator;
import app.core.ApiUrls;
import app.core.HttpClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送私信界面
 */
public class LetterSendActivity extends BaseActivity {

    // 输入框
    private EditText sendeeInput;
    private EditText themeInput;
    private EditText contentInput;

    // 标题
    private TextView titleView;

    // 属性
    private String pid;
    /**
     * In reply mode this comes from the extras; in write mode each lookup response overwrites it
     * just before the post.
     */
    private String touid;

    // 模式
    private byte mode;
    /**
     * onSubmit's switch uses these as case labels, so they must stay final with constant
     * initializers to remain compile-time constants.
     */
    private final byte writeMode = 1;
    private final byte replyMode = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.letter_send_avtivity);

        // 控件
        sendeeInput = (EditText) findViewById(R.id.letter_send_sendee);
        themeInput = (EditText) findViewById(R.id.letter_send_theme);
        contentInput = (EditText) findViewById(R.id.letter_send_content);
        titleView = (TextView) findViewById(R.id.letter_send_title);

        // 读取扩展属性
        Bundle extras = getIntent().getExtras();
        // Reply mode needs all four keys; if any one is missing, the screen falls back to write
        // mode and ignores the rest.
        if (extras != null && extras.containsKey("letter_pid")
                && extras.containsKey("letter_touid")
                && extras.containsKey("letter_theme")
                && extras.containsKey("letter_sendee")
                ) {

            // 回信处理
            pid = extras.getString("letter_pid");
            touid = extras.getString("letter_touid");
            String theme = extras.getString("letter_theme");
            String sendee = extras.getString("letter_sendee");

            // 控件
            themeInput.setText(theme);
            // The locked fields are still read by checkInput, so a blank theme or sendee extra
            // stops every submit with a toast.
            themeInput.setEnabled(false);
            sendeeInput.setText(sendee);
            sendeeInput.setEnabled(false);
            titleView.setText(R.string.letter_send_title_reply);

            // 回复模式
            mode = replyMode;

        } else {

            // 写信模式
            mode = writeMode;
            titleView.setText(R.string.letter_send_title_write);
        }
    }

    // 调试
    private void logMessage(String message){
        Log.d(this.getClass().getName(), message);
    }

    // 获取内容
    private String getContentText() {
        Editable editable = contentInput.getText();
        // Returns an empty string rather than null, so the isBlank checks and the request params
        // never receive null.
        return editable == null ? "" : editable.toString();
    }

    // 获取收件人
    private String getSendeeText() {
        Editable editable = sendeeInput.getText();
        return editable == null ? "" : editable.toString();
    }

    // 获取主题内容
    private String getThemeText() {
        Editable editable = themeInput.getText();
        return editable == null ? "" : editable.toString();
    }

    // 后退
    public void onBack(View view) {
        finish();
    }

    // 写信
    private void sendLetter() {

        // 校验
        if(!checkInput()) {
            logMessage("input error");
            return;
        }

        // 写信
        logMessage("send letter");

        // 请求
        String url = ApiUrls.letterUserCheckPageUrl();
        // The recipient is sent by nickname only; the uid needed for the post comes from this
        // response.
        Map<String, Object> params = new HashMap<>();
        params.put("nickname", getSendeeText());
        HttpClient.fetchWithParams(url, params, new SimpleJsonHttpResponseHandler(this) {

            // 成功
            @Override
            public void onSuccess(JSONObject data, String text) throws JSONException {

                // 获取uid
                touid = data.getString("uid");

                // 发送
                String postUrl = ApiUrls.letterWritePageUrl();
                // Theme and content are read when the lookup response arrives, so edits made while
                // it was pending are sent.
                Map<String, Object> postParams = new HashMap<>();
                postParams.put("touid", touid);
                postParams.put("title", getThemeText());
                postParams.put("content", getContentText());
                postLetter(postUrl, postParams);
            }
        });
    }

    // 回复
    private void replyLetter() {

        // 校验
        if(!checkInput()) {
            logMessage("input error");
            return;
        }

        // 回复
        logMessage("reply letter");

        // 请求
        String sendUrl = ApiUrls.letterReplyPageUrl();
        Map<String, Object> sendParams = new HashMap<>();
        sendParams.put("touid", touid);
        sendParams.put("title", getThemeText());
        sendParams.put("content", getContentText());
        // pid is sent only on replies and ties the reply to the letter being answered.
        sendParams.put("pid", pid);

        // 回复
        postLetter(sendUrl, sendParams);

    }

    // 发送
    private void postLetter(String url, Map<String, Object> params) {
        logMessage("send");
        // The screen closes only inside this success callback, so the input stays in place for any
        // other outcome.
        HttpClient.fetchWithParams(url, params, new SimpleJsonHttpResponseHandler(LetterSendActivity.this) {

            // 成功
            @Override
            public void onSuccess(JSONArray data, String text) throws JSONException {

                // 显示消息后退出
                showToast(text);
                finish();
            }
        });
    }

    // 显示提示
    private void showToastRes(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    // 输入校验
    private boolean checkInput() {

        // 收件人判空
        if (AccountValidator.isBlank(getSendeeText())) {
            // Checks run in the order recipient, theme, content and stop at the first blank one,
            // so only one toast is shown.
            showToastRes(R.string.letter_send_message_sendee_empty);
            return false;
        }

        // 主题判空
        if (AccountValidator.isBlank(getThemeText())) {
            showToastRes(R.string.letter_send_message_theme_empty);
            return false;
        }

        // 内容判空
        if (AccountValidator.isBlank(getContentText())) {
            showToastRes(R.string.letter_send_message_content_empty);
            return false;
        }

        return true;
    }

    // 提交
    public void onSubmit(View view) {
        // onCreate always sets one of the two modes, so neither case is skipped in practice.
        switch (mode){
            case writeMode:
                sendLetter();
                break;
            case replyMode:
                replyLetter();
                break;
        }
    }
}
