/*
 * Asks the server whether a newer app version exists and, if the reply targets this device type,
 * shows an update dialog. checkForUpdate builds a checker bound to the activity and sends the
 * request. The success callback passes the JSON to handleUpdateInfo, which opens the dialog.
 * Confirming starts a download through UpdateService once storage permission is granted. A nonzero
 * "force" hides the cancel button and makes the dialog non-cancelable.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import app.permission.PermissionCallback;
import app.permission.PermissionUtils;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.service.UpdateService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateChecker {

    private final Activity activity;
    /**
     * Type codes sent in the request and expected back in the reply; ZhanqiApplication.isPad picks
     * which one applies.
     */
    private final int phoneType = 3;
    private final int padType = 4;

    private UpdateChecker(Activity activity) {
        this.activity = activity;
    }

    public static  void  checkForUpdate ( Activity  activity){
        UpdateChecker   updateChecker    =   new  UpdateChecker(activity);
        updateChecker.requestUpdateInfo();
    }

    public   void requestUpdateInfo(){
        String url           =  ApiUrls.appVersionPageUrl();
        Map<String, Object> params = new HashMap<>();
        if (ZhanqiApplication.isPad) {
            params.put("type",padType);
        }
        else {
            params.put("type", phoneType);
        }
        params.put("version", ZhanqiApplication.ANDROID_VERSION);
        // Market, OS release and model are sent only when they are non-null.
        if (null != ZhanqiApplication.ChannelID) {
            params.put("market", ZhanqiApplication.ChannelID);
        }
        if(null != android.os.Build.VERSION.RELEASE){
            params.put("os_ver", android.os.Build.VERSION.RELEASE);
        }
        if(null != android.os.Build.MODEL){
            params.put("model", android.os.Build.MODEL);
        }

        HttpClient.request(url,params,new HttpResponseHandler(){
            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                handleUpdateInfo(data);
            }
        });
    }

    public void handleUpdateInfo ( final JSONObject  jsonObject ) throws JSONException{
        // A reply for the other device type is ignored: a pad sends 4, so a reply with type 3
        // shows nothing. A missing "type" reads as 0 and is also ignored. A missing "force" makes
        // getInt throw a JSONException out of this method.
        if (jsonObject.optInt("type") != (ZhanqiApplication.isPad ? padType : phoneType)) {
            return;
        }
        // 是否强制更新
        int  force = jsonObject.getInt("force");
        // 弹窗处理
        showUpdateDialog(force,jsonObject);
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void showUpdateDialog(int force,final JSONObject jsonObject){
        View view  =  LayoutInflater.from(activity).inflate(R.layout.dialog_version_update_tip,
                null, false);
        Dialog  dialog   = new Dialog(activity);
        // Below API 23 the title bar is removed explicitly.
        if (Build.VERSION.SDK_INT < 23) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_subscribe_bg);//设置弹框背景
        // Fixed dialog size of 290 x 330 dp, converted to pixels.
        dialog.getWindow().setLayout(ZhanqiApplication.dip2px(290),ZhanqiApplication.dip2px(330));//设置弹框大小
        TextView versionTV = (TextView) view.findViewById(R.id.tv_check_update_version);
        versionTV.setText("V " + jsonObject.optString("version"));
        TextView contentTV = (TextView) view.findViewById(R.id.tv_check_update_content);
        contentTV.setText(jsonObject.optString("content"));
        // Scrolling is turned on only when the content view's max-lines setting is 5 or more, so
        // long text can scroll inside the fixed-size dialog.
        if (contentTV.getMaxLines() >= 5) {
            contentTV.setMovementMethod(ScrollingMovementMethod.getInstance());
        }

        // 确定处理
        view.findViewById(R.id.tv_dialog_sure).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                dialog.dismiss();
                startDownload(jsonObject);
            }
        });
        // 取消处理
        view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                dialog.dismiss();
            }
        });
        // For a forced update the cancel button and view_anchor are hidden, the confirm button is
        // centered, and back no longer closes the dialog. Touching outside already cannot close
        // it. Confirm still dismisses the dialog before the download starts.
        if(force != 0){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)(view.findViewById(R.id.tv_dialog_sure).getLayoutParams());
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            view.findViewById(R.id.view_anchor).setVisibility(View.GONE);
            view.findViewById(R.id.tv_dialog_cancel).setVisibility(View.GONE);
            dialog.setCancelable(false);
        }
        dialog.show();
    }

    private void startDownload(final JSONObject info) {
        // Without storage permission this asks for it and returns. On grant it calls itself again
        // with the same info; on denial it shows a toast and nothing is downloaded.
        if (!PermissionUtils.hasStoragePermission()) {
            PermissionUtils.newRequest()
                    .addStoragePermissions()
                    .message(activity.getString(R.string.permission_request_update))
                    .request(activity, new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            startDownload(info);
                        }

                        @Override
                        public void onDenied() {
                            Toast.makeText(activity, R.string.permission_rejected_update, Toast.LENGTH_SHORT).show();
                        }
                    });
            return;
        }

        // Missing fields fall back to 0 or an empty string, and all of them are passed to
        // UpdateService as extras.
        int  force = info.optInt("force");
        String version = info.optString("version");
        String content = info.optString("content");
        String url =  info.optString("url");
        int  size = info.optInt("size");
        Intent intent = new Intent(activity,UpdateService.class);
        intent.putExtra("url", url);
        intent.putExtra("version",version);
        intent.putExtra("force",force);
        intent.putExtra("content",content);
        intent.putExtra("size",size);
        activity.startService(intent);
        // The toast uses the application context rather than the activity.
        Toast.makeText(ZhanqiApplication.mContext, "正在后台下载", Toast.LENGTH_SHORT).show();
    }

}
