/*
 * Collects a user's name and ID number for real-name verification and sends them by one of two
 * routes, chosen by the isArtificial intent extra. In manual mode, onCreate inflates the upload
 * section, and its image taps launch a picker. onActivityResult uploads the chosen file, and the
 * returned server paths fill frontPath, backPath and handheldPath; submitCertInfo sends these with
 * the form and cert type, then moves to SampleResultActivity. In the other mode, submit requests a
 * verification URL, opens it and sets zmVerifyStarted, so the next onResume moves to the result
 * screen. onBtnClick runs checkName and then checkIdCardNumber before either route.
 */
package com.teltaria.zhanqiAndroid.Activty.register;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.net.ApiException;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.CustomView.CodeEditLayout;
import com.teltaria.zhanqiAndroid.R;

import app.esport.api.EsportApiProvider;
import app.core.ApiUrls;
import app.core.StatusBarUtil;
import app.lib.client.util.UriPathUtil;
import app.ad.core.util.AppUtils;
import com.teltaria.zhanqiAndroid.common.ImageUploader;
import app.net.mapper.ApiSubscriber;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInformationActivity extends BaseActivity {
    /**
     * Names which of the three card slots the next completed upload fills.
     */
    public enum PhotoType {
        FRONT, BACK, HANDHELD
    }

    private final int initialType = 1;

    /**
     * Set once in onCreate from the intent; it selects manual photo upload or the URL-based
     * verification flow in onBtnClick.
     */
    private boolean isArtificial = false;

    @BindView(R.id.tv_navigation_title)
    public TextView tvNavigationTitle;
    @BindView(R.id.cel_name)
    public CodeEditLayout celName;
    @BindView(R.id.cel_id_card)
    public CodeEditLayout celIdCard;
    @BindView(R.id.vs_upload_id_card)
    public ViewStub vsUploadIdCard;
    @BindView(R.id.bt_submit)
    public Button btSubmit;
    @BindView(R.id.ll_cert_location)
    public LinearLayout llCertLocation;
    @BindView(R.id.rg_location)
    public RadioGroup rgLocation;

    private UploadViewStub uploadViewStub;

    //region 保存已上传的图片地址
    private String frontPath;
    /**
     * Like frontPath, each of these holds the "file" value returned by a successful upload for its
     * slot. A null or empty value means the photo is still missing, which checkIdPhotos rejects.
     */
    private String backPath;
    private String handheldPath;
    //endregion

    //region 实名认证
    //实名认证开始标志
    public boolean zmVerifyStarted;
    /**
     * Stays null until onNewIntent parses a biz_content result, then holds true or false.
     */
    public Boolean passed;
    /**
     * Filled from the getCertUrl response in onBtnClick.
     */
    public String bizNo;
    //endregion

    public int certType = 1;

    /**
     * Owns the inflated upload section. It remembers which image was tapped and uploads the picked
     * file into the matching path field of the outer activity.
     */
    public class UploadViewStub {

        //region 图片上传控件
        @BindView(R.id.tv_upload_prompt)
        public TextView tvUploadPrompt;
        @BindView(R.id.fi_card_front)
        public FrescoImage fiCardFront;
        @BindView(R.id.fi_card_back)
        public FrescoImage fiCardBack;
        @BindView(R.id.fi_card_handheld)
        public FrescoImage fiCardHandheld;
        //endregion

        private ProgressDialog progressDialog;

        /**
         * Written by onUploadIDClick before the picker opens and read only when an upload
         * succeeds, so the slot filled is whichever was tapped most recently at that moment.
         */
        private PhotoType photoType = PhotoType.FRONT;

        /**
         * Inflating replaces the ViewStub in the layout, so this can run only once per stub;
         * ButterKnife then binds the inflated views to this object.
         */
        public UploadViewStub(ViewStub viewStub) {
            viewStub.setLayoutResource(R.layout.upload_id_card_layout);
            View inflateView = viewStub.inflate();
            ButterKnife.bind(this, inflateView);

            final String uploadPrompt = PersonalInformationActivity.this.getString(R.string.verified_upload_prompt);
            final int length = uploadPrompt.length();
            final SpannableStringBuilder uploadBuilder = new SpannableStringBuilder(uploadPrompt);
            // Colors from index 9 to the end in base_red, so the prompt must have at least 9
            // characters or setSpan throws. For a 15-character prompt, characters 9 through 14
            // turn red.
            uploadBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(PersonalInformationActivity.this.getBaseContext(), R.color.base_red)), 9, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvUploadPrompt.setText(uploadBuilder);
        }

        //region 图片上传回调
        private void dismissProgress() {
            // Does nothing when no dialog has been created yet or it is already hidden.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        private void showProgress() {
            // Builds a new non-cancelable dialog for each upload; it stays up until onFail or
            // onSuccess dismisses it.
            progressDialog = new ProgressDialog(PersonalInformationActivity.this);
            progressDialog.setMessage("正在上传，请稍后...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        public void uploadImage(String image) {
            // The callback gets onStart, then onFail or onSuccess. The size limit passed is 2 *
            // 1024 * 1024 = 2097152 bytes.
            ImageUploader.create(image, ApiUrls.anchorUploadAltPageUrl())
                    .setMaxSize(2 * 1024 * 1024)
                    .upload(new ImageUploader.ImageUploadCallback() {
                        @Override
                        public void onFail(String msg) {
                            showUploadToast(PersonalInformationActivity.this, msg);
                            dismissProgress();
                        }

                        @Override
                        public void onSuccess(JSONObject resp) {
                            // The server path is read from data.file, shown in the matching image
                            // and stored on the outer activity for submission.
                            JSONObject data = resp.optJSONObject("data");
                            if (photoType == PhotoType.FRONT) {
                                frontPath = data.optString("file");
                                fiCardFront.setImageURI(frontPath);
                            } else if (photoType == PhotoType.HANDHELD) {
                                handheldPath = data.optString("file");
                                fiCardHandheld.setImageURI(handheldPath);
                            } else if (photoType == PhotoType.BACK) {
                                backPath = data.optString("file");
                                fiCardBack.setImageURI(backPath);
                            }
                            dismissProgress();
                        }

                        @Override
                        public void onStart() {
                            showProgress();
                        }
                    });
        }

        //endregion
        @OnClick({R.id.fi_card_front, R.id.fi_card_back, R.id.fi_card_handheld})
        public void onUploadIDClick(View view) {
            // Maps the tapped view's id to a slot; an unmatched id leaves photoType unchanged.
            if (view.getId() == R.id.fi_card_back) {
                photoType = PhotoType.BACK;
            } else if (view.getId() == R.id.fi_card_front) {
                photoType = PhotoType.FRONT;
            } else if (view.getId() == R.id.fi_card_handheld) {
                photoType = PhotoType.HANDHELD;
            }
            // From KitKat on, ACTION_OPEN_DOCUMENT is used, and older versions use
            // ACTION_GET_CONTENT. Both use request code 1, which onActivityResult checks, and the
            // call resolves to the outer activity's startActivityForResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.setType("image/*");
                startActivityForResult(intent, 1);
            } else {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, 1);
            }
        }
    }

    /**
     * Static wrappers reach the activity's toast, path fields and openSampleResult through an
     * explicit instance argument; each setter returns the value it assigned.
     */
    public static void toastOnActivity(PersonalInformationActivity personalInformationActivity, String message) {
        personalInformationActivity.showToast(message);
    }

    public static String getFrontPath(PersonalInformationActivity personalInformationActivity) {
        return personalInformationActivity.frontPath;
    }

    public static String setFrontPath(PersonalInformationActivity personalInformationActivity, String path) {
        return personalInformationActivity.frontPath = path;
    }

    public static String setHandheldPath(PersonalInformationActivity personalInformationActivity, String path) {
        return personalInformationActivity.handheldPath = path;
    }

    public static String getHandheldPath(PersonalInformationActivity personalInformationActivity) {
        return personalInformationActivity.handheldPath;
    }

    public static String setBackPath(PersonalInformationActivity personalInformationActivity, String path) {
        return personalInformationActivity.backPath = path;
    }

    public static String getBackPath(PersonalInformationActivity personalInformationActivity) {
        return personalInformationActivity.backPath;
    }

    public static void showUploadToast(PersonalInformationActivity personalInformationActivity, String message) {
        personalInformationActivity.showToast(message);
    }

    public static void goToSampleResult(PersonalInformationActivity personalInformationActivity) {
        personalInformationActivity.openSampleResult();
    }

    //region private methods
    private boolean checkName() {
        // The name must be non-empty. Only when certType is 1 must every character pass isCjkChar,
        // so for type 2 any non-empty name is accepted. Example: with type 1, a name containing
        // the letter A fails at that character with a format toast.
        final String name = celName.getEditText();

        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.register_anchor_name_hint));
            return false;
        }
        if (certType != 1) {
            return true;
        }
        char[] chars = name.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (!isCjkChar(chars[i])) {
                showToast(getString(R.string.username_format_error_prompt));

                return false;
            }
        }
        return true;
    }

    private boolean checkIdPhotos() {
        // Checks front, back, then handheld, and toasts a prompt for the first missing photo only.
        if (TextUtils.isEmpty(frontPath)) {
            showToast("请上传身份证正面照");
            return false;
        }
        if (TextUtils.isEmpty(backPath)) {
            showToast("请上传身份证反面照");
            return false;
        }
        if (TextUtils.isEmpty(handheldPath)) {
            showToast("请上传手持身份证正面照");
            return false;
        }
        return true;
    }

    private void openSampleResult() {
        // Retargets the starting intent itself, so its extras, isArtificial included, carry over,
        // and from is re-put as -1 when absent. Finishing removes the form from the back stack.
        Intent intent = getIntent();
        intent.setClass(this, SampleResultActivity.class);
        intent.putExtra("from", this.getIntent().getIntExtra("from", -1));
        startActivity(intent);
        finish();
    }

    private boolean isCjkChar(char ch) {
        // Accepts CJK ideographs as well as characters in the general punctuation, CJK symbols and
        // halfwidth/fullwidth blocks; Basic Latin letters and digits return false.
        final Character.UnicodeBlock block = Character.UnicodeBlock.of(ch);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }

    private boolean checkIdCardNumber(String number) {
        // Empty input is rejected, and when certType is not 1 any non-empty number passes. For
        // type 1 the number must have 18 characters, the first 17 digits and the last a digit or
        // letter. Example: 12345678901234567X passes, but 1234567890123456X7 fails because of the
        // X at index 16.
        if (TextUtils.isEmpty(number)) {
            showToast("身份证号码不能为空");
            return false;
        }
        if (certType != 1) {
            return true;
        }
        if (number.length() != 18) {
            showToast("身份证号码长度应该为18位");
            return false;
        }
        String number1 = number.substring(0, 17);
        String number2 = number.substring(17, 18);

        Pattern pattern1 = Pattern.compile("[0-9]*");
        Pattern pattern2 = Pattern.compile("[0-9a-zA-Z]");
        Matcher matcher1 = pattern1.matcher(number1);
        Matcher matcher2 = pattern2.matcher(number2);
        if (matcher1.matches() && matcher2.matches()) {
            return true;
        } else {
            showToast("身份证号码格式不对，请输入正确的身份证号码");
            return false;
        }
    }

    /**
     * Listener for rgLocation: rb_abroad sets certType 2 and any other checked id sets 1. certType
     * in turn switches the name and ID-number checks.
     */
    private void setCertLocation(RadioGroup radioGroup, int id) {
        if (id == R.id.rb_abroad) {
            certType = 2;//海外
        } else {
            certType = 1;//本土
        }
    }
    //endregion

    //region 提交认证信息
    public void submitCertInfo() {
        // The three paths come from uploads; the name and number are trimmed, and certType is sent
        // as an integer.
        Map<String, Object> map = new HashMap<>();
        map.put("certFront", frontPath);
        map.put("certBack", backPath);
        map.put("certInOne", handheldPath);
        map.put("certName", celName.getEditText().trim());
        map.put("certNo", celIdCard.getEditText().trim());
        map.put("certType", certType);

        // Runs on the io scheduler, reports on the main thread, and is tied to the activity
        // lifecycle by bindToLifecycle; success moves to the result screen.
        EsportApiProvider.getApi().submitCertData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        goToSampleResult(PersonalInformationActivity.this);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A non-empty ApiException message is shown as is; any other failure shows
                        // a generic retry toast.
                        if (t instanceof ApiException && !TextUtils.isEmpty(t.getMessage())) {
                            toastOnActivity(PersonalInformationActivity.this, t.getMessage());
                        } else {
                            toastOnActivity(PersonalInformationActivity.this, "提交失败，请重试");
                        }
                    }
                });
    }
    //endregion

    //region 图片上传
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request code 1 goes on; a cancelled pick or null data does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (data == null) {
                return;
            }
            Uri uri = data.getData();
            // Converts the picked URI to a file path; an empty path is ignored without a message.
            String imageFilePath = UriPathUtil.getPath(this, uri);
            if (!TextUtils.isEmpty(imageFilePath)) {
                // The extension check is a case-sensitive suffix match, so /x/a.jpg passes and
                // /x/a.JPG gets the unsupported-format toast. uploadViewStub is set here because
                // the picker is launched only from its click handler, which exists only in manual
                // mode.
                if (imageFilePath.endsWith("jpg") || imageFilePath.endsWith("png") || imageFilePath.endsWith("gif") || imageFilePath.endsWith("jpeg") || imageFilePath.endsWith("bmp")) {
                    uploadViewStub.uploadImage(imageFilePath);
                } else {
                    Toast.makeText(this, "图片格式不支持", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    //endregion

    @OnClick(R.id.iv_navigation_back)
    public void onBackClick(View view) {
        finish();
    }

    @OnClick(R.id.bt_submit)
    public void onBtnClick(View view) {
        if (!checkName()) {
            return;
        }
        if (!checkIdCardNumber(celIdCard.getEditText())) {
            return;
        }
        // Manual mode also requires all three photos. Otherwise, the name and number go to
        // getCertUrl together with the app's callback URI.
        if (isArtificial) {
            if (!checkIdPhotos()) {
                return;
            }
            submitCertInfo();
        } else {
            EsportApiProvider.getApi().getCertUrl(celName.getEditText(), celIdCard.getEditText(),
                    "exampleapp://zmverify")
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(new ApiSubscriber<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            super.onNext(jsonObject);

                            // optString gives empty strings for missing keys. Setting
                            // zmVerifyStarted after opening the URL makes onResume forward to the
                            // result screen when the user returns.
                            bizNo = jsonObject.optString("bizNo");

                            String verifyUrl = jsonObject.optString("certUrl");
                            AppUtils.openUrl(PersonalInformationActivity.this, verifyUrl);
                            zmVerifyStarted = true;
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            // Only ApiException errors show their message here; other failures are
                            // left to ApiSubscriber's default handling.
                            if (t instanceof ApiException) {

                                toastOnActivity(PersonalInformationActivity.this, t.getMessage());
                            }
                        }
                    });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The background color is applied only when the light status bar was enabled.
        if (StatusBarUtil.setLightStatusBar(this, true)) {
            StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.base_background));
        }
        setContentView(R.layout.activity_personal_information_layout);
        ButterKnife.bind(this);

        tvNavigationTitle.setText(R.string.verified_personal_information);

        // Defaults to false, the URL-based flow, when the extra is missing.
        isArtificial = getIntent().getBooleanExtra("isArtificial", false);

        if (isArtificial) {
            // Only manual mode inflates the upload section and shows the location selector; in the
            // other mode uploadViewStub stays null.
            uploadViewStub = new UploadViewStub(vsUploadIdCard);

            llCertLocation.setVisibility(View.VISIBLE);
            rgLocation.setOnCheckedChangeListener((group, checkedId) -> setCertLocation(group, checkedId));

            btSubmit.setText(R.string.base_submit);
        }
    }

    //认证结果回调，解析 biz_content 中的 passed
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getData() != null) {
            // The result arrives as JSON in the biz_content query parameter. passed defaults to
            // false when its key is absent, and malformed JSON leaves the field unchanged after
            // the stack trace is printed.
            String bizContent = intent.getData().getQueryParameter("biz_content");
            if (bizContent != null) {
                try {
                    final JSONObject biz = new JSONObject(bizContent);
                    final boolean passed = biz.optBoolean("passed", false);
                    if (passed) {
                        this.passed = true;
                    } else {
                        this.passed = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once verification has started, any return to the foreground forwards to the result
        // screen, whatever passed holds.
        if (zmVerifyStarted) {
            openSampleResult();
        }
    }
}
