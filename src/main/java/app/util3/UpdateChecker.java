/*
 * Asks the server for a newer app build, shows an update dialog, and starts a background download.
 * requestUpdateInfo posts the device kind and version details, and handleUpdateInfo drops replies
 * whose type does not match this device. showUpdateDialog builds the dialog, and its confirm
 * button calls downloadUpdate, which first checks that the app may install packages. All UI work
 * uses the Activity passed to the constructor.
 */
package app.util3;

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

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.service.UpdateService;

import app.permission.PermissionCallback;
import app.permission.PermissionUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新检查
 */

public class UpdateChecker {

    /**
     * Type codes sent in the request and expected back in the reply: 3 for phones, 4 for pads.
     */
    public final int phoneType = 3;
    public final int padType = 4;
    public final Activity activity;

    public UpdateChecker(Activity activity) {
        this.activity = activity;
    }

    /**
     * Static entry point. The new checker stays reachable through the request callback until the
     * reply arrives.
     */
    public static void checkUpdate(Activity activity) {
        new UpdateChecker(activity).requestUpdateInfo();
    }

    /**
     * The type is 4 on a pad and 3 otherwise. market, os_ver and model are added only when
     * non-null, so a request may carry just type and version.
     */
    public void requestUpdateInfo() {
        String url = ApiUrls.getVersionApp();

        String model = Build.MODEL;
        String osVersion = Build.VERSION.RELEASE;
        String apkMarket = ZhanqiApplication.ChannelID;
        String version = ZhanqiApplication.ANDROID_VERSION;
        Map<String, Object> params = new HashMap<>();
        if (ZhanqiApplication.isPad) {
            params.put("type", padType);
        } else {
            params.put("type", phoneType);
        }
        params.put("version", version);
        if (apkMarket != null) {
            params.put("market", apkMarket);
        }
        if (osVersion != null) {
            params.put("os_ver", osVersion);
        }
        if (model != null) {
            params.put("model", model);
        }

        HttpHelper.postWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject object, String message) throws JSONException {
                handleUpdateInfo(object);
            }

        });
    }

    /**
     * A reply whose type differs from the one this device sends is ignored, for example type 4 on
     * a phone. A missing "force" makes getInt throw JSONException, which propagates out of
     * onSuccess, and no dialog appears.
     */
    public void handleUpdateInfo(JSONObject object) throws JSONException {
        int type = object.optInt("type");
        if ((ZhanqiApplication.isPad && type != padType) || (!ZhanqiApplication.isPad && type != phoneType)) {
            return;
        }
        int force = object.getInt("force");
        showUpdateDialog(force, object);
    }

    /**
     * Builds a fixed-size dialog from the reply's version and content. When force is non-zero, the
     * cancel button and anchor view are hidden, the confirm button is centered, and cancelling by
     * back press is disabled. The confirm button is then the dialog's only control that closes it.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void showUpdateDialog(int force, final JSONObject info) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_version_update_tip, null, false);
        final Dialog dialog = new Dialog(activity);
        // The title bar is removed explicitly only below Android M.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_subscribe_bg);
        dialog.getWindow().setLayout(ZhanqiApplication.dip2px(290), ZhanqiApplication.dip2px(330));
        TextView tvVersion = view.findViewById(R.id.tv_check_update_version);
        tvVersion.setText("V " + info.optString("version"));

        TextView tvContent = view.findViewById(R.id.tv_check_update_content);
        tvContent.setText(info.optString("content"));
        // Scrolling is enabled only when the view allows five or more lines, so long release notes
        // scroll inside it.
        if (tvContent.getMaxLines() >= 5) {
            tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
        // The dialog is dismissed before the download starts. downloadUpdate may first show a
        // permission request.
        view.findViewById(R.id.tv_dialog_sure).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                dialog.dismiss();
                downloadUpdate(info);
            }
        });

        view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                dialog.dismiss();
            }
        });
        if (force != 0) {
            ((RelativeLayout.LayoutParams) view.findViewById(R.id.tv_dialog_sure).getLayoutParams())
                    .addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            view.findViewById(R.id.view_anchor).setVisibility(View.GONE);
            view.findViewById(R.id.tv_dialog_cancel).setVisibility(View.GONE);
            dialog.setCancelable(false);
        }

        dialog.show();
    }

    private void downloadUpdate(final JSONObject object) {
        // Without install permission, the method requests it. When permission is granted, the
        // method calls itself again so the check repeats before the download starts. A refusal
        // shows a toast, and nothing is downloaded.
        if (!PermissionUtils.canInstallPackages()) {
            PermissionUtils.newRequest()
                    .requestInstallSource()
                    .setRationale(activity.getString(R.string.permission_request_update))
                    .request(activity, new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            downloadUpdate(object);
                        }

                        @Override
                        public void onDenied() {
                            Toast.makeText(activity,
                                    R.string.permission_rejected_update,
                                    Toast.LENGTH_SHORT
                            ).show();
                        }
                    });
            return;
        }
        // Fields are read with opt getters, so missing values reach UpdateService as 0 or an empty
        // string.
        int force = object.optInt("force");
        String version = object.optString("version");
        String content = object.optString("content");
        String url = object.optString("url");
        int size = object.optInt("size");

        Intent intent = new Intent(activity, UpdateService.class);
        intent.putExtra("url", url);
        intent.putExtra("version", version);
        intent.putExtra("force", force);
        intent.putExtra("content", content);
        intent.putExtra("size", size);
        // The download is handed to UpdateService with the reply's fields as extras, and a toast
        // tells the user it continues in the background.
        activity.startService(intent);
        Toast.makeText(ZhanqiApplication.mContext, "正在后台下载", Toast.LENGTH_SHORT).show();
    }

}
