/*
 * Runs a network diagnosis for the user and shows its log, with an action that copies the log to
 * the clipboard. A start tap fetches a web page to read the public IP and address. toggleDiagnosis
 * then creates and runs an LDNetDiagnoService with those values, the app name, version, nickname
 * and user id. The service reports through this listener: OnNetDiagnoUpdated appends chunks to log
 * and shows them, and OnNetDiagnoFinished shows the final log and resets. The diagnosing flag,
 * shared by these paths and the copy button, marks whether a run is active.
 */
package com.teltaria.zhanqiAndroid.Activty.setting;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.netease.LDNetDiagnoService.LDNetDiagnoListener;
import com.netease.LDNetDiagnoService.LDNetDiagnoService;

import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.core.AppPrefs;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import okhttp3.ResponseBody;
import retrofit2.Response;

public class NetworkConsoleActivity extends BaseActivity implements View.OnClickListener, LDNetDiagnoListener {

    private TextView startButton;
    private TextView copyButton;
    private TextView outputView;

    public String userNickname;
    public String userId;

    /**
     * Accumulates update chunks for the current run; cleared when a run starts.
     */
    private String log = "";
    /**
     * Flipped by toggleDiagnosis and cleared by OnNetDiagnoFinished; while true, copying is
     * refused.
     */
    private boolean diagnosing = false;
    private String apiHost = "";

    private LDNetDiagnoService diagnoService;
    private TelephonyManager telephonyManager;
    private AppPrefs session;
    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_console);
        startButton = (TextView) findViewById(R.id.tv_start_net_console);
        copyButton = (TextView) findViewById(R.id.tv_copy_txt);
        startButton.setOnClickListener(this);
        startButton.setEnabled(true);
        copyButton.setOnClickListener(this);
        outputView = (TextView) findViewById(R.id.text);
        apiHost = "api.liveapp.example";
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // userId holds the IMEI from AppPrefs and is passed to the diagnosis in the user id
        // slot.
        userId = AppPrefs.getInstance().getImei();
        session = AppPrefs.getInstance();
        // A session with an invalid token uses the anonymous nickname instead of reading the
        // stored one.
        if (session.isUserTokenInvalid()) {
            userNickname = ("匿名");
        } else {
            userNickname = (session.getString("user_nickname"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a run that may still be going when the screen closes; diagnoService is null if no
        // run was started or after a stop.
        if (diagnoService != null) {
            diagnoService.stopNetDialogsis();
        }
    }

    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_copy_txt:
                if (!diagnosing) {
                    // Blocked until a run has produced text. Right after a start the view holds
                    // three spaces, which isEmpty does not count as empty.
                    if (TextUtils.isEmpty(outputView.getText())) {
                        Toast.makeText(this, "请先进行诊断!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    cmb.setText("" + outputView.getText());
                    Toast.makeText(this, "已经复制到剪切板!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "请等诊断结束!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_start_net_console:
                outputView.setText("   ");
                // The button stays disabled until OnNetDiagnoFinished or the stop branch of
                // toggleDiagnosis re-enables it.
                startButton.setEnabled(false);
                fetchIpInfo();
        }
    }

    private void fetchIpInfo() {
        HttpClient.get("http://www.ip.cn/", new HttpResponseHandler() {
            @Override
            public void onError(Throwable e) {
                // A failed lookup still starts the diagnosis, with an empty IP and address.
                toggleDiagnosis("", "");
            }

            @Override
            public void onNext(Response<ResponseBody> response) {
                String ip = "ip未获取到";
                String addr = "地址未获取到";
                try {
                    // A missing body leaves an empty string with no markers, so the default labels
                    // are kept.
                    byte[] res = new byte[0];
                    if (response.body() != null) {
                        res = response.body().bytes();
                    }
                    String resStr = new String(res, "UTF-8");
                    int ipStart = resStr.indexOf("<code>");
                    int addrStart = resStr.lastIndexOf("<code>");
                    int ipEnd = resStr.indexOf("</code>");
                    int addrEnd = resStr.lastIndexOf("</code>");
                    if (ipStart != -1 && addrStart != -1 && ipEnd != -1 && addrEnd != -1) {
                        ip = resStr.substring(ipStart + "<code>".length(), ipEnd);
                        addr = resStr.substring(addrStart + "<code>".length(), addrEnd);
                    }
                    toggleDiagnosis(ip, addr);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A read failure still starts the diagnosis with the default labels.
                    toggleDiagnosis(ip, addr);
                }
            }
        });
    }

    private void toggleDiagnosis(String ip, String addr) {
        // Starting resets log and builds a new service for each run; the unused slots are passed
        // as blank strings.
        if (!diagnosing) {
            log = "";
            diagnoService = new LDNetDiagnoService(getApplicationContext(),
                    ip,
                    addr,
                    "liveapp",
                    "" + getAppName(),
                    "" + ZhanqiApplication.ANDROID_VERSION,
                    "  " + userNickname,
                    "" + userId,
                    apiHost,
                    "    ",
                    "    ",
                    "    ",
                    "    ",
                    this);

            diagnoService.setIfUseJNICTrace(true);

            diagnoService.execute();
            outputView.setText("Traceroute with max 30 hops...");
            startButton.setText("停止诊断");
            startButton.setEnabled(false);
        } else {
            startButton.setText("开始诊断");
            // Cancelling and dropping the service lets the next call start a fresh run.
            diagnoService.cancel(true);
            diagnoService = null;
            startButton.setEnabled(true);
        }
        // Flipped after either branch, so the next call does the opposite.
        diagnosing = !diagnosing;
    }

    /**
     * 网络诊断结束时回调
     */
    @Override
    public void OnNetDiagnoFinished(String log) {
        // Replaces the accumulated log with the final one and resets state directly, leaving
        // diagnoService set until the next start replaces it.
        outputView.setText(log);
        System.out.println("");
        startButton.setText("开始诊断");
        startButton.setEnabled(true);
        diagnosing = false;
    }

    /**
     * 网络诊断过程中回调
     */
    @Override
    public void OnNetDiagnoUpdated(String log) {
        // Chunks are appended, so the view shows the whole run so far.
        this.log += log;
        outputView.setText(this.log);
    }

    public String getAppName() {
        PackageManager pm = null;
        ApplicationInfo applicationInfo = null;
        try {
            // The label comes from the installed package's ApplicationInfo.
            pm = getApplicationContext().getPackageManager();
            applicationInfo = pm.getApplicationInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        String applicationName =
                (String) pm.getApplicationLabel(applicationInfo);
        return applicationName;
    }
}
