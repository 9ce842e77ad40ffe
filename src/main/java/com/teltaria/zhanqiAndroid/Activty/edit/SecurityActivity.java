/*
 * Shows the account security screen and reloads it on every resume. It reads the stored phone,
 * email and real-name certification status from AppPrefs, masks the phone and email for display,
 * and locks or unlocks the certification item. Clicks on the back button and the email item go
 * through onClick, which is registered after ButterKnife.bind. The password, mobile, certification
 * and cancellation items reach their @OnClick methods through the generated binding. Each action
 * opens another screen, passing a "business" extra that differs per flow, or opens a web page for
 * cancellation.
 */
package com.teltaria.zhanqiAndroid.Activty.edit;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Activty.register.RealNameVerifiedActivity;
import com.teltaria.zhanqiAndroid.Activty.register.SampleResultActivity;
import com.teltaria.zhanqiAndroid.CustomView.ItemView;
import com.teltaria.zhanqiAndroid.R;

import app.core.ApiUrls;
import app.core.AppLog;
import app.core.AppPrefs;

public class SecurityActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The full class name, used as the log tag in entrySelectAuthentication.
     */
    private static final String TAG = SecurityActivity.class.getName();

    @BindView(R.id.ll_back)
    public ImageView llBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_phoneNum)
    public TextView tvPhoneNum;
    @BindView(R.id.modify_password)
    public ItemView modifyPassword;
    @BindView(R.id.modify_mobile)
    public ItemView resetMobile;
    @BindView(R.id.modify_email)
    public ItemView resetMail;
    @BindView(R.id.personal_certification)
    public ItemView personalCert;
    @BindView(R.id.cancel_account)
    public ItemView cancelAccount;


    /**
     * Set by initData from whether the stored phone is empty, so it is refreshed each time the
     * screen resumes.
     */
    private boolean hasPhoneBound;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);
        // Must run before bindClickListeners, because llBack and resetMail stay null until the
        // binding fills them.
        ButterKnife.bind(this);
        bindClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate makes changes made on the screens opened from
        // here show up once the user returns.
        initData();
    }

    /**
     * 跳转至完整邮箱校验页面
     */
    private void startCheckFullMail() {
        Intent checkFullEmail = new Intent(this, CheckFullMailActivity.class);
        // Business 2 is also what startCheckFullPhone passes; the email item picks one of the two
        // depending on whether an email is stored.
        checkFullEmail.putExtra("business", 2);
        startActivity(checkFullEmail);
    }

    /**
     * 跳转至完整手机号校验页面
     */
    private void startCheckFullPhone() {
        Intent checkFullPhone = new Intent(this, CheckFullPhoneActivity.class);
        checkFullPhone.putExtra("business", 2);
        startActivity(checkFullPhone);
    }

    private void bindClickListeners() {
        // Only these two views use this activity's onClick; the other items get their listeners
        // from the @OnClick bindings.
        llBack.setOnClickListener(this);
        resetMail.setOnClickListener(this);
    }

    private void initData() {
        AppPrefs userManager = AppPrefs.getInstance();
        tvTitle.setText(getString(R.string.user_main_label_account));
        String phone = userManager.getUserPhone();
        // getUserPhone only decides whether a phone is bound; the number that is shown is read
        // from the "user_phone" key in the else branch.
        if (phone.isEmpty()) {
            hasPhoneBound = false;
            Drawable dwRight = getResources().getDrawable(R.drawable.ic_phone_unbound);
            dwRight.setBounds(0, 0, dwRight.getMinimumWidth(), dwRight.getMinimumHeight());
            tvPhoneNum.setVisibility(View.GONE);
        } else {
            hasPhoneBound = true;
            Drawable dwRight = getResources().getDrawable(R.drawable.ic_phone_bind);
            dwRight.setBounds(0, 0, dwRight.getMinimumWidth(), dwRight.getMinimumHeight());
            tvPhoneNum.setVisibility(View.VISIBLE);
            phone = userManager.getString("user_phone");
            // Keeps the first three digits, with an optional prefix of up to four digits and a
            // dash, and the last three or four digits, and masks the four in between:
            // "13812345678" becomes "138****5678" and "86-13812345678" becomes "86-138****5678". A
            // value that does not match is shown unchanged.
            tvPhoneNum.setText(phone.replaceAll("^((\\d{1,4}-)?\\d{3})\\d{4}(\\d{3,4})$", "$1****$3"));
        }
        //实名认证的部分
        if (userManager.getIntOrDefault("user_cert_status") == 0) {
            //实名认证成功，禁止编辑
            personalCert.setEnabled(false);
            // The item label embeds the stored "user_cert_no" value.
            personalCert.setItemName(String.format("实名认证（%s）", userManager.getString("user_cert_no")));
            personalCert.setItemShowMoreFlag(false);
        } else personalCert.setEnabled(true);
        String email = userManager.getString("user_email");
        if (!TextUtils.isEmpty(email))
            resetMail.setItemName(email.replaceAll("^(\\w)[\\w.+]{0,4}(?!=@)([\\w.+]*@[\\w.-]*)$", "$1****$2"));
    }

    @OnClick(R.id.modify_password)
    public void entryCheckPhone() {
        Intent checkPhoneIntent = new Intent(this, CheckPhoneActivity.class);
        // Business 3 marks the password-change flow for CheckPhoneActivity.
        checkPhoneIntent.putExtra("business", 3);
        startActivity(checkPhoneIntent);
    }

    /**
     * 换绑手机号
     */
    @OnClick(R.id.modify_mobile)
    public void entrySelectAuthentication() {
        AppLog.debugFormat(TAG, "modify phone");
        Intent checkPhoneIntent = new Intent(this, SelectAuthenticationActivity.class);
        // Business 1 is the phone-rebinding flow for SelectAuthenticationActivity.
        checkPhoneIntent.putExtra("business", 1);
        startActivity(checkPhoneIntent);
    }

    /**
     * 跳转实名认证
     */
    @OnClick(R.id.personal_certification)
    public void entryRealNameVerified() {
        Intent intent = new Intent();
        AppPrefs userManager = AppPrefs.getInstance();
        // Only status -1 opens the verification form. Every other status, including 0, opens
        // SampleResultActivity, although with status 0 initData has already disabled the item.
        if (userManager.getIntOrDefault("user_cert_status") == -1) {
            intent.setClass(this, RealNameVerifiedActivity.class);
        } else {
            intent.setClass(this, SampleResultActivity.class);
        }
        startActivity(intent);
    }

    /**
     * 注销账户
     */
    @OnClick(R.id.cancel_account)
    public void entryAccountCancellation() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", "账号注销");
        intent.putExtra("url", ApiUrls.unsignPageUrl());
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                // Only an OK result with request code 1001 reloads here; onResume also reloads
                // when the screen returns.
                if (requestCode == 1001) {
                    //刷新数据
                    initData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.modify_email:
                // With no stored email, the user is sent to verify the full phone number instead
                // of the full email.
                if (TextUtils.isEmpty(AppPrefs.getInstance().getString("user_email"))) {
                    startCheckFullPhone();
                } else {
                    startCheckFullMail();
                }
                break;
        }
    }
}
