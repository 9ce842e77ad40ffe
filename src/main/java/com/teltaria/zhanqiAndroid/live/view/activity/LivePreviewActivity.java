/*
 * Shows the camera preview and pre-broadcast controls, then asks the server to open a room and
 * hands off to OutdoorLiveActivity. onCreate builds a KsyStreamer on the preview surface, reads
 * the try-live extra, loads room data, wires the views and binds LocationService. Beauty, filter,
 * camera and mirror controls act on the streamer, while orientation and clarity choices are saved
 * to AppPrefs. Room data goes from fetchTryRoomInfo (try mode only) through fetchRoomInfo into the
 * shared LiveRoomInfo and sets roomReady, which gates the title update sent on start. A cover
 * image is picked, cropped, resolved to a file path, compressed and uploaded on a worker thread,
 * and uploadHandler shows the result.
 */
package com.teltaria.zhanqiAndroid.live.view.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.activity.PictureCropperActivity;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.Activty.FreeFlowTMActivity;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Adapter.ShareAdapter;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.live.adapter.FilterAdapter;
import com.teltaria.zhanqiAndroid.live.filter.FilterType;
import com.teltaria.zhanqiAndroid.service.FloatWindowService;
import com.teltaria.zhanqiAndroid.service.LocationService;
import com.loopj.android.http.RequestParams;
import com.tm.sdk.proxy.Proxy;
import com.tm.sdk.proxy.TMCPListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import app.net.ApiResponse;
import app.net.mapper.ApiSubscriber;
import app.core.ApiUrls;
import app.core.AppLog;
import app.core.FreeFlowManager;
import app.core.HttpClient;
import app.core.HttpRequestHelper;
import app.core.HttpResponseHandler;
import app.core.JsonResponseHandler;
import app.core.AppPrefs;
import app.live.KsyStreamer;
import app.live.StreamConfig;
import app.esport.api.EsportApiProvider;
import com.loopj.android.http.AsyncHttpResponseHandler;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for every control button and the start button. It is registered as
 * the Proxy TMCP listener in onCreate and unregistered in onDestroy.
 */
public class LivePreviewActivity extends BaseActivity implements View.OnClickListener,TMCPListener{

    private static final String LOG_TAG = LivePreviewActivity.class.getSimpleName();
    /**
     * Bound by ButterKnife.bind in onCreate, which must run before this surface is passed to the
     * KsyStreamer constructor.
     */
    @BindView(R.id.ksy_preview)
    public GLSurfaceView ksyPreview;


    /**
     * Created on first use by showProgress and reused after that. uploadHandler dismisses it once
     * an upload finishes.
     */
    private ProgressDialog progressDialog;

    //view
    public ImageButton  closeButton,beautySettingsButton,liveSettingsButton,cameraSwitchButton,mirrorSwitchButton;
    private TextView  locationText,locationTipText;
    public FrescoImage coverImage;
    private EditText titleEdit;
    public RecyclerView shareRecyclerView;
    public RadioButton portraitButton,landscapeButton,sdButton,hdButton,shdButton;
    public RadioGroup orientationGroup,clarityGroup;
    public SeekBar brightnessSeekBar,beautifySeekBar;
    public RadioGroup beautyFilterGroup;
    public View settingsLayout;
    private View beautyLayout,filterLayout;
    public FrameLayout liveSettingsLayout;
    public RecyclerView filterListView;
    public View beautySettingsLayout;
    /**
     * Assigned in onCreate after LiveRoomInfo.clearInstance. fetchRoomInfo fills it through
     * updateChannel, and getShareText and getShareUrl read it.
     */
    private LiveRoomInfo roomInfo;
    public FilterAdapter filterAdapter;
    /**
     * Set from the stored beauty fractions when the beauty tab is chosen, scaled to 0–100. For
     * example, 0.35 becomes 35.
     */
    public int brightnessLevel;
    public int beautifyLevel;
    /**
     * Created in onCreate before any listener that uses it is attached. The filter adapter, seek
     * bars, camera and mirror buttons and the lifecycle callbacks all call into it.
     */
    private KsyStreamer streamer;
    /**
     * Set only by readTryExtras. It chooses the try-mode URLs in startLive, fetchRoomInfo and
     * getShareUrl.
     */
    public boolean isTryLive = false;
    /**
     * Stays "normal" unless the "try" extra is present. startLive sends orientation for "normal"
     * and the typed title for any other value.
     */
    private String tryType = "normal";
    /**
     * Toggled on each camera switch. It decides whether the mirror button works and is passed as
     * "isFront" to OutdoorLiveActivity.
     */
    public boolean isFrontCamera = true;
    public boolean isMirror = false;

