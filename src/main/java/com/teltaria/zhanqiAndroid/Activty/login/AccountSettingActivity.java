/*
 * Finishes SMS sign-up: the user enters a nickname and password, can choose an avatar, and must
 * tick the agreement box before registering. The phone number, area code and verification code
 * come from the starting intent and go into the register request unchanged. Choosing an avatar
 * chains two activity results: the picked image goes to PictureCropperActivity, and the cropped
 * result is turned into a file path, kept in picturePath and shown in avatarImage. After a
 * successful register the user data, the nickname with the password, and any avatar path are saved
 * in AppPrefs before the screen returns RESULT_OK. Both the back button and system back reopen
 * SMSLoginActivity.
 */
package com.teltaria.zhanqiAndroid.Activty.login;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.teltaria.framework.activity.PictureCropperActivity;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Activty.reg.RuleActivity;
import com.teltaria.zhanqiAndroid.CustomView.CodeEditLayout;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.core.AccountValidator;
import app.core.ApiUrls;
import app.core.AppLog;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.core.AppPrefs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountSettingActivity extends BaseActivity implements View.OnClickListener{

    private static final String LOG_TAG = "LOGIN_ACCOUNT_SETTING";

    private CodeEditLayout nicknameInput;
    private CodeEditLayout passwordInput;
    private FrescoImage avatarImage;

    // 图片请求码
    private final int pickImageRequest = 1;
    private final int cropImageRequest = 2;

    /**
     * Set only by a crop result; it stays null when no avatar was chosen, and onSubmit then skips
     * saving an avatar.
     */
    private String picturePath;

    // 协议勾选框
    private ImageView checkView;


    /**
     * Read once in onCreate from the extras "phone", "AreaCode" and "code", and sent as mobile,
     * countryCode and code; a missing extra is sent as null.
     */
    private String phone;
    private String areaCode;
    private String code;

    private TextView protocolText;

    private String getNicknameText() {
        String temString = nicknameInput.getEditText();
        // Maps null to an empty string so the isBlank checks in onSubmit never see null.
        return temString == null ? "" : temString;
    }

    private String getPasswordText() {
        String temString = passwordInput.getEditText();
        return temString == null ? "" : temString;
    }

    /**
     * onSubmit treats the selected state as acceptance of the agreement; the View parameter only
     * lets this serve as a click listener reference.
     */
    private void toggleCheckView(View view){
        if (checkView.isSelected()){
            checkView.setSelected(false);
        }else {
            checkView.setSelected(true);
        }

    }

    /**
     * onSubmit passes the nickname here as the account, stored with the password under fixed
     * AppPrefs keys.
     */
    private void saveCredentials(String account, String password) {
        AppPrefs.getInstance().setString("user_account", account);
        AppPrefs.getInstance().setString("user_password", password);
    }

    private void showToastRes(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_sms_account_setting_activity);

        nicknameInput = (CodeEditLayout) findViewById(R.id.zq_account_setting_nickname);
        passwordInput = (CodeEditLayout) findViewById(R.id.zq_account_setting_password);
        avatarImage = (FrescoImage) findViewById(R.id.zq_account_setting_avatar);
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        areaCode = getIntent().getStringExtra("AreaCode");
        checkView = (ImageView) findViewById(R.id.check_view);
        // Starts unticked, so the user has to tap it before any submit goes through.
        checkView.setSelected(false);
        checkView.setOnClickListener(this::toggleCheckView);

        protocolText = (TextView) findViewById(R.id.registry_phone_rule);

        initRuleLinks();

    }

    // 协议与隐私政策链接
    private void initRuleLinks() {

        String rule = getResources().getString(R.string.registry_rule);
        SpannableStringBuilder builder = new SpannableStringBuilder(rule);

        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onProtocol(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding updateDrawState without calling super replaces the default link
                // styling with this color and an underline.
                ds.setColor(ContextCompat.getColor(AccountSettingActivity.this, R.color.lv_B_title_color));
                ds.setUnderlineText(true);
            }
        };

        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onPrivacy(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(AccountSettingActivity.this, R.color.lv_B_title_color));
                ds.setUnderlineText(true);
            }
        };

        // The link ranges are fixed offsets: characters 9 to 14 open the protocol and 16 to the
        // end open the privacy page. If the registry_rule text changes, these must move with it,
        // and a string shorter than 16 characters makes setSpan throw.
        builder.setSpan(span1, 9, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(span2, 16, rule.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        protocolText.setText(builder);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void onBack(View view) {
        Log.i(LOG_TAG, "back");
        Intent intent = new Intent(this, SMSLoginActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results skip both branches, but super is still called for every
        // result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 裁剪结果
                case cropImageRequest:
                    Uri uri = data.getData();
                    // A Uri with an authority is resolved through the MediaStore DATA column; one
                    // without an authority is used directly as a file path.
                    if (!TextUtils.isEmpty(uri.getAuthority())) {
                        Cursor cursor = getContentResolver().query(uri,
                                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                        if (null == cursor) {
                            return;
                        }

                        int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        // If the column is missing or the cursor is empty, picturePath keeps
                        // whatever value it had before.
                        if (index >= 0 && cursor.moveToFirst()) {
                            picturePath = cursor.getString(index);
                        }
                        cursor.close();
                    } else {
                        picturePath = uri.getPath();
                    }

                    if (!TextUtils.isEmpty(picturePath)) {
                        // This is a case-sensitive suffix match: "a.png" is shown, while "a.PNG"
                        // or "a.webp" only shows the unsupported-format message.
                        if (picturePath.endsWith("jpg") || picturePath.endsWith("png") || picturePath.endsWith("gif") || picturePath.endsWith("jpeg") || picturePath.endsWith("bmp")) {
                            avatarImage.setImageURI("file://"+picturePath);
                        } else {
                            showMessage("图片格式不支持");
                        }
                    }
                    break;

                // 选择图片后进入裁剪
                case pickImageRequest:
                    Uri uriOther = data.getData();
                    // The cropper is asked for a non-base64 result at size 720; its result comes
                    // back under cropImageRequest and is handled above.
                    Intent intent = new Intent(this, PictureCropperActivity.class);
                    intent.setData(uriOther);
                    intent.putExtra("base64", false);
                    intent.putExtra("size", 720);
                    startActivityForResult(intent, cropImageRequest);
            }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onEditIcon(View view) {
        AppLog.infoFormat(LOG_TAG, "edit icon");
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, pickImageRequest);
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

    public void onShowRule(View view) {
        Intent intent = new Intent(this, RuleActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        Log.i(LOG_TAG, "back");
        Intent intent = new Intent(this, SMSLoginActivity.class);
        startActivity(intent);
        finish();
    }

    public void onSubmit(View view) {
        // Checks run in the order agreement, nickname, password; the first failure shows a toast
        // and returns before any request is made.
        if (!checkView.isSelected()) {
            showToast(getString(R.string.base_message_check_view));
            return;
        }

        String nickname = getNicknameText();
        String password = getPasswordText();

        if (AccountValidator.isBlank(nickname)) {
            showToastRes(R.string.base_message_nickname_empty);
            return;
        }

        if (AccountValidator.isBlank(password)) {
            showToastRes(R.string.base_message_password_empty);
            return;
        }

        String url = ApiUrls.mobileRegisterPageUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("channelID", ZhanqiApplication.ChannelID);
        params.put("mobile", phone);
        params.put("countryCode", areaCode);
        params.put("password", password);
        params.put("nickname", nickname);
        params.put("code", code);
        // On failure the server message is shown and the screen stays open, so the user can
        // correct the input and submit again.
        HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onFail(int code, String msg) {
                showMessageExternal(AccountSettingActivity.this, msg);
            }

            @Override
            public void onSuccess(JSONObject data, String text) throws JSONException {
                showMessageExternal(AccountSettingActivity.this, text);
                AppPrefs prefs = AppPrefs.getInstance();
                prefs.saveUserData(data);
                // nickname and password are the values captured when submit was pressed, not the
                // fields' current contents.
                saveCredentials(nickname, password);
                setResult(RESULT_OK);
                // An avatar path is saved only when a crop produced one; otherwise the stored
                // SMS-login avatar is left as it was.
                if (getPicturePath(AccountSettingActivity.this) != null && !TextUtils.isEmpty(getPicturePath(AccountSettingActivity.this))) {
                    AppPrefs.getInstance().setSmsLoginSaveAvatar(getPicturePath(AccountSettingActivity.this));
                }

                finish();

            }
        });

    }

    /**
     * These static helpers forward to the instance methods and field, so code holding only an
     * activity reference can use them.
     */
    public static void showMessageExternal(AccountSettingActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void saveAccount(AccountSettingActivity activity, String account, String password) {
        activity.saveCredentials(account, password);
    }

    public static String getPicturePath(AccountSettingActivity activity) {
        return activity.picturePath;
    }

    @Override
    public void onClick(View v) {
    }
}
