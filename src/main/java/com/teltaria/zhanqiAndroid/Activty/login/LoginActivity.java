/*
 * Runs the login screen: account and password login, third-party OAuth login through the share
 * SDK, and navigation to the phone, SMS, registration and password-recovery screens. Password
 * login starts in geetest mode, which init and onResume both set, so submitLogin first sends a
 * plain account/password request; a server code 101 then runs the Geetest captcha, and its success
 * calls loginWithApi, which adds the captcha validate params. Third-party login chains
 * oauthListener, a server login and platformInfoListener, which may fetch the platform avatar and
 * upload it again. Successful logins save user data in AppPrefs, may open the teenager-mode screen
 * and end in exit(), which cancels Geetest and, when the stored token is valid, posts the URL
 * scheme event 100 ms later.
 */
package com.teltaria.zhanqiAndroid.Activty.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.teltaria.framework.common.FrescoUtil;
import com.teltaria.framework.net.ApiException;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.Activty.RetrieveActivity;
import com.teltaria.zhanqiAndroid.Activty.TeenagerModeActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Activty.reg.PhoneRegistryActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.thirdparty.Geetest;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.esport.api.EsportApiProvider;
import app.core.AccountValidator;
import app.util3.ApiUrls;
import app.core.AppLog;
import app.core.AppPrefs;
import app.core.StatusBarUtil;
import app.live.model.UrlSchemeHolder;
import app.chat.db.IMManager;
import app.net.ApiDataMapper;
import app.net.mapper.ApiSubscriber;
import com.teltaria.zhanqiAndroid.common.ImageUploader;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * //登录功能
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tag passed to AppLog for every login-flow message in this class.
     */
    private static final String LOG_TAG = "LOGIN";

    private View exitButton;
    private View registerButton;
    private View submitButton;
    private EditText accountEdit;
    private EditText passwordEdit;
    private View qqButton;
    private View weixinButton;
    private View sinaButton;
    private View retrieveButton;
    private View phoneButton;
    private View smsButton;
    private ToggleButton passwordSwitch;
    private ImageView checkView;
    private TextView ruleText;

    /**
     * Captcha helper created in onCreate; exit() and onDestroy cancel it and set it to null, so
     * whichever runs second skips the cancel.
     */
    private Geetest geetest;

    /**
     * While true, checkInput skips the account and password format checks, submitLogin uses
     * loginLegacy, and buildLoginParams adds the Geetest validate params; init and onResume set it
     * to true.
     */
    private boolean geetestMode;

    /**
     * Share SDK handle obtained in onCreate; onClick uses it to start OAuth, oauthListener uses it
     * to fetch platform info, and onActivityResult forwards results to it.
     */
    private UMShareAPI shareApi = null;

    /**
     * Last platform chosen in onClick; the listeners use the platform passed to their callbacks
     * rather than this field.
     */
    private SHARE_MEDIA platform = null;

    /**
     * Extra read from the launching intent in onCreate; it stays null when the screen was opened
     * through launch() rather than launchWithUrlScheme().
     */
    private String urlScheme = null;

    /**
     * First step of third-party login: receives the OAuth result and logs in to the server with
     * the platform token.
     */
    private UMAuthListener oauthListener = new UMAuthListener() {
        @Override
        public void onComplete(final SHARE_MEDIA platform, int action, Map<String, String> data) {
            final String accessToken = data.get("access_token");
            final String uid = data.get("uid");
            final String openid = data.get("openid");

            // The URL and appType depend on the platform; Sina sends its uid as openId while
            // WeChat and QQ send openid, for example QQ gives the QQ login URL, appType "1" and
            // openid.
            String url = null;
            Map<String, Object> params = new HashMap<>();
            params.put("accessToken", accessToken);
            params.put("channelID", ZhanqiApplication.ChannelID);
            params.put("UDID", ZhanqiApplication.IMEI);
            params.put("ZQUDID", ZhanqiApplication.ZHANQIUUID);
            if (platform == SHARE_MEDIA.SINA) {
                url = ApiUrls.getWbLogin();
                params.put("openId", uid);
                params.put("appType", "3");
            }else if (platform == SHARE_MEDIA.WEIXIN) {
                url = ApiUrls.getWxLogin();
                params.put("openId", openid);
                params.put("appType", "2");
            } else if (platform == SHARE_MEDIA.QQ) {
                url = ApiUrls.getQqLogin();
                params.put("openId", openid);
                params.put("appType", "1");
            }
            EsportApiProvider.getApi()
                    .postFormUrl(url, params)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .flatMap(new ApiDataMapper<>(JSONObject.class))
                    .compose(LoginActivity.this.bindToLifecycle())
                    .subscribe(new ApiSubscriber<JSONObject>() {
                        @Override
                        public void onNext(JSONObject data) {
                            // Saves the server user data before storing platform tokens, so the
                            // stored avatar checked later in platformInfoListener comes from this
                            // response.
                            AppPrefs.getInstance().saveUserData(data);
                            // Stores the token and id under the matching platform prefix and
                            // clears the other two platforms' saved data, so at most one
                            // third-party login stays stored.
                            if(platform == SHARE_MEDIA.SINA){
                                AppPrefs.getInstance().setString("sina_accessToken",accessToken);
                                AppPrefs.getInstance().setString("sina_openid",uid);
                                AppPrefs.getInstance().clearQqData();
                                AppPrefs.getInstance().clearWeixinData();
                            }else if(platform == SHARE_MEDIA.WEIXIN){
                                AppPrefs.getInstance().setString("weixin_accessToken",accessToken);
                                AppPrefs.getInstance().setString("weixin_openid",openid);
                                AppPrefs.getInstance().clearQqData();
                                AppPrefs.getInstance().clearSinaData();
                            }else if(platform == SHARE_MEDIA.QQ){
                                AppPrefs.getInstance().setString("qq_accessToken",accessToken);
                                AppPrefs.getInstance().setString("qq_openid",openid);
                                AppPrefs.getInstance().clearWeixinData();
                                AppPrefs.getInstance().clearSinaData();
                            }
                            // Chains to platformInfoListener, which finishes the screen; the
                            // screen stays open until that callback completes.
                            shareApi.getPlatformInfo(LoginActivity.this, platform, platformInfoListener);
                            IMManager.getInstance().connect();
                        }
                    });
        }

        // OAuth errors and cancels do nothing, so the user stays on this screen and can try again.
        @Override
        public void onError(SHARE_MEDIA platform, int actin, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }

        @Override
        public void onStart(SHARE_MEDIA share_media) { }

    };

    /**
     * Second step of third-party login: picks an avatar URL from the platform profile, may upload
     * it as the user's avatar, then closes the screen.
     */
    private UMAuthListener platformInfoListener = new UMAuthListener() {
        // Weak reference, so a pending profile callback does not keep a destroyed activity alive;
        // onComplete returns early once it has been collected.
        public WeakReference<Activity> activityRef = new WeakReference<>(LoginActivity.this);

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> data) {
            String avatar = null;
            // With no profile data the method returns before exit(), so the screen stays open.
            if (data == null) return;
            if (data.containsKey("iconurl")) {
                avatar = data.get("iconurl");
            }
            // The fallback keys are tried only when "iconurl" is missing or empty; for example,
            // Sina data with no "iconurl" but with "avatar_hd" uses "avatar_hd" before
            // "profile_image_url".
            if (TextUtils.isEmpty(avatar)) {
                if (share_media == SHARE_MEDIA.WEIXIN) {
                    if (data.containsKey("profile_image_url")) {
                        avatar = data.get("profile_image_url");
                    }
                } else if (share_media == SHARE_MEDIA.SINA) {
                    if (data.containsKey("avatar_hd")) {
                        avatar = data.get("avatar_hd");
                    } else if (data.containsKey("profile_image_url")) {
                        avatar = data.get("profile_image_url");
                    }
                } else if (share_media == SHARE_MEDIA.QQ) {
                    if (data.containsKey("profile_image_url")) {
                        avatar = data.get("profile_image_url");
                    }
                }
            }
            Activity activiy = activityRef.get();
            if (activiy == null) return;

            // The avatar is replaced only when the stored avatar equals this fixed URL; any other
            // stored avatar is left as it is.
            String userAvatar = AppPrefs.getInstance().getString("user_avatar");
            if (userAvatar.equals("https://img2.cdn.example/avatar/00/000/0_0000000000.jpg")) {
                // WeChat and Sina avatars go through loadQqAvatar, which decodes a bitmap with
                // Fresco, while QQ avatars go through downloadAvatar, which saves the file
                // directly; both paths end in uploadAvatar.
                if (share_media == SHARE_MEDIA.WEIXIN) {
                    loadQqAvatar(activiy, avatar);
                } else if (share_media == SHARE_MEDIA.SINA) {
                    loadQqAvatar(activiy, avatar);
                } else if (share_media == SHARE_MEDIA.QQ) {
                    downloadAvatar(avatar);
                }
            }

            // 监护模式
            if (AppPrefs.getInstance().getCustodyState() == 1) {
                TeenagerModeActivity.launch(LoginActivity.this);
            }
            // RESULT_OK tells the caller that login succeeded; exit() then finishes this screen.
            LoginActivity.this.setResult(RESULT_OK);
            LoginActivity.this.exit();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) { }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) { }

        @Override
        public void onStart(SHARE_MEDIA share_media) { }
    };

    /**
     * Uploads the image at filePath to the avatar upload URL; on success it stores the "show"
     * field of the response's "data" object as user_avatar, and a failure changes nothing.
     */
    private void uploadAvatar(final File file, final String filePath) {
        AppLog.debugFormat(LOG_TAG, "upload image");
        ImageUploader uploader = ImageUploader.create(filePath, ApiUrls.getAvatarUpload("avatar"));
        uploader.upload(new ImageUploader.ImageUploadCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject mediaItem) {
                // Expects the upload response to wrap the result in a "data" object whose "show"
                // field holds the new avatar URL.
                JSONObject data = mediaItem.optJSONObject("data");
                String avatar = data.optString("show");
                AppPrefs.getInstance().setString("user_avatar", avatar);
                AppLog.infoFormat(LOG_TAG, "图片 上传成功");
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    /**
     * Opens the login screen without a URL scheme, so exit() later posts a UrlSchemeHolder holding
     * null.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes the scheme as the "UrlScheme" extra, which onCreate reads into urlScheme for dispatch
     * after login.
     */
    public static void launchWithUrlScheme(Context context, String scheme) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("UrlScheme", scheme);
        context.startActivity(intent);
    }

    /**
     * Returns false at the first failed check and shows its toast; blank account comes before
     * blank password, and the format checks run only when geetestMode is false.
     */
    private boolean checkInput() {
        String account = getAccount();
        String password = getPassword();
        if (AccountValidator.isBlank(account)) {
            showToast(getString(R.string.base_message_account_empty));
            return false;
        }

        if (AccountValidator.isBlank(password)) {
            showToast(getString(R.string.base_message_password_empty));
            return false;
        }

        if (!geetestMode && !AccountValidator.isValidAccount(account, true)) {
            showToast(getString(R.string.base_message_account_error));
            return false;
        }

        if (!geetestMode && !AccountValidator.isValidPassword(password)) {
            showToast(getString(R.string.base_message_password_error));
            return false;
        }

        return true;
    }

    /**
     * Single way out of the screen, used by back, the exit button, navigation and successful
     * login, so Geetest is always cancelled before finish().
     */
    private void exit() {
        if (geetest != null) {
            geetest.cancel();
            geetest = null;
        }
        // The URL scheme event is posted only when the stored user token is valid, 100 ms later on
        // a Handler of the calling thread, after finish() has been requested.
        if (!AppPrefs.getInstance().isUserTokenInvalid()) {
            new Handler().postDelayed(() -> dispatchUrlScheme(), 100);
        }
        finish();
    }

    private void resetGeetestMode() {
        geetestMode = false;
    }

    /**
     * Downloads the avatar to the external cache folder "ZhanqiCache", then uploads it through
     * uploadAvatar.
     */
    private void downloadAvatar(final String url) {
        // 下载文件
        AppLog.infoFormat(LOG_TAG, "File Downloader");
        // The file name is the text after the last '/'; ".gif" is added only when it has no dot
        // and no listed image suffix, for example "…/avatar/100" becomes "100.gif" and "pic.webp"
        // stays as it is.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        if (!fileName.endsWith("jpg") && !fileName.endsWith("png")
                && !fileName.endsWith("gif") && !fileName.endsWith("jpeg")
                && !fileName.endsWith("bmp") && !fileName.contains("."))
            fileName += ".gif";

        // The folder is created on demand; mkdirs creates any missing parent folders too.
        File downDir = new File(ZhanqiApplication.mContext.getExternalCacheDir(), "ZhanqiCache");
        if (!downDir.exists()) {
            downDir.mkdirs();
        }
        final String filePath = downDir.getAbsolutePath() + File.separator + fileName;
        final File cachedFile = new File(downDir, fileName);
        // Any earlier file with the same name is deleted first, so the upload reads only the fresh
        // download.
        if (cachedFile.exists() && cachedFile.isFile()) {
            cachedFile.delete();
        }
        // false marks filePath as a file path rather than a directory; the listener acts only on
        // completion, and errors, pauses and progress are ignored.
        FileDownloader.getImpl().create(url)
                .setPath(filePath, false)
                .setCallbackProgressTimes(400)
                .setListener(new FileDownloadLargeFileListener() {
                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        uploadAvatar(cachedFile, cachedFile.getPath());
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {

                    }

                    @Override
                    protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }
                }).start();

    }

    /**
     * Opens phone registration with "from" set to 0, then closes this screen without setting a
     * result.
     */
    private void goToRegistry() {
        AppLog.infoFormat(LOG_TAG, "enter registry");
        Intent intent = new Intent(this, PhoneRegistryActivity.class);
        intent.putExtra("from", 0);
        startActivity(intent);
        exit();
    }

    /**
     * Shows the Geetest captcha; only onSuccess continues, calling loginWithApi, which adds the
     * captcha validate params because geetestMode is still true, while start, cancel and error
     * only log.
     */
    private void startGeetestVerify() {
        geetest.execute2(this, new Geetest.CaptchaCallback() {
            @Override
            public void onStart() {
                AppLog.debugFormat(LOG_TAG, "login geetest fail");
            }

            @Override
            public void onSuccess(Map<String, String> data) {
                AppLog.debugFormat(LOG_TAG, "login geetest success");
                loginWithApi();
            }

            @Override
            public void onCancel() {
                AppLog.debugFormat(LOG_TAG, "login geetest cancel");
            }

            @Override
            public void onError() {
                AppLog.debugFormat(LOG_TAG, "login geetest error");
            }
        });
    }

    /**
     * Must run after onCreate has found the views; it wires the buttons to onClick, fills in the
     * saved account, turns geetest mode on and prepares the agreement checkbox.
     */
    private void init() {
        exitButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        retrieveButton.setOnClickListener(this);
        phoneButton.setOnClickListener(this);
        weixinButton.setOnClickListener(this);
        sinaButton.setOnClickListener(this);
        smsButton.setOnClickListener(this);

        String account = AppPrefs.getInstance().getString("user_account");
        accountEdit.requestFocus();
        accountEdit.setText(account);
        // With a saved account filled in, focus moves to the password field so the user can type
        // the password straight away.
        if (!TextUtils.isEmpty(account)) {
            accountEdit.clearFocus();
            passwordEdit.requestFocus();
        }
        enableGeetestMode();

        checkView = findViewById(R.id.check_view);
        // The checkbox starts unselected; submitLogin and each third-party button refuse to
        // continue until it is selected.
        checkView.setSelected(false);
        checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkView.isSelected()){
                    checkView.setSelected(false);
                }else{
                    checkView.setSelected(true);
                }
            }
        });
        // ruleText is found here, so setupAgreementText must run after init.
        ruleText = findViewById(R.id.registry_phone_rule);
    }

    /**
     * Posts the saved scheme, possibly null, and a PrirotixEvent on the default EventBus; exit()
     * calls it with a delay.
     */
    private void dispatchUrlScheme() {
        UrlSchemeHolder event = new UrlSchemeHolder(urlScheme);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
        org.greenrobot.eventbus.EventBus.getDefault().post(new app.eventbus.index.model.PrirotixEvent());
    }

    /**
     * Decodes the avatar with Fresco, saves the bitmap to MediaStore to get a file path, then
     * uploads that file if its path ends in a supported image suffix.
     */
    private void loadQqAvatar(Activity activity, final String url) {
        AppLog.verbose("LoginByQQ load QQ Avatar");
        FrescoUtil.loadBitmap(url, false, new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (bitmap == null) {
                    Log.e("LoginActivity ", "Image Bitmap is null /n url:_ " + url);
                    return;
                }
                try {
                    // insertImage returns a content URI string; when it has an authority, the DATA
                    // column is read to get the file path, otherwise the URI path is used
                    // directly.
                    Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "icon", "icon"));
                    String path;
                    if (!TextUtils.isEmpty(uri.getAuthority())) {
                        Cursor cursor = getContentResolver().query(uri,
                                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                        if (null == cursor) {
                            return;
                        }
                        cursor.moveToFirst();
                        path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        cursor.close();
                    } else {
                        path = uri.getPath();
                    }
                    // An empty path stops here silently; a path with another suffix shows an
                    // unsupported-format toast instead of uploading.
                    if (!TextUtils.isEmpty(path)) {
                        if (path.endsWith("jpg") || path.endsWith("png")
                                || path.endsWith("gif") || path.endsWith("jpeg")
                                || path.endsWith("bmp")) {
                            File file = new File(path);
                            uploadAvatar(file, path);
                        } else {
                            showToast("图片格式不支持");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                Log.d("LoginActivity   -=-", "_onFailureImpl_470_ :" +
                        "\n _[dataSource]" + dataSource.getFailureCause().getMessage());
            }
        });
    }

    /**
     * The agreement checkbox is checked before the input, so an unselected box shows only its own
     * toast.
     */
    private void submitLogin() {
        AppLog.infoFormat(LOG_TAG, "user login...");
        //校验协议checkbox
        if(!checkView.isSelected()){
            showToast(getString(R.string.base_message_check_view));
            return;
        }
        if (!checkInput()) {
            AppLog.infoFormat(LOG_TAG, "user input error");
            return;
        }

        // In geetest mode the first try goes through loginLegacy, which starts the captcha on code
        // 101.
        if (geetestMode) {
            loginLegacy();
        } else {
            loginWithApi();
        }
    }

    private void enableGeetestMode() {
        geetestMode = true;
    }

    /**
     * Builds the loginWithApi request from the current field text plus device ids; in geetest mode
     * it merges the captcha validate params, which may overwrite keys with the same name.
     */
    private Map<String, Object> buildLoginParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("account", getAccount());
        params.put("password", getPassword());
        params.put("UDID", ZhanqiApplication.IMEI);
        params.put("ZQUDID", ZhanqiApplication.ZHANQIUUID);

        if (geetestMode) {
            Map<String, String> vp = geetest.getValidateParams();
            params.putAll(vp);
        }

        return params;
    }

    /**
     * Opens phone login and returns RESULT_OK before closing, as goToSmsLogin does; retrieve and
     * registry close without setting a result.
     */
    private void goToPhoneLogin() {
        AppLog.infoFormat(LOG_TAG, "phone login");
        Intent intent = new Intent(this, PhoneLoginActivity.class);
        startActivity(intent);
        setResult(RESULT_OK);
        exit();
    }

    /**
     * The account and password are captured before the async request, so saveCredentials stores
     * exactly what was sent even if the fields change meanwhile.
     */
    private void loginWithApi() {
        final String account = getAccount();
        final String password = getPassword();
        String url = ApiUrls.getLogin();

        EsportApiProvider.getApi()
                .postFormUrl(url, buildLoginParams())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new ApiDataMapper<>(JSONObject.class))
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject data) {
                        AppLog.infoFormat(LOG_TAG, "user login success");
                        AppPrefs.getInstance().saveUserData(data);
                        saveCredentials(account, password);
                        // 监护模式
                        if (AppPrefs.getInstance().getCustodyState() == 1) {
                            TeenagerModeActivity.launch(LoginActivity.this);
                        }
                        LoginActivity.this.setResult(RESULT_OK);
                        LoginActivity.this.exit();
                        // IM connects after exit(); finish() only requests that the activity
                        // close, so the callback still runs to the end.
                        IMManager.getInstance().connect();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.infoFormat(LOG_TAG, "user login fail");
                        // Errors that are not ApiException show getErrorMessage as a toast; for
                        // ApiException, code 102 shows the server message as an alert and any
                        // other code shows it as a toast.
                        if (!(e instanceof ApiException)) {
                            showToast(getErrorMessage(e));
                            return;
                        }

                        ApiException ex = (ApiException) e;
                        int code = ex.code;
                        String message = ex.message;
                        if (code == 102) {
                            showAlert(message);
                        } else {
                            showToast(message);
                        }
                    }
                });
    }

    /**
     * Sends only account and password, without device ids or captcha params; code 101 in the reply
     * starts Geetest, which leads to loginWithApi.
     */
    private void loginLegacy() {
        final String account = getAccount();
        final String password = getPassword();
        String url = ApiUrls.getLogin();
        Map<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);

        EsportApiProvider.getApi()
                .postFormUrl(url, params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new ApiDataMapper<>(JSONObject.class))
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject data) {
                        AppLog.infoFormat(LOG_TAG, "user login success");
                        AppPrefs.getInstance().saveUserData(data);
                        saveCredentials(account, password);
                        // 监护模式
                        if (AppPrefs.getInstance().getCustodyState() == 1) {
                            TeenagerModeActivity.launch(LoginActivity.this);
                        }
                        LoginActivity.this.setResult(RESULT_OK);
                        LoginActivity.this.exit();
                        IMManager.getInstance().connect();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.infoFormat(LOG_TAG, "user login fail");
                        // Unlike loginWithApi, this first calls the base ApiSubscriber error
                        // handling, then applies its own handling of the code.
                        super.onError(e);
                        if (!(e instanceof ApiException)) {
                            showToast(getErrorMessage(e));
                            return;
                        }

                        ApiException ex = (ApiException) e;
                        int code = ex.code;
                        String message = ex.message;
                        if (code == 101) {
                            startGeetestVerify();
                        } else if (code == 102) {
                            showAlert(message);
                        } else {
                            showToast(message);
                        }
                    }
                });
    }

    private void goToRetrieve() {
        AppLog.infoFormat(LOG_TAG, "retrieve password");
        Intent intent = new Intent(this, RetrieveActivity.class);
        startActivity(intent);
        exit();
    }

    /**
     * Stores the account and password in AppPrefs after a successful login; init reads
     * "user_account" back to fill in the field.
     */
    private void saveCredentials(String account, String password) {
        AppPrefs.getInstance().setString("user_account", account);
        AppPrefs.getInstance().setString("user_password", password);
    }

    /**
     * Tells the SMS screen which class opened it through the "FromName" extra, then returns
     * RESULT_OK and closes.
     */
    private void goToSmsLogin() {
        AppLog.infoFormat(LOG_TAG, "sms login");
        Intent intent = new Intent(this, SMSLoginActivity.class);
        intent.putExtra("FromName", getClass().getName());
        startActivity(intent);
        setResult(RESULT_OK);
        exit();
    }

    /**
     * Makes two parts of the rule text clickable: characters 9 to 14 open the protocol page and
     * characters 16 to the end open the privacy page; character 15 stays plain.
     */
    private void setupAgreementText(){
        String text = getResources().getString(R.string.registry_rule);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onProtocol(widget);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.lv_B_title_color));
                ds.setUnderlineText(true);
            }
        },9,15,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onPrivacy(widget);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.lv_B_title_color));
                ds.setUnderlineText(true);
            }
        },16,text.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ruleText.setText(builder);
        // LinkMovementMethod is needed for the ClickableSpans to receive taps.
        ruleText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public String getAccount() {
        return accountEdit.getText().toString();
    }

    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so it can finish OAuth flows started in
        // onClick.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The default back handling is replaced by exit(), which still finishes the screen but
        // also cancels Geetest and may dispatch the URL scheme.
        exit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The three third-party buttons share one pattern: require the agreement checkbox,
            // record the platform, then start OAuth with oauthListener.
            case R.id.login_weixin:
                if(!checkView.isSelected()){
                    showToast(getString(R.string.base_message_check_view));
                    return;
                }
                platform = SHARE_MEDIA.WEIXIN;
                shareApi.doOauthVerify(this, platform, oauthListener);
                break;
            case R.id.login_sina:
                if(!checkView.isSelected()){
                    showToast(getString(R.string.base_message_check_view));
                    return;
                }
                platform = SHARE_MEDIA.SINA;
                shareApi.doOauthVerify(this, platform, oauthListener);
                break;
            case R.id.login_qq:
                if(!checkView.isSelected()){
                    showToast(getString(R.string.base_message_check_view));
                    return;
                }
                platform = SHARE_MEDIA.QQ;
                shareApi.doOauthVerify(this, platform, oauthListener);
                break;
            case R.id.login_submit:
                submitLogin();
                break;
            case R.id.login_exit:
                exit();
                break;
            case R.id.login_retrieve:
                goToRetrieve();
                break;
            case R.id.login_sms:
                goToSmsLogin();
                break;
            case R.id.login_phone:
                goToPhoneLogin();
                break;
            case R.id.login_register:
                goToRegistry();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets a white status bar with dark icons before inflating the layout.
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.lv_G_pure_white));
        StatusBarUtil.setLightStatusBar(this, true);

        setContentView(R.layout.login_activity);

        exitButton = findViewById(R.id.login_exit);
        registerButton = findViewById(R.id.login_register);
        submitButton = findViewById(R.id.login_submit);
        accountEdit = findViewById(R.id.login_account);
        passwordEdit = findViewById(R.id.login_password);
        qqButton = findViewById(R.id.login_qq);
        weixinButton = findViewById(R.id.login_weixin);
        sinaButton = findViewById(R.id.login_sina);
        retrieveButton = findViewById(R.id.login_retrieve);
        phoneButton = findViewById(R.id.login_phone);
        smsButton = findViewById(R.id.login_sms);
        passwordSwitch = findViewById(R.id.login_password_switch);

        // shareApi and geetest must exist before init and before any click can reach onClick.
        shareApi = UMShareAPI.get(this);
        geetest = new Geetest(this);
        init();
        // urlScheme is read here, and exit() uses it only when it posts the delayed dispatch.
        urlScheme = getIntent().getStringExtra("UrlScheme");
        setupAgreementText();
    }

    @Override
    public void onDestroy() {
        // Cancels Geetest if exit() has not already done so.
        AppLog.verbose("登录页面消除极验证");
        if (geetest != null) {
            geetest.cancel();
            geetest = null;
        }
        super.onDestroy();
    }

    public void onPrivacy(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", getString(R.string.setting_item_privacy));
        intent.putExtra("url", ApiUrls.getPrivacyUrl());
        startActivity(intent);
    }

    public void onProtocol(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", getString(R.string.setting_item_protocol));
        intent.putExtra("url", ApiUrls.getProtocol());
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turns geetest mode on again each time the screen resumes.
        enableGeetestMode();
    }

    /**
     * Shows the password as plain text while passwordSwitch is checked and masks it otherwise; the
     * text stays in the field.
     */
    public void onSwitchPassword(View view) {
        if (passwordSwitch.isChecked()) {
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
}