    //constant
    private final int LIVE_TYPE_NORMAL = 1,LIVE_TYPE_TRY = 2,NETWORK_TIMEOUT_MS = 10 * 1000;
    /**
     * Used to decode the room-info response bytes and as the charset in the upload's request
     * header and part header.
     */
    private final String CHARSET_NAME = "UTF-8";
    /**
     * These values match the 0 (landscape) and 1 (portrait) written to AppPrefs by the orientation
     * radio group.
     */
    private final int ORIENTATION_LANDSCAPE = 0,ORIENTATION_PORTRAIT = 1;
    private final int CLARITY_DEFAULT = 2;
    /**
     * Filled from the "id" field of the pre-try response. fetchRoomInfo uses it only in try mode.
     */
    private int roomId;
    /**
     * Becomes true only after fetchRoomInfo parses room data into roomInfo. Until then
     * updateRoomTitle sends nothing.
     */
    private boolean roomReady = false;
    private LocationService locationService;
    /**
     * Records the return value of bindService so onDestroy unbinds only when the bind call
     * succeeded.
     */
    private boolean locationBound = false;
    private AlertDialog wifiDialog;
    /**
     * When the service connects, a location callback is registered on it. Each fix is uploaded and
     * shown in the location label.
     */
    public ServiceConnection locationConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            locationService = ((LocationService.LocationBinder) service).getService();
            locationService.setListener(new LocationService.LocationCallback() {
                @Override
                public void onGetLocation(String lastLatitude,String lastLongitude, final String latitude, final String longitude, String country, final String locality, final String street) {

                    // Fixes whose previous coordinates are still the "loading..." placeholder are
                    // skipped. Note that the previous coordinates, not the new ones, are the ones
                    // uploaded.
                    if (!TextUtils.equals(lastLatitude, "loading...") && !TextUtils.equals(lastLongitude, "loading...")) {
                        uploadLocation(lastLatitude,lastLongitude,country,locality,street);
                        // The label update is posted with runOnUiThread, so it runs on the main
                        // thread whatever thread delivers the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Strips the "市" character for display. For example, "成都市" is
                                // shown as "成都".
                                locationText.setText(locality.replace("市",""));
                                locationTipText.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /**
     * Created on the main thread, so messages sent from the upload thread are handled on the UI
     * thread. what=1 carries the response JSON, what=0 means failure, and what=2 only closes the
     * dialog.
     */
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String json = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // A code of 0 means the upload was accepted. "save" is kept as the stored
                        // avatar value and "show" is loaded into the cover view.
                        if (jsonObject.getInt("code") == 0) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String show = data.optString("show");
                            String save = data.optString("save");

                            AppPrefs.getInstance().setString("user_avatar", save);
                            coverImage.setImageURI(show);
                            Toast.makeText(LivePreviewActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(LivePreviewActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(LivePreviewActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                    // showProgress always runs before the upload thread starts, so the dialog
                    // exists by the time this message arrives.
                    progressDialog.dismiss();
                    break;
                case 2:
                    // This branch is the only one that checks the dialog for null before
                    // dismissing it.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    break;
                case 0:
                    Toast.makeText(LivePreviewActivity.this, "上传失败，请重试。", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                    break;
            }
        }
    };
    /**
     * Handles the results of FreeFlowManager.checkFlowStatus. Only the stop, blocked and detail
     * callbacks act.
     */
    private FreeFlowManager.FreeFlowCallback wifiCallback = new FreeFlowManager.FreeFlowCallback() {
        @Override
        public void onAudioMode() {

        }

        @Override
        public void onAllowed() {

        }

        @Override
        public void onStop() {
            // Stopping the flow check closes this screen.
            finish();
        }

        @Override
        public void onBlocked(int titleResId, String msg, String buttonText) {
            // The dialog is built with this same callback, so its buttons feed back into onStop or
            // onFreeFlowDetail.
            wifiDialog = FreeFlowManager.getInstance().createFlowDialog(LivePreviewActivity.this, wifiCallback, titleResId, msg, buttonText);
            wifiDialog.show();
        }

        @Override
        public void onOpenFreeFlow() {

        }

        @Override
        public void onFreeFlowDetail() {
            // Opens the free-flow screen with request code 5397. An OK result there re-runs the
            // Wi-Fi check in onActivityResult.
            startFreeFlowActivity();
        }
    };

    /**
     * Sends the typed title with the room's game id to the edit endpoint. The response is ignored
     * either way.
     */
    private void updateRoomTitle() {
        String title = titleEdit.getText().toString();
        // Returns with no request when the title is empty or room data has not loaded yet, for
        // example when the room-info request failed.
        if (title == null || title.isEmpty()) {
            return;
        }
        if (!roomReady) {
            return;
        }

        String editUrl = ApiUrls.editLiveInfoPageUrl();
        Map<String,Object> params = new HashMap<>();
        params.put("title", title);
        params.put("gameId",roomInfo.gameID);
        HttpClient.fetchWithParams(editUrl, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {

            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * Maps the share list position to a platform: 0 WeChat, 1 WeChat moments, 2 Sina, 3 QQ, 4
     * QZone. Any other index does nothing.
     */
    private void shareByIndex(int index) {
        switch ( index ) {
            case 0 :
                shareToPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case 1:
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case 2:
                shareToSina(SHARE_MEDIA.SINA);
                break;
            case 3:
                shareToPlatform(SHARE_MEDIA.QQ);
                break;
            case 4:
                shareToPlatform(SHARE_MEDIA.QZONE);
                break;
        }
    }

    /**
     * Reuses one dialog and resets its title and message each time it is shown.
     */
    private void showProgress(String title, String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(LivePreviewActivity.this);
        }

        progressDialog.setTitle(title);
        progressDialog.setMessage(msg);
        // Not cancellable, so only the code paths that dismiss it can close it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Safe to call when the dialog was never created or is already hidden.
     */
    private void dismissProgress() {
        if (progressDialog != null
                && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Posts the open-room request and, when the code is 0, starts OutdoorLiveActivity. The bundle
     * carries the camera, mirror, orientation, try flag and the server's data string as "config".
     */
    private void startLive() {
        showProgress("", getString(R.string.progress_open_liveroom));

        // Try mode and normal mode use different endpoints. The same parameters are sent to either
        // one.
        String liveUrl = isTryLive ? ApiUrls.startTryLivePageUrl() : ApiUrls.startLivePageUrl();
        Map<String,Object> params = new HashMap<>();
        params.put("source","web");
        // Read once here. The same value is sent as "verscr" and also put in the bundle, so both
        // match even if the preference changes during the request.
        int orientation = AppPrefs.getInstance().getStartOrientation();
        if (tryType.equals("normal")) {
            params.put("verscr", orientation);
        } else {
            params.put("title", titleEdit.getText().toString());
        }
        // The request runs on the io scheduler and results arrive on the main thread. The
        // activity's lifecycle binding is composed in so events stop once the screen is gone.
        EsportApiProvider.getApi().postFormUrl(liveUrl, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.<ApiResponse>bindToLifecycle()).subscribe(new ApiSubscriber<ApiResponse>() {
            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                dismissProgress();
                if (response.code == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isMirror",isMirror);
                    bundle.putBoolean("isFront",isFrontCamera);
                    bundle.putInt("orientation",orientation);
                    bundle.putString("config",response.data);
                    bundle.putBoolean("isTryLive",isTryLive);
                    OutdoorLiveActivity.start3(LivePreviewActivity.this,bundle);
                } else {
                    // A non-zero code shows the server's message and stays on the preview screen.
                    showMessage(response.message);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                dismissProgress();
            }
        });
    }
    /**
     * install a TLS socket factory that keeps the platform's
     * default certificate and host name checks **/
    private void initSslContext() {
        try
        {
            // Passing null key and trust managers makes init use the platform defaults. This must
            // run before openConnection, because only connections opened afterwards take the new
            // default factory.
            SSLContext sc = SSLContext.getInstance("TLS");

            sc.init(null , null , new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    private void requestGpsSetting() {
        // When the allowed location providers already include "gps", nothing happens. Otherwise a
        // broadcast is sent to the system settings widget provider.
        String providerStr = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);

        if (providerStr.contains("gps")) {
        } else {
            Intent i = new Intent();
            i.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider");
            i.addCategory("android.intent.category.ALTERNATIVE");
            i.setData(Uri.parse("3"));
            sendBroadcast(i);
        }
    }
    /**
     * Posts sid, coordinates, city (without "市") and a derived province to the location endpoint.
     * The result is only logged on success.
     */
    private void uploadLocation(final String latitude, final String longitude, final String country, final String locality, final String street) {
        String url = ApiUrls.locationPageUrl();
        RequestParams params = new RequestParams();
        params.put("sid", "" + LiveRoomInfo.getInstance().sID);
        params.put("longitude", "" + longitude);
        params.put("latitude", "" + latitude);
        params.put("city", "" + locality.replace("市",""));

        String province = "";

        // A province is the text before "省". For example, "四川省成都市…" gives "四川".
        if (street.contains("省")) {
            province = street.substring(0, street.indexOf("省"));
        }

        // The four municipality checks run after the "省" check, so a match here overrides it. For
        // example, "北京市海淀区" gives "北京".
        if (street.contains("北京")) {
            province = "北京";
        }

        if (street.contains("上海")) {
            province = "上海";
        }

        if (street.contains("天津")) {
            province = "天津";
        }

        if (street.contains("重庆")) {
            province = "重庆";
        }

        // When nothing matches, the province is sent as an empty string.
        params.put("province", "" + province);
        HttpRequestHelper.post(url, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (response.getInt("code") == 0) {
                        AppLog.debug("地理位置上传成功");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onSuccess(statusCode, headers, response);
            }


            @Override
            public void onApiError(int statusCode, String message) {
                super.onApiError(statusCode, message);
            }

            @Override
            public void onHttpError(int statusCode) {
                super.onHttpError(statusCode);
            }
        });
    }

    /**
     *  upload cover to server
     * **/
    private void uploadCover(final File file,final String imagePath) {
        // Shows the blocking dialog on the UI thread, then uploads on a new thread. The result is
        // posted back to uploadHandler.
        showProgress("提示消息", "正在上传，请稍后...");
        new  Thread() {
            public String  responseText = null;
            // A random UUID separates the multipart parts. It appears both in the Content-Type
            // header and in the body.
            public String BOUNDARY = UUID.randomUUID().toString();  // 边界标识   随机生成
            public String PREFIX = "--";    //内容分割
            public String LINE_END= "\r\n"; //换行符
            public String MULTIPART_FORM_DATA = "multipart/form-data";
            @Override
            public void run() {
                try {
                    String ts = "cover";
                    URL url = new URL(ApiUrls.avatarUploadTypedUrl(ts));
                    initSslContext();
                    HttpsURLConnection  conn = (HttpsURLConnection) url.openConnection();
                    conn.setReadTimeout(NETWORK_TIMEOUT_MS);
                    conn.setConnectTimeout(NETWORK_TIMEOUT_MS);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setUseCaches(false);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Charset", CHARSET_NAME);  //utf-8
                    conn.setRequestProperty("connection", "keep-alive");
                    // The boundary given here must be the same value written before the part and
                    // in the closing marker.
                    conn.setRequestProperty("Content-Type", MULTIPART_FORM_DATA + ";boundary=" + BOUNDARY);

                    // When file is null, no request is sent and no message is posted.
                    if (file != null) {
                        DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                        StringBuilder sb = new StringBuilder();
                        sb.append(PREFIX);
                        sb.append(BOUNDARY);
                        sb.append(LINE_END);
                        // The part uses the form field name "file" and the local file name. The
                        // image bytes follow after a blank line.
                        sb.append("Content-Disposition: form-data; name=\"file\"; filename=\""+file.getName()+"\"" + LINE_END);
                        sb.append("Content-Type: image/pjpeg; charset="+CHARSET_NAME+LINE_END);
                        sb.append(LINE_END);
                        dos.write(sb.toString().getBytes());
                        // The image is decoded from imagePath and re-encoded by compressBitmap,
                        // not read raw from file. Any failure, including a bitmap that cannot be
                        // decoded, ends in the catch below.
                        InputStream is = compressBitmap(BitmapFactory.decodeFile(imagePath));
                        byte[] bytes = new byte[1024];
                        int len = 0;
                        while ((len = is.read(bytes)) != -1) {
                            dos.write(bytes, 0, len);
                        }
                        is.close();
                        dos.write(LINE_END.getBytes());
                        // The closing marker is the boundary with "--" on both sides, which ends
                        // the multipart body.
                        byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();
                        dos.write(end_data);
                        dos.flush();
                        dos.close();

                        // Only 200 counts as success. Any other status posts what=0.
                        int res = conn.getResponseCode();
                        if (res == 200) {
                            InputStream input = conn.getInputStream();
                            StringBuilder responseBuilder = new StringBuilder();
                            int ch;
                            // Reads the body one byte at a time, appending each byte as a char,
                            // until end of stream.
                            while ((ch = input.read()) != -1) {
                                responseBuilder.append((char) ch);
                            }
                            input.close();
                            responseText = responseBuilder.toString();

                            Message msg = Message.obtain();
                            msg.obj = responseText;
                            Bundle b = new Bundle();
                            b.putString("imagePath", imagePath);
                            msg.setData(b);
                            msg.what = 1;
                            uploadHandler.sendMessage(msg);

                        } else {
                            Message msg = Message.obtain();
                            msg.what = 0;
                            uploadHandler.sendMessage(msg);
                        }
                        // Runs after both the 200 and the non-200 branches, but not when an
                        // exception is thrown earlier.
                        conn.disconnect();
                    }

                } catch (Exception e) {
                    Message msg = Message.obtain();
                    msg.what = 0;
                    uploadHandler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }
    /**
     * Shrinks an image by an integer scale until its width reaches 1000 or less. It then lowers
     * JPEG quality while the output is over 600 KB.
     */
    private InputStream compressBitmap(Bitmap image) {

        int scale = 1;

        int REQUIRED_SIZE = 1000;

        int width_tmp = image.getWidth();

        // The width is divided by each new scale in turn, not by the total. For example, 4000 →
        // scale 2 gives 2000 → scale 3 gives 666, so the final scale is 3 and the output is 1333
        // pixels wide.
        while (true) {
            if (width_tmp <= REQUIRED_SIZE) {
                break;
            }

            scale++;
            width_tmp /= scale;
        }

        Bitmap newBitmap =  Bitmap.createBitmap(image.getWidth() / scale, image.getHeight() / scale, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(newBitmap);
        // Draws the whole source into the smaller bitmap. The destination rectangle uses the same
        // integer division as the bitmap size.
        canvas.drawBitmap(image, null, new Rect(0, 0, image.getWidth() / scale, image.getHeight() / scale), null);

        ByteArrayOutputStream os = new ByteArrayOutputStream();

        int options = 100;             // 设置压缩比例
        newBitmap.compress(Bitmap.CompressFormat.JPEG, options, os);    // 把压缩后的数据存放到os中

        // 尽量压缩到 600KB 以内，质量不低于 70
        while (os.toByteArray().length / 1024 > 600) {
            // Quality steps 100 → 90 → 80 → 70. At 70 this check stops the loop, even if the
            // output is still over 600 KB.
            if (options < 80) {
                break;
            }

            os.reset();//重置os即清空os
            options -= 10;//每次都减少10
            newBitmap.compress(Bitmap.CompressFormat.JPEG, options, os);//这里压缩options%，把压缩后的数据存放到os中
        }
        // The caller reads this stream and closes it.
        ByteArrayInputStream is = new ByteArrayInputStream(os.toByteArray());

        return is;
    }

    private void startFreeFlowActivity() {
        Intent intent = new Intent(this,FreeFlowTMActivity.class);
        startActivityForResult(intent,5397);
    }
    /**
     * The order matters: initSettings calls initBeautyControls, which attaches the filter and
     * seek-bar listeners to the existing streamer.
     */
    private void initView() {
        initButtons();
        initSettings();
        initTitleAndLocation();
        initShareList();
        findViewById(R.id.bt_start_live).setOnClickListener(this);
    }
    /**
     * Picks the share text in this order: the typed title, then the room's channel title (normal
     * mode only), then the nickname with a room suffix. For example, an empty title in try mode
     * gives nickname + "的测试直播间".
     */
    private String getShareText() {
        String text;
        if (isTryLive) {
            if (!titleEdit.getText().toString().equals("") && titleEdit.getText().toString() != null) {
                text = titleEdit.getText().toString();
            } else {
                text = AppPrefs.getInstance().getString("user_nickname") + "的测试直播间";
            }
        } else {
            if (!titleEdit.getText().toString().equals("") && titleEdit.getText().toString() != null) {
                text = titleEdit.getText().toString();
            } else {
                if (roomInfo.channelTitle != null && !roomInfo.channelTitle.equals("")) {
                    text = roomInfo.channelTitle;
                } else {
                    text = AppPrefs.getInstance().getString("user_nickname") + "的直播间";
                }
            }
        }
        return text;
    }
    /**
     * Try rooms and normal rooms use different page URLs. Both end in the room code.
     */
    private String getShareUrl() {
        return isTryLive ? "http://m.streaming.example/try/h/live-room.html?roomDomain=" + roomInfo.code : "https://www.streaming.example/" + roomInfo.code;
    }
    /**
     * In try mode the room id comes first from the pre-try endpoint. fetchRoomInfo then uses it,
     * so the two requests always run in that order.
     */
    private void fetchTryRoomInfo() {
        String roomUrl = ApiUrls.preTryLivePageUrl();
        HttpClient.get(roomUrl, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                roomId = data.getInt("id");
                fetchRoomInfo();
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }
    /**
     * The beauty and filter tabs switch which panel is shown. Filter picks and seek-bar moves are
     * passed straight to the streamer.
     */
    private void initBeautyControls() {
        beautyFilterGroup = (RadioGroup)findViewById(R.id.rg_filter_beauty);
        filterLayout = findViewById(R.id.filter_layout);
        beautyLayout = findViewById(R.id.beauty_layout);
        beautifySeekBar = (SeekBar)findViewById(R.id.sb_beautify);
        brightnessSeekBar = (SeekBar)findViewById(R.id.sb_brightness);

        beautyFilterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_beauty) {
                    float[] beauty = AppPrefs.getInstance().getBeauty();
                    // Stored beauty values are fractions. Each one is multiplied by 100 and
                    // truncated, so 0.6 becomes 60.
                    beautifyLevel = (int) (100 * beauty[0]);
                    brightnessLevel  = (int) (100 * beauty[1]);
                    filterLayout.setVisibility(View.GONE);
                    beautyLayout.setVisibility(View.VISIBLE);
                    return;
                }

                if (checkedId == R.id.rb_filter) {
                    beautyLayout.setVisibility(View.GONE);
                    filterLayout.setVisibility(View.VISIBLE);
                }

            }
        });

        filterListView = (RecyclerView) findViewById(R.id.filter_listView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filterListView.setLayoutManager(manager);
        filterAdapter = new FilterAdapter(this);
        filterListView.setAdapter(filterAdapter);

        filterAdapter.setFilterChangeListener(new FilterAdapter.OnFilterChangeListener() {
            @Override
            public void onFilterChanged(FilterType filter) {
                // 这里修改滤镜
                streamer.setFilter2(filter);
            }
        });

        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Changes made in code are ignored. Only drags by the user reach the streamer.
                if (!b) {
                    return;
                }

                if (seekBar == brightnessSeekBar) {
                    // The brightness bar drives exposure, and the beautify bar drives the ruddy
                    // level, each with the raw progress value.
                    streamer.setExposure(i);
                }
                if (seekBar == beautifySeekBar) {
                     streamer.setRuddyLevel(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        };

        beautifySeekBar.setOnSeekBarChangeListener(listener);
        brightnessSeekBar.setOnSeekBarChangeListener(listener);
    }

    private void showMessage(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    /**
     * The check result comes back through wifiCallback. A blocked state shows the flow dialog.
     */
    private void showWifiDialog() {
        FreeFlowManager.getInstance().checkFlowStatus(this,wifiCallback);
    }
    /**
     * This no-argument method stops FloatWindowService by calling the Context stopService overload
     * with an explicit intent.
     */
    private void stopService( ) {
        this.stopService(new Intent(this, FloatWindowService.class));
    }
    /**
     * Loads the saved cover, limits the title to 30 characters and binds LocationService. The bind
     * result is kept for onDestroy.
     */
    private void initTitleAndLocation() {
        coverImage = (FrescoImage) findViewById(R.id.sdv_user_cover);
        coverImage.setOnClickListener(this);
        titleEdit = (EditText) findViewById(R.id.et_live_title);
        locationText = (TextView) findViewById(R.id.tv_location);
        locationTipText = (TextView) findViewById(R.id.tv_location_tip);
        String avatarURI = AppPrefs.getInstance().getString("user_avatar");
        if (!TextUtils.isEmpty(avatarURI)) {
            // The suffix is appended to the stored avatar value before it is loaded.
            coverImage.setImageURI(avatarURI + "-sbig");
        }
        titleEdit.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本
            private int selectionStart;
            private int selectionEnd;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the sequence passed before the edit. afterTextChanged checks its length
                // against the 30-character limit.
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                selectionStart = titleEdit.getSelectionStart();
                selectionEnd = titleEdit.getSelectionEnd();

                if (temp.length() > 30) {
                    Toast.makeText(LivePreviewActivity.this, R.string.title_too_long, Toast.LENGTH_SHORT).show();
                    // Removes the range from one character before the cursor up to the selection
                    // end. Typing a 31st character at the end deletes it again.
                    editable.delete(
                            selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    // Setting the text runs the watcher again. The cursor is then placed back at
                    // the saved start position.
                    titleEdit.setText(editable);
                    titleEdit.setSelection(tempSelection);
                }
            }
        });

        Intent intent = new Intent(this, LocationService.class);
        locationBound = bindService(intent, locationConnection, BIND_AUTO_CREATE);

    }
    /**
     * Try mode is on whenever the "try" extra exists, and tryType takes its value.
     */
    private void readTryExtras() {
        if (getIntent().hasExtra("try")) {
            isTryLive = true;
            tryType = getIntent().getStringExtra("try");
        }
    }
    private void initButtons() {
        closeButton = (ImageButton) findViewById(R.id.ib_close);
        beautySettingsButton = (ImageButton) findViewById(R.id.ib_beauty_settings);
        liveSettingsButton = (ImageButton) findViewById(R.id.ib_live_settings);
        cameraSwitchButton = (ImageButton) findViewById(R.id.ib_camera_switch);
        mirrorSwitchButton = (ImageButton) findViewById(R.id.ib_mirror_switch);

        beautySettingsButton.setOnClickListener(this);
        cameraSwitchButton.setOnClickListener(this);
        liveSettingsButton.setOnClickListener(this);
        mirrorSwitchButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

    }

    /**
     * The radio buttons are checked from preferences before any listener is attached, so setting
     * the initial state does not write the preferences back.
     */
    private void initSettings() {
        liveSettingsLayout = (FrameLayout) findViewById(R.id.live_settings_layout);
        settingsLayout = findViewById(R.id.settings_layout);
        beautySettingsLayout = findViewById(R.id.beauty_settings);
        landscapeButton = (RadioButton)findViewById(R.id.rb_landscape);
        portraitButton = (RadioButton)findViewById(R.id.rb_portrait);
        hdButton = (RadioButton)findViewById(R.id.rb_hd);
        sdButton = (RadioButton)findViewById(R.id.rb_sd);
        shdButton = (RadioButton)findViewById(R.id.rb_shd);
        clarityGroup = (RadioGroup)findViewById(R.id.rg_clarity);
        orientationGroup = (RadioGroup)findViewById(R.id.rg_screen_orientation);

        // Only 0 (landscape) and 1 (portrait) check a button. Any other stored value leaves both
        // unchecked.
        int orientation = AppPrefs.getInstance().getStartOrientation();
        if (orientation == 0) {
            landscapeButton.setChecked(true);
        } else if (orientation == 1) {
            portraitButton.setChecked(true);
        }

        String clarity = AppPrefs.getInstance().getLiveDefinition();
        // The check ignores case. Anything other than "sd" or "hd" selects the shd button.
        if (clarity.equalsIgnoreCase("sd")) {
            sdButton.setChecked(true);
        } else if(clarity.equalsIgnoreCase("hd")) {
            hdButton.setChecked(true);
        } else {
            shdButton.setChecked(true);
        }

        orientationGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Any checked id other than landscape is saved as portrait (1).
                int orientation = checkedId == R.id.rb_landscape ? 0 : 1;
                AppPrefs.getInstance().setStartOrientation(orientation);
            }
        });

        clarityGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // An unknown id falls back to "hd".
                String definition = "hd";

                switch (checkedId) {
                    case R.id.rb_shd:
                        definition = "shd";
                        break;

                    case R.id.rb_hd:
                        definition = "hd";
                        break;

                    case R.id.rb_sd:
                        definition = "sd";
                        break;
                }

                AppPrefs.getInstance().setLiveDefinition(definition);
            }
        });

        initBeautyControls();

    }
    /**
     * Each share-list selection is passed by position to shareByIndex.
     */
    private void initShareList() {
        shareRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_share);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        shareRecyclerView.setLayoutManager(manager);
        ShareAdapter adapter = new ShareAdapter(this);
        shareRecyclerView.setAdapter(adapter);
        adapter.setOnShareChangeListener(new ShareAdapter.OnShareChangeListener() {
            @Override
            public void onSelectionChanged(int index) {
                shareByIndex(index);
            }
        });

    }
    /**
     * readTryExtras must run first, because this choice depends on isTryLive.
     */
    private void loadRoomForMode() {
        if (!isTryLive) {
            fetchRoomInfo();
        } else {
            fetchTryRoomInfo();
        }
    }
    private void fetchRoomInfo() {
        String url = null;
        url = ApiUrls.roomInfoUrl(AppPrefs.getInstance().getUserRoom());
        // Try mode queries by the roomId from fetchTryRoomInfo. Normal mode queries by the user's
        // stored room.
        HttpRequestHelper.get(isTryLive ? ApiUrls.tryRoomInfoUrl(roomId) : url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                try {
                    // This flag is set for any response that reaches onSuccess, before the body is
                    // parsed.
                    QupaiLiveActivity.isLive = true;
                    String responseText = new String(
                            binaryData, CHARSET_NAME);

                    JSONObject jsonObject = new JSONObject(responseText);

                    // Only code 0 with a "data" object updates roomInfo. Other responses, parse
                    // errors and HTTP failures leave roomReady false.
                    if (jsonObject.optInt("code") == 0 && jsonObject.has("data")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (roomInfo != null) {
                            roomInfo.updateChannel(data, false);
                            roomReady = true;
                            // The title field is pre-filled with the loaded channel title. An edit
                            // here runs the title watcher's 30-character check.
                            titleEdit.setText(roomInfo.channelTitle);
                        }
                    }
                } catch (Exception e) {
                   e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
            }
        });
    }
    private String getDefaultShareTitle(){
        return "我正在#星河直播#直播：";
    }
    /**
     * Request code 1 opens a content picker for any image type. The result starts the crop step in
     * onActivityResult.
     */
    public void pickCoverImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 1);
    }
    /**
     * Shares the text from getShareText with the bundled share image to the given platform.
     */
    public void shareToPlatform(SHARE_MEDIA media) {
        UMImage image = new UMImage(this,R.drawable.zq_shareweixin);
        new ShareAction(this).withText(getShareText())
                              .withMedia(image)
                              .setPlatform(media)
                              .share();
    }

    public void shareToSina(SHARE_MEDIA media) {
        // Hides the soft keyboard before the Sina share starts. The share itself is the same as
        // shareToPlatform.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        UMImage image = new UMImage(this,R.drawable.zq_shareweixin);
        new ShareAction(this).withText(getShareText())
                .withMedia(image)
                .setPlatform(media)
                .share();
    }
    /**
     * Only OK results run the pick → crop → upload chain and the free-flow recheck. Every other
     * result goes to the share library.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 1){
                Uri uri = data.getData();
                Intent intent = new Intent(LivePreviewActivity.this, PictureCropperActivity.class);
                intent.setData(uri);
                intent.putExtra("base64", false);
                // The cropper is asked for a 720-size image and a file result rather than base64.
                // Its result returns with request code 2.
                intent.putExtra("size", 720);
                startActivityForResult(intent, 2);
            }
            if (requestCode == 2) {
                Uri imageUri = data.getData();
                String path = "";

                // A URI with an authority is resolved through the MediaStore DATA column.
                // Otherwise the URI path itself is used.
                if (!TextUtils.isEmpty(imageUri.getAuthority())) {
                    Cursor cursor = getContentResolver().query(imageUri,
                            new String[]{MediaStore.Images.Media.DATA},
                            null, null, null);

                    if (null == cursor) {
                        return;
                    }

                    int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    // The path is null when the cursor has no row or no DATA column. The empty
                    // check below then skips the upload.
                    path = cursor.moveToFirst() && dataIndex >= 0 ? cursor.getString(dataIndex) : null;
                    cursor.close();
                } else {
                    path = imageUri.getPath();
                }

                if (!TextUtils.isEmpty(path)) {
                    // The suffix is compared as written, with no case change. For example,
                    // "/x/a.jpeg" passes.
                    if (path.endsWith("jpg") || path.endsWith("png") || path.endsWith("gif")
                            || path.endsWith("jpeg") || path.endsWith("bmp")) {
                        uploadCover(new File(path),path);
                    } else {
                        showMessage("图片格式不支持");
                    }
                }
            }
            // After returning from the free-flow screen, the flow check runs again when the device
            // is not on Wi-Fi.
            if (requestCode == 5397) {
                if (!ZhanqiApplication.isWifi()) {
                    showWifiDialog();
                }
            }
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_beauty_settings:
                // The beauty and live settings panels share the container. Opening one hides the
                // other, and closing one hides the container as well.
                if (beautySettingsLayout.isShown()) {
                    beautySettingsLayout.setVisibility(View.GONE);
                    liveSettingsLayout.setVisibility(View.GONE);
                } else {
                    beautySettingsLayout.setVisibility(View.VISIBLE);
                    liveSettingsLayout.setVisibility(View.VISIBLE);
                    settingsLayout.setVisibility(View.GONE);
                    beautySettingsLayout.setBackgroundResource(R.drawable.ic_beauty_settings_background);
                }
                break;
            case R.id.ib_camera_switch :
                // The streamer switches first, then the flag flips, so isFrontCamera stays in step
                // with the active camera.
                streamer.switchCamera();
                isFrontCamera = !isFrontCamera;
                break;
            case R.id.ib_close :
                finish();
                break;
            case R.id.ib_mirror_switch :
                if (isFrontCamera) {
                    // isMirror is flipped first, and the streamer receives the flipped value,
                    // which startLive passes on as "isMirror". Only the front camera toggles
                    // mirroring.
                    isMirror = !isMirror;
                    streamer.setMirror(isMirror);
                }else {
                    Toast.makeText(LivePreviewActivity.this, "后置摄像头不支持镜像", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ib_live_settings :
                if (settingsLayout.isShown()) {
                    settingsLayout.setVisibility(View.GONE);
                    liveSettingsLayout.setVisibility(View.GONE);
                } else {
                    settingsLayout.setVisibility(View.VISIBLE);
                    liveSettingsLayout.setVisibility(View.VISIBLE);
                    beautySettingsLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_start_live :
                // Starts the room and sends the title at the same time. updateRoomTitle still
                // needs roomReady and a non-empty title.
                if (AppPrefs.getInstance().isBigAvatar()) {
                    startLive();
                    updateRoomTitle();
                } else {
                    // Without the large avatar, a dialog asks for a new cover. Its positive button
                    // opens the same picker as tapping the cover.
                    new AlertDialog.Builder(this)
                            .setMessage("美拍模式下，为了更好的体验，请重新上传头像")
                            .setPositiveButton("更换", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    pickCoverImage();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .show();
                }
                break;
            // This case has no break, so it falls into default, which only breaks.
            case R.id.sdv_user_cover :
                pickCoverImage();
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The action bar overlay is requested on newer API levels and no title on older ones.
        // Either request must come before setContentView.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ) {
            requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        setContentView(R.layout.activity_live_preview);
        ButterKnife.bind(this);

        StreamConfig config = StreamConfig.createDefault();
        // Created before readTryExtras, loadRoomForMode and initView. The views wired in initView
        // call the streamer, and the room loaders depend on the try flag.
        streamer = new KsyStreamer(config,this,ksyPreview);

        // read if try live
        readTryExtras();

        // Load room info
        loadRoomForMode();

        // initView
        initView();

        // The shared room info is reset here, after the room request was sent. fetchRoomInfo's
        // null check covers a response that could arrive before this assignment.
        LiveRoomInfo.clearInstance();
        roomInfo = LiveRoomInfo.getInstance();

        // Proxy callbacks go to this activity until onDestroy clears the listener. Only
        // onProxyDetected acts on them.
        Proxy.setTMCPListener(this);
        if (!ZhanqiApplication.isWifi()) {
            showWifiDialog();
        }
        // 手动停止悬浮窗 service
        stopService();
    }

    /**
     * Unbinds the location service, clears the proxy listener and releases the streamer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // locationBound is set when bindService succeeds, so unbinding happens even before a
        // connection was made.
        if (locationBound) {
            unbindService(locationConnection);
        }

        // Clearing the listener stops proxy callbacks from reaching a destroyed activity.
        Proxy.setTMCPListener(null);
        streamer.onDestroy();
    }

    /**
     * Forwards the pause to the streamer so the preview follows the activity lifecycle.
     */
    @Override
    public void onPause() {
        super.onPause();
        streamer.onPause();
    }

    @Override
    public void onWspxEventCallback(String s) {

    }

    @Override
    public void onServiceStatusChanged(boolean b) {

    }

    @Override
    public void onQueryRealTimeTrafficCallBack(String s) {

    }


    @Override
    public void onSimStatusCheckCallback(int i) {

    }

    /**
     * Returns false, and no other work is done on this callback.
     */
    @Override
    public boolean onAutoActiveCallback() {
        return false;
    }

    @Override
    public void onOrderCheckCallback(int i) {

    }

    @Override
    public void onRealtimeTrafficAlert(String s) {

    }

    @Override
    public void onCheckPrivilegeCallback(String s) {

    }

    /**
     * A false result is shown as the blocked dialog through wifiCallback, using the warning title,
     * service-error text and feedback button strings.
     */
    @Override
    public void onProxyDetected(boolean b) {
        if (!b) {
            wifiCallback.onBlocked(R.string.title_warning,
                    getResources().getString(R.string.content_service_error),
                    getResources().getString(R.string.button_feedback_now));
        }
    }

    /**
     * Forwards the resume to the streamer, matching the pause forwarded in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        streamer.onResume();
    }

    @Override
    public void onCheckNewUserCallback(boolean b) {

    }

}
