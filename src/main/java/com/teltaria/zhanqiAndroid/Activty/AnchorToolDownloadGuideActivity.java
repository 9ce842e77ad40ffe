/*
 * Shows a download page for an anchor tool. On creation it asks the API for the tool's Android
 * version info and keeps the download button disabled until an answer arrives. A successful
 * response is stored in mDownloadInfo and enables the button. A click then copies that info's
 * fields into extras and starts UpdateService to download in the background. An error leaves the
 * button disabled.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.service.UpdateService;

import app.api2.ApiClient;
import app.net.ApiObserver;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AnchorToolDownloadGuideActivity extends BaseActivity {

    @BindView(R.id.tv_navigation_title)
    public TextView tvNavigationTitle;

    @BindView(R.id.bt_download)
    public Button btDownload;

    /**
     * Starts as an empty object, so the opt getters return their defaults for every key until the
     * API response replaces it.
     */
    public JSONObject mDownloadInfo = new JSONObject();

    @OnClick(R.id.bt_download)
    public void onDownloadNow(View view) {

        // Every extra is read with an opt method, so a field missing from the response arrives as
        // an empty string or 0 instead of throwing.
        Intent it = new Intent(this,UpdateService.class);
        it.putExtra("url",mDownloadInfo.optString("download"));
        it.putExtra("version",mDownloadInfo.optString("version"));
        it.putExtra("force",mDownloadInfo.optInt("force"));
        it.putExtra("content",mDownloadInfo.optString("content"));
        it.putExtra("size",mDownloadInfo.optInt("size"));
        startService(it);
        showToast("正在后台下载");

    }

    @OnClick(R.id.iv_navigation_back)
    public void onBack(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_tool_download_guide_layout);

        ButterKnife.bind(this);

        tvNavigationTitle.setText(getString(R.string.anchor_tool_nav_title));

        // Disabled first so that a click cannot start a download before the version info has
        // loaded.
        btDownload.setEnabled(false);
        Map<String, Object> params = new HashMap<>();
        params.put("version","1.0.0");
        params.put("market", "General");
        params.put("os_ver", Build.VERSION.RELEASE);
        params.put("model", Build.MODEL);
        ApiClient.getService()
                .getToolVersion("android",params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        // Both statements run on the main thread, which also delivers clicks, so
                        // no click can see the button enabled while the old info is still stored.
                        btDownload.setEnabled(true);
                        mDownloadInfo = jsonObject;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        btDownload.setEnabled(false);
                    }
                });

    }
}
