/*
 * Feedback form with a description field and a contact field. Submit checks that both hold text
 * and shows a toast naming the first empty one. When both are filled, it shows a fixed
 * confirmation toast and closes the screen. Unlike the other settings screens, it extends Activity
 * directly.
 */
package com.teltaria.zhanqiAndroid.Activty.setting;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.R;

import app.core.AccountValidator;
import app.core.AppConstants;

public class SettingFeedbackActivity extends Activity {
    private EditText descInput;
    private EditText contactInput;

    /**
     * The description is checked first, so if both fields are blank only the description message
     * appears.
     */
    private boolean validateInput() {
        String desc = getDesc();
        String contact = getContact();

        if (AccountValidator.isBlank(desc)) {
            showToastResId(R.string.setting_feedback_message_desc_empty);
            return false;
        } else if (AccountValidator.isBlank(contact)) {
            showToastResId(R.string.setting_feedback_message_contact_empty);
            return false;
        }
        return true;
    }

    private void log(String s) {
        Log.d(getClass().getName(), s);
    }

    private void close() {
        finish();
    }

    /**
     * A null Editable becomes "", so isBlank always receives a String.
     */
    private String getContact() {
        Editable edit = contactInput.getText();
        if (edit == null) {
            return "";
        }
        return edit.toString();
    }

    private String getDesc() {
        Editable edit = descInput.getText();
        if (edit == null) {
            return "";
        }
        return edit.toString();
    }

    private String buildDeviceInfo() {
        return " 【设备号：" + Build.MODEL + ","
                + "系统：" + "android " + Build.VERSION.RELEASE
                + "版本：" + AppConstants.defaultValue + "】 ";
    }

    private void showToastResId(int resID) {
        Toast.makeText(this, resID, Toast.LENGTH_SHORT).show();
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * On invalid input it returns early and the screen stays open, so the user can correct the
     * fields.
     */
    private void submit() {
        log("submit feedback...");
        if (!validateInput()) {
            log("login input error");
            return;
        }
        showToast("提交成功");
        close();
    }

    public void onBack(View v) {
        close();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_feedback_activity);
        descInput = findViewById(R.id.setting_feedback_desc);
        contactInput = findViewById(R.id.setting_feedback_contact);
    }

    public void onSubmit(View v) {
        submit();
    }
}
