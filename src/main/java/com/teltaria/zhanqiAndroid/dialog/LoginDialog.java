/*
 * A login dialog offering account, phone-registration, SMS and QQ, Sina Weibo or WeChat sign-in.
 * Account, registration and SMS buttons close it and start an activity with request code 1, which
 * handleActivityResult checks. Social buttons start a UMShareAPI OAuth flow. loginListener sends
 * the token to the app's login endpoint, saves the returned user data, then asks for the platform
 * profile. profileListener may replace a still-default avatar by fetching the platform picture,
 * compressing it and posting it as multipart form data on a worker thread, whose reply reaches
 * avatarHandler.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.teltaria.framework.common.FrescoUtil;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Activty.login.SMSLoginActivity;
import com.teltaria.zhanqiAndroid.Activty.reg.PhoneRegistryActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.core.ApiUrls;
import app.core.AppLog;
import app.core.AppPrefs;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.live.model.UrlSchemeHolder;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class LoginDialog extends Dialog {
    private static final String TAG = LoginDialog.class.getSimpleName();

    /**
     * First stage of social sign-in. It receives the OAuth result from doOauthVerify, and on
     * server success it chains to profileListener, so a login is only reported after both stages
     * finish.
     */
    private UMAuthListener loginListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        // Builds the login request from the token, the platform's user identifier and the device
        // identifiers held by ZhanqiApplication. The endpoint and appType depend on the platform:
        // QQ is 1, WeChat 2, Sina 3.
        @Override
        public void onComplete(final SHARE_MEDIA shareMedia, int action, Map<String, String> data) {

            final String accessToken = data.get("access_token");
            final String uid = data.get("uid");
            final String openid = data.get("openid");

            Map<String, Object> params = new HashMap<>();
            params.put("accessToken", accessToken);
            params.put("channelID", ZhanqiApplication.ChannelID);
            params.put("UDID", ZhanqiApplication.IMEI);
            params.put("ZQUDID", ZhanqiApplication.ZHANQIUUID);

            // roomId is static, so a non-zero value set through any dialog adds the room scope and
            // detail to every later login request.
            if (roomId != 0) {
                params.put("scope", "1");
                params.put("detail", String.valueOf(roomId));
            }

            String url = null;
            // Sina supplies its user id under "uid", while WeChat and QQ use "openid", so the
            // openId parameter is read from a different key per platform.
            if (shareMedia == SHARE_MEDIA.SINA) {
                url = ApiUrls.wbLoginPageUrl();
                params.put("openId", uid);
                params.put("appType", "3");
            } else if (shareMedia == SHARE_MEDIA.WEIXIN) {
                url = ApiUrls.wxLoginPageUrl();
                params.put("openId", openid);
                params.put("appType", "2");
            } else if (shareMedia == SHARE_MEDIA.QQ) {
                url = ApiUrls.qqLoginPageUrl();
                params.put("openId", openid);
                params.put("appType", "1");
            }
            HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject jsonObject, String message) throws JSONException {
                    // Only the signed-in platform's token and openid are kept. The other two
                    // platforms' saved data are cleared, so at most one social identity stays
                    // stored.
                    AppPrefs.getInstance().saveUserData(jsonObject);
                    if (shareMedia == SHARE_MEDIA.SINA) {
                        AppPrefs.getInstance().setString("sina_accessToken", accessToken);
                        AppPrefs.getInstance().setString("sina_openid", uid);
                        AppPrefs.getInstance().clearQqData();
                        AppPrefs.getInstance().clearWeixinData();

                    } else if (shareMedia == SHARE_MEDIA.WEIXIN) {
                        AppPrefs.getInstance().setString("weixin_accessToken", accessToken);
                        AppPrefs.getInstance().setString("weixin_openid", openid);
                        AppPrefs.getInstance().clearQqData();
                        AppPrefs.getInstance().clearSinaData();
                    } else if (shareMedia == SHARE_MEDIA.QQ) {
                        AppPrefs.getInstance().setString("qq_accessToken", accessToken);
                        AppPrefs.getInstance().setString("qq_openid", openid);
                        AppPrefs.getInstance().clearWeixinData();
                        AppPrefs.getInstance().clearSinaData();
                    }
                    // The profile request is made only after the server login has succeeded. The
                    // context must be an Activity for this cast and for the one in startOauth.
                    shareApi.getPlatformInfo((Activity) context, shareMedia, profileListener);
                }
            });
        }

        // A failed or cancelled OAuth step is forwarded to the caller's listener, if one is set,
        // and the dialog stays open.
        @Override
        public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
            if (listener != null) {
                listener.onLoginError();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            if (listener != null) {
                listener.onLoginCancel();
            }
        }
    };
    /**
     * Second stage of social sign-in. It receives the platform profile, may start the avatar
     * upload, reports success, closes the dialog and posts two EventBus events.
     */
    private UMAuthListener profileListener = new UMAuthListener() {
        // 创建时 context 尚未赋值
        public WeakReference<Activity> activityRef = new WeakReference<>((Activity) context);

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            String strAvator = null;

            // A null profile map returns at once, so onLoginSuccess is not called and the dialog
            // stays open.
            if (map == null) {
                return;
            }

            // "iconurl" is tried first. Only when it is missing or empty are the per-platform keys
            // checked, and for Sina the high-resolution "avatar_hd" wins over "profile_image_url".
            if (map.containsKey("iconurl"))
                strAvator = map.get("iconurl");

            if (TextUtils.isEmpty(strAvator)) {
                if (share_media == SHARE_MEDIA.WEIXIN) {
                    if (map.containsKey("profile_image_url"))      //微信
                    {
                        strAvator = map.get("profile_image_url");
                    }
                } else if (share_media == SHARE_MEDIA.SINA) {
                    if (map.containsKey("avatar_hd"))      //微博高清图像
                    {
                        strAvator = map.get("avatar_hd");

                    } else if (map.containsKey("profile_image_url"))      //微博
                        strAvator = map.get("profile_image_url");
                } else if (share_media == SHARE_MEDIA.QQ) {
                    if (map.containsKey("profile_image_url"))      //QQ
                        strAvator = map.get("profile_image_url");
                }
            }

            boolean isDefaultAvatar = false;
            String useAvatar = AppPrefs.getInstance().getString("user_avatar");
            // The platform picture is used only while the saved user avatar still equals this
            // fixed URL. An avatar the user has already set is left unchanged.
            if(useAvatar.equals("https://img.example/avatar/00/000/0_0000000000.jpg"))
                isDefaultAvatar = true;

            // WeChat and Sina pictures are decoded through Fresco and saved to the media store. QQ
            // pictures are downloaded as a file. Both paths end in uploadAvatar.
            if (isDefaultAvatar) {
                if (share_media == SHARE_MEDIA.WEIXIN) {
                    loadAvatarWithFresco(strAvator);
                } else if (share_media == SHARE_MEDIA.SINA) {
                    loadAvatarWithFresco(strAvator);
                } else if (share_media == SHARE_MEDIA.QQ) {
                    downloadAvatarFile(strAvator);
                }
            }
            // Success is reported and the dialog dismissed without waiting for the avatar upload,
            // which carries on in the background.
            if (listener != null) {
                listener.onLoginSuccess();
            }
            LoginDialog.this.dismiss();
            EventBus.getDefault().post(new UrlSchemeHolder());
            EventBus.getDefault().post(new app.eventbus.index.model.PrirotixEvent());
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            if (listener != null) {
                listener.onLoginError();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            if (listener != null) {
                listener.onLoginCancel();
            }
        }
    };
    /**
     * Caller callbacks. Every call site checks for null, so a dialog built without a listener
     * still works.
     */
    private LoginListener listener;
    private UMShareAPI shareApi = null;
    private Context context;
    /**
     * Static, so the value is shared by all instances and is also read by Builder.onClick for the
     * registration and SMS intents.
     */
    private static int roomId;


    public interface LoginListener {
        void onLoginSuccess();

        void onLoginError();

        void onLoginCancel();
    }

    /**
     * All three constructors keep the context for later Activity casts and fetch the UMShareAPI
     * instance. shareApi is still null here, so the fetch always happens.
     */
    public LoginDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        if (shareApi == null) {
            shareApi = UMShareAPI.get(context);
        }
    }

    public LoginDialog(Context context) {
        super(context);
        this.context = context;
        if (shareApi == null) {
            shareApi = UMShareAPI.get(context);
        }
    }

    public LoginDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        if (shareApi == null) {
            shareApi = UMShareAPI.get(context);
        }
    }

    /**
     * Starts the platform OAuth. The result arrives in loginListener, after the host Activity
     * forwards its result through handleActivityResult.
     */
    private void startOauth(SHARE_MEDIA shareMedia) {
        shareApi.doOauthVerify((Activity) context, shareMedia, loginListener);
    }

    /**
     * Builds the dialog from its layout and serves as the single click listener for all its
     * buttons, telling them apart by view id.
     */
    public static class Builder implements View.OnClickListener {
        private Context context;
        private LoginListener listener;
        private LoginDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(LoginListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The dialog is kept in a field so that onClick can dismiss it or start OAuth on it.
         * Clicks can only come from views wired here, after the field is set.
         */
        public LoginDialog build() {
            dialog = new LoginDialog(this.context, R.style.LoginDialog);
            dialog.setListener(listener);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.login_dialog_layout, null);

            ImageButton closeBtn = (ImageButton) layout.findViewById(R.id.login_dialog_close_btn);
            closeBtn.setOnClickListener(this);
            TextView title = (TextView) layout.findViewById(R.id.login_dialog_title);

            Button registryBtn = (Button) layout.findViewById(R.id.login_dialog_registry_btn);
            registryBtn.setOnClickListener(this);
            Button loginBtn = (Button) layout.findViewById(R.id.login_dialog_login_btn);
            loginBtn.setOnClickListener(this);

            ImageView qq = (ImageView) layout.findViewById(R.id.login_dialog_qq_btn);
            qq.setOnClickListener(this);
            ImageView sina = (ImageView) layout.findViewById(R.id.login_dialog_sina_btn);
            sina.setOnClickListener(this);
            ImageView wechat = (ImageView) layout.findViewById(R.id.login_dialog_wechat_btn);
            wechat.setOnClickListener(this);
            ImageView sms = (ImageView) layout.findViewById(R.id.login_dialog_sms_btn);
            sms.setOnClickListener(this);
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * The clicked view's context is cast to Activity, so the dialog must be shown from an
         * Activity.
         */
        @Override
        public void onClick(View v) {
            Activity activity = (Activity) v.getContext();
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.login_dialog_close_btn:
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    break;
                case R.id.login_dialog_registry_btn:
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    intent.setClass(activity, PhoneRegistryActivity.class);
                    intent.putExtra("roomId", roomId);
                    // Request code 1 is the value handleActivityResult checks to decide whether to
                    // post UrlSchemeHolder.
                    activity.startActivityForResult(intent, 1);
                    break;
                case R.id.login_dialog_login_btn:
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    intent.setClass(activity, LoginActivity.class);
                    activity.startActivityForResult(intent, 1);
                    break;
                case R.id.login_dialog_sms_btn:
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    intent.setClass(activity, SMSLoginActivity.class);
                    // This passes the Builder's own class name, not LoginDialog's.
                    intent.putExtra("FromName", this.getClass().getName());
                    intent.putExtra("roomId", roomId);
                    activity.startActivityForResult(intent, 1);
                    break;
                // Social buttons do not dismiss the dialog here. It closes only in
                // profileListener.onComplete after a full successful login.
                case R.id.login_dialog_qq_btn:
                    if (dialog != null) {
                        dialog.startOauth(SHARE_MEDIA.QQ);
                    }
                    break;
                case R.id.login_dialog_sina_btn:
                    if (dialog != null) {
                        dialog.startOauth(SHARE_MEDIA.SINA);
                    }
                    break;
                case R.id.login_dialog_wechat_btn:
                    if (dialog != null) {
                        dialog.startOauth(SHARE_MEDIA.WEIXIN);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The host Activity must call this from its onActivityResult. UMShareAPI needs the result to
     * deliver OAuth callbacks, and request 1 with RESULT_OK posts UrlSchemeHolder only while the
     * saved user token is valid.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (shareApi == null) {
            shareApi = UMShareAPI.get(context);
        }
        shareApi.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (!AppPrefs.getInstance().isUserTokenInvalid()) {
                EventBus.getDefault().post(new UrlSchemeHolder());
            }
        }
    }

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    /**
     * Writes the static field, so it changes the room id for every LoginDialog, not just this one.
     */
    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    /**
     * Used as both the connect and the read timeout of the avatar upload, in milliseconds.
     */
    private final int timeoutMillis = 10000;
    private final String charset = "UTF-8";
    private final int initialMode = 0;
    private final int initialFlag = 1;

    /**
     * Saves the decoded bitmap to the media store to get a file path. It checks the extension,
     * then uploads the file. Fresco failures are ignored, so the avatar is simply left unchanged.
     */
    private void loadAvatarWithFresco(final String url) {
        AppLog.verbose("LoginByQQ load QQ Avatar");
        FrescoUtil.loadBitmap(url, false, new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                try {
                    // insertImage returns a content URI. Its file path is looked up through the
                    // DATA column; a URI without an authority is treated as a plain path.
                    Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "icon", "icon"));   //返回地址示例：content://media/external/images/media/9609

                    String strPath = null;
                    if (!TextUtils.isEmpty(uri.getAuthority())) {
                        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                        if (null == cursor) {
                            return;
                        }
                        cursor.moveToFirst();
                        strPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        cursor.close();
                    } else {
                        strPath = uri.getPath();//没有 authority 时直接取路径
                    }
                    // Only paths ending in jpg, png, gif, jpeg or bmp are uploaded. Any other
                    // ending shows a toast and stops.
                    if (!TextUtils.isEmpty(strPath)) {
                        //判断图片格式是否支持
                        if (!(strPath.endsWith("jpg") || strPath.endsWith("png") || strPath.endsWith("gif") || strPath.endsWith("jpeg") || strPath.endsWith("bmp"))) {
                            showMessage("图片格式不支持");
                        } else {
                            File file = new File(strPath);
                            uploadAvatar(file, strPath);
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

            }
        });
    }

    private void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Created with no Looper argument, so messages are handled on the looper of the thread that
     * constructs the dialog, not on the upload thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler avatarHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Only what == 1 is handled. Failure messages with what 0 arrive but do nothing.
            if (msg.what == 1) {
                String response = (String) msg.obj;
                try {
                    JSONObject jsObject = new JSONObject(response);
                    int code = jsObject.getInt("code");
                    // A response code of 0 means success. The "show" URL from data becomes the
                    // saved user_avatar, so the default-avatar check in profileListener no longer
                    // matches on later logins.
                    if (code == 0) {
                        JSONObject jsBody = jsObject.getJSONObject("data");
                        String avatarShowUrl = jsBody.optString("show");

                        AppPrefs.getInstance().setString("user_avatar", avatarShowUrl);
                        AppLog.verbose("头像上传成功！");
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }
    };

    // 下载头像到缓存目录，完成后上传
    private void downloadAvatarFile(String strPath) {

        // Downloads the QQ avatar into the external cache folder AppCache, then uploads it once
        // the download completes. Download errors are ignored.
        AppLog.infoFormat(TAG, "File Downloader");

        String fileName = "";
        String targetPath = "";

        //获取文件名
        fileName = strPath.substring(strPath.lastIndexOf("/") + 1);

        // A name with no dot gets ".gif", so a path ending "/40" becomes "40.gif". A name with any
        // dot keeps its own ending, even an unlisted one.
        if (!fileName.endsWith("jpg") && !fileName.endsWith("png") &&
                !fileName.endsWith("gif") && !fileName.endsWith("jpeg") &&
                !fileName.endsWith("bmp") && !fileName.contains(".")) {
            fileName = fileName + ".gif";
        }

        //保存文件目录
        final File file = new File(ZhanqiApplication.mContext.getExternalCacheDir(), "AppCache");
        // The cache folder is created on first use.
        if (!file.exists()) {
            file.mkdirs();
        }

        targetPath = file.getAbsolutePath() + File.separator + fileName;
        //检查本地文件是否存在？存在直接返回，不下载
        final File cachedFile = new File(file, fileName);
        // A cached file of that name may hold another user's avatar, so it is downloaded again.
        if (cachedFile.exists() && cachedFile.isFile()) {
            // The file is deleted first so the download writes a fresh copy at targetPath, which
            // is the same path as cachedFile.
            cachedFile.delete();
        }

        // setPath with false treats targetPath as the full file path, not a directory. Progress
        // callbacks are limited to one per 400 ms.
        FileDownloader.getImpl().create(strPath).setPath(targetPath, false).setMinIntervalUpdateSpeed(400).setListener(new FileDownloadLargeFileListener() {
            @Override
            protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

            }

            @Override
            protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {

            }

            @Override
            protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // Uploads the finished file from the download callback.
                uploadAvatar(cachedFile, cachedFile.getPath());

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {

            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }
        }).start();
    }

    /**
     * 图片压缩处理：先按比例缩小宽度，再压缩为JPEG，
     * 大于600KB时逐步降低质量
     */
    private InputStream compressImage(Bitmap image) {
        //将源图片按比例缩小
        int width = image.getWidth();
        // Raises the divisor until a running quotient is at most 1000, then divides the original
        // size by it. For width 3000, 3000/2=1500, then 1500/3=500, so ratio is 3 and the output
        // is 1000 wide. Widths up to 1000 keep ratio 1.
        int ratio = 1;
        while (width > 1000) {
            ratio++;
            width /= ratio;
        }

        //实现图像的缩放，进行等比缩放
        //从原始图片绘制到缩略图；按比例缩小，结果位图是一个新创建的对象
        Bitmap refBitmap = Bitmap.createBitmap(image.getWidth() / ratio, image.getHeight() / ratio, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(refBitmap);
        //缩小尺寸
        canvas.drawBitmap(image, null, new Rect(0, 0, image.getWidth() / ratio, image.getHeight() / ratio), null);

        // The image is encoded as JPEG at quality 100 first, then re-encoded while it is over 600
        // KB. Quality steps 100, 90, 80, 70 and stops once it is below 80, so 70 is the lowest
        // quality used.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        //以JPEG格式压缩，初始质量100
        refBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);

        while (baos.toByteArray().length / 1024 > 600 && quality >= 80) {  //循环判断如果压缩后图片是否大于600kb，大于继续压缩
            baos.reset();//重置baos即清空baos
            quality -= 10;//每次都减少10
            refBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);//这里压缩quality%，把压缩后的数据存放到baos中
        }
        // The encoded bytes are wrapped in an in-memory stream for the upload loop to read.
        return new ByteArrayInputStream(baos.toByteArray());
    }

    /**
     * 将选择的图片上传；本地上传
     */
    private void uploadAvatar(final File file, final String path) {
        // Runs the blocking HTTPS upload off the calling thread and reports back through
        // avatarHandler.
        new Thread() {

            public String response = null;
            // A random UUID serves as the multipart boundary. It must match the boundary in
            // Content-Type and the one that closes the body.
            public String BOUNDARY = UUID.randomUUID().toString();  //邊界標識 隨機生成
            public String PREFIX = "--", LINE_END = "\r\n";
            public String CONTENT_TYPE = "multipart/form-data";   //內容類型

            public void run() {
                HttpsURLConnection conn = null;
                try {
                    String uploadUrl = ApiUrls.avatarUploadTypedUrl("avatar");
                    URL url = new URL(uploadUrl);
                    conn = (HttpsURLConnection) url.openConnection();
                    conn.setReadTimeout(timeoutMillis);  //设置读取超时
                    conn.setConnectTimeout(timeoutMillis);  //设置连接超时
                    conn.setDoInput(true); //允许输入流
                    conn.setDoOutput(true);  //允许输出流
                    conn.setUseCaches(false);  //不允许缓存
                    conn.setRequestMethod("POST"); //请求方式
                    conn.setRequestProperty("Charset", charset);  //设置编码
                    conn.setRequestProperty("connection", "keep-alive");
                    conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);

                    // With a null file no body is sent and no message is posted. Only the
                    // connection is closed.
                    if (file != null) {
                        /*** 当文件不为空时执行上传  */
                        DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                        StringBuffer sb = new StringBuffer();
                        sb.append(PREFIX);
                        sb.append(BOUNDARY);
                        sb.append(LINE_END);

                        /**
                         * 这里重点注意： name里面的值为服务器端需要key 只有这个key 才可以得到对应的文件
                         *
                         * filename是文件的名字，包含后缀名
                         */
                        sb.append("Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"" + LINE_END);
                        sb.append("Content-Type: image/pjpeg; charset=" + charset + LINE_END);
                        sb.append(LINE_END);
                        // The part header names the form field "file" and gives the original file
                        // name, but the bytes that follow are the recompressed JPEG, not the file
                        // as stored.
                        dos.write(sb.toString().getBytes());
                        // Decodes the file again from its path and streams the compressed result
                        // in 1 KB chunks.
                        InputStream is = compressImage(BitmapFactory.decodeFile(path));
                        byte[] bytes = new byte[1024];
                        int len = 0;
                        while ((len = is.read(bytes)) != -1) {
                            dos.write(bytes, 0, len);
                        }
                        is.close();
                        dos.write(LINE_END.getBytes());
                        // The closing boundary is the boundary with "--" before and after it,
                        // ending the multipart body.
                        byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();
                        dos.write(end_data);
                        dos.flush();
                        dos.close();
                        /**  * 获取响应码 200=成功  * 当响应成功，获取响应的流  */
                        int res = conn.getResponseCode();
                        // Only HTTP 200 reads the body and sends it as what 1 with the image path.
                        // Any other status sends what 0.
                        if (res == 200) {
                            InputStream input = conn.getInputStream();
                            StringBuilder responseBuilder = new StringBuilder();
                            int ch;
                            while ((ch = input.read()) != -1) {
                                responseBuilder.append((char) ch);
                            }
                            input.close();
                            response = responseBuilder.toString();

                            //发送给handler
                            Message msg = Message.obtain();
                            msg.obj = response;
                            Bundle bundle = new Bundle();
                            bundle.putString("imagePath", path);
                            msg.setData(bundle);
                            msg.what = 1;
                            avatarHandler.sendMessage(msg);

                        } else {
                            Message msg = Message.obtain();
                            msg.what = 0;
                            avatarHandler.sendMessage(msg);
                        }
                    }
                } catch (Exception e) {
                    // Any exception during the request also sends what 0. The finally block closes
                    // the connection in every case.
                    Message msg = Message.obtain();
                    msg.what = 0;
                    avatarHandler.sendMessage(msg);
                    e.printStackTrace();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }.start();
    }
}
