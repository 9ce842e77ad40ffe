/*
 * Screen for choosing how to verify identity, by phone or by email, that passes the incoming
 * business value on to the chosen check screen. Tapping phone opens the phone check for a result
 * with request code 1. Tapping email opens the mail check with request code 2 if an email is
 * stored; otherwise it shows a toast and opens the full-phone check with business fixed at 2. A
 * RESULT_OK for either request code closes this screen.
 */
package com.teltaria.zhanqiAndroid.Activty.edit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.R;

import app.util3.SettingsStore;

/**
 * 选择验证方式页面
 */

public class SelectAuthenticationActivity extends BaseActivity implements View.OnClickListener {

    public static final int TYPE_PHONE_ONE = 1;
    public static final int TYPE_PHONE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_ONE_ALT = 1;
    public static final int TYPE_TWO_ALT = 2;
    public static final int TYPE_ONE_EXTRA = 1;
    public static final int TYPE_TWO_EXTRA = 2;
    /**
     * Read from the "business" extra in onCreate; it is 1 when the extra is absent.
     */
    public int business;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_authentication);

        findViewById(R.id.check_phone_back).setOnClickListener(this);
        findViewById(R.id.authentication_mobile).setOnClickListener(this);
        findViewById(R.id.authentication_email).setOnClickListener(this);
        business = getIntent().getIntExtra("business", 1);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the user backing out, keeps this screen open so another method
        // can be picked.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) { //短信验证成功
                finish();
            }
            if (requestCode == 2) {
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_phone_back:
                finish();
                break;
            case R.id.authentication_mobile://手机验证
                entryCheckPhone();
                break;
            case R.id.authentication_email://邮箱验证
                String mail = SettingsStore.getInstance().getStringValue("user_email");
                // A missing email (null) and an empty string both take the full-phone route.
                if (TextUtils.isEmpty(mail)) {
                    Toast.makeText(this, R.string.authentication_email_empty,
                            Toast.LENGTH_SHORT).show();
                    // Started without a result, so finishing that screen does not close this one.
                    navigateToFullPhoneCheck();
                } else {
                    navigateToMailCheck();
                }
                break;
            default:
                break;
        }
    }

    private void entryCheckPhone() {
        Intent intent = new Intent(this, CheckPhoneActivity.class);
        intent.putExtra("business", business);
        // Request code 1 is the one onActivityResult checks for the phone route.
        startActivityForResult(intent, 1);
    }

    private void navigateToFullPhoneCheck() {
        Intent intent = new Intent(this, CheckFullPhoneActivity.class);
        intent.putExtra("business", 2);
        startActivity(intent);
    }

    private void navigateToMailCheck() {
        Intent intent = new Intent(this, CheckMailActivity.class);
        intent.putExtra("business", business);
        // Request code 2 is the one onActivityResult checks for the mail route.
        startActivityForResult(intent, 2);
    }
}
