/*
 * Submits identity details and a Base64 face image to the liveness apply endpoint, then polls a
 * result endpoint by faceId until an outcome is known, and shows it. initData starts the request
 * when the launching intent has extras. The request's success callback schedules FacePollingTask
 * on a Timer, and each run asks for the result and counts attempts. Apply errors, poll replies,
 * poll failures and the tenth run all end in refreshResult, which closes the dialog, cancels the
 * timer and shows the success or failure view. The buttons then leave for StartQupaiLiveActivity
 * or MoreInformation, finishing this screen.
 */
package com.teltaria.zhanqiAndroid.Activty.register.tongdun;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.Activty.StartQupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Activty.register.MoreInformation;
import com.teltaria.zhanqiAndroid.R;
import app.net.mapper.ApiClient;
import app.core.ApiUrls;
import app.core.JsonResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.c;
import com.loopj.android.http.p;

import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调用服务端 RESTful 接口完成活体检测.
 */
public class SampleResultActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "SampleResultActivity";

    private ImageView ivBack;

    private TextView tvVerifyResult;

    private Button btReVerify;
    private Button btSure;

    private ProgressDialog mLoadingDlg;
    private Button btUploadId;
    private Timer mTimer;
    /**
     * 重试次数
     */
    private int count;

    private LinearLayout llVerifyFailed;

    /**
     * Read from the statusCode extra, or -1 when it is absent. Only the value -1013 matters: it
     * relabels the retry button on the failure view.
     */
    private int statusCode;

    /**
     * Read and written only inside the UI-thread runnable of refreshResult, so it needs no
     * locking.
     */
    private boolean mResultShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_result);

        initView();
        initData();
        initListener();
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvVerifyResult = (TextView)findViewById(R.id.tv_verify_result);
        btReVerify = (Button) findViewById(R.id.bt_reVerify);
        btSure = (Button) findViewById(R.id.bt_sure);
        btUploadId = (Button)findViewById(R.id.bt_upload_id);
        llVerifyFailed = (LinearLayout)findViewById(R.id.ll_verify_failed);
    }

    private void initData() {
        Bundle extras = getIntent().getExtras();
        // Without extras no request is made and refreshResult is never called.
        if (extras != null) {
            showProgressDlg(getString(R.string.anchor_applying));
            livenessApply(extras);
            statusCode = extras.getInt("statusCode", -1);
        }
    }


    private void initListener() {
        ivBack.setOnClickListener(this);
        btSure.setOnClickListener(this);
        btReVerify.setOnClickListener(this);
        btUploadId.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.bt_sure:
                intent.setClass(this, StartQupaiLiveActivity.class);
                // The live screen is opened with type set to normal, and this screen finishes so
                // it is removed from the back stack.
                intent.putExtra("type", "normal");
                startActivity(intent);
                finish();
                break;
            case R.id.bt_reVerify:
                Button button = (Button)v;
                // The label equals history_cancel only after a failure while statusCode was -1013.
                // Both branches open MoreInformation and finish, because back() makes the same
                // call.
                if (button.getText().equals(getString(R.string.history_cancel))) {
                    back();
                }else {
                    enterTargetPage(MoreInformation.class,true);
                }
                break;
            case R.id.bt_upload_id:
                intent.setClass(this, MoreInformation.class);
                // Only this button passes isManual true; the other routes to MoreInformation send
                // no extras.
                intent.putExtra("isManual",true);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer here keeps FacePollingTask from sending requests and posting UI
        // work after the activity is destroyed.
        stopPolling();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        back();
    }

    /**
     * 返回到补充资料页面
     */
    private void back() {
        enterTargetPage(MoreInformation.class,true);
    }

    private void livenessApply(Bundle bundle) {
        // A missing imageData extra becomes an empty string rather than null.
        // LivenessDetectActivity uses the same key name for its Base64 package.
        String imgBase64 = bundle.getString("imageData", "");
        RequestParams params =  new RequestParams();
        params.put("idcardFront", bundle.getString("idCardFront"));
        // Extra names and parameter names differ here: idcardBack takes the idCardHandheld extra,
        // and idcardBg takes idCardBack.
        params.put("idcardBack", bundle.getString("idCardHandheld"));
        params.put("idcardBg", bundle.getString("idCardBack"));
        params.put("realname", bundle.getString("name"));
        // Missing integer extras default to gender 0, isAbroad 0 and gameId 65. source is always
        // sent as 1.
        params.put("gender", bundle.getInt("gender", 0));
        params.put("isAbroad", bundle.getInt("isAbroad", 0));
        params.put("qq", bundle.getString("qq"));
        params.put("gameId",bundle.getInt("gameId",65));
        params.put("idcardNum",bundle.getString("idnumber"));
        params.put("source", 1);
        params.put("image",imgBase64);
        ApiClient.request(ApiUrls.getLivenessApplyUrl(), params, new JsonResponseHandler() {
            @Override
            protected void onSuccess(JSONObject response, String msg) throws JSONException {
                super.onSuccess(response, msg);
                // optString gives an empty string when faceId is absent, and polling still starts
                // with that value.
                String faceId = response.optString("faceId");
                if (mTimer == null) {
                    mTimer = new Timer();
                }
                // The first run comes after 4000 ms and the rest follow every 4000 ms, so the
                // tenth run, which triggers the timeout, comes about 40 s after this callback.
                mTimer.schedule(new FacePollingTask(faceId), 4000,4000);
            }

            @Override
            protected void onError(int statusCode, String msg) {
                super.onError(statusCode, msg);
                Log.d("liveness" , "livenessApply message:" + msg + " code :" + statusCode);
                showMessage(msg);
                // Any apply error ends the flow at once with the failure view, and no polling is
                // scheduled.
                refreshResult(false);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Log.d("liveness" , "livenessApply responseString:" + responseString );
                showMessage(responseString);
                refreshResult(false);
            }
        });
    }

    /**
     * Called on the timer thread for each poll; the reply callback decides whether polling goes
     * on.
     */
    private void getLivenessApplyResultForPolling(String faceId) {
        String url = ApiUrls.getLivenessApplyResultUrl();

        RequestParams params = new RequestParams();
        params.put("faceId", faceId);
        p client = new p();
        client.b(url, params, new c() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String content = null;
                try {
                    content = new String(responseBody,"utf-8");
                    Log.d(TAG, "getLivenessApplyResultForPolling res:" + content);
                    JSONObject object = new JSONObject(content);
                    // A missing code reads as -1 and so counts as failure. Code 0 is success, and
                    // code 3 leaves the timer running for the next poll. Any other code fails with
                    // the server's message. Example: replies 3, 3, 0 give two silent polls and
                    // then the success view.
                    int code = object.optInt("code", -1);
                    if (code == 0) {
                        refreshResult(true);
                    } else if (code != 3) {
                        refreshResult(false);
                        showMessage(object.optString("message"));
                    }
                } catch (UnsupportedEncodingException|JSONException e) {
                    // A body that cannot be decoded or parsed ends the flow as a failure instead
                    // of waiting for the next poll.
                    refreshResult(false);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A single failed poll request ends polling with the failure view; network errors
                // are not retried.
                refreshResult(false);
            }
        });
    }

    private void stopPolling() {
        if (mTimer != null) {
            // mTimer is not cleared, so a repeat call cancels the same Timer again, which has no
            // further effect. A cancelled Timer cannot accept new tasks.
            mTimer.cancel();
        }
    }

    /**
     * Callers include network callbacks and the timer thread, so all view changes are posted to
     * the UI thread. Every outcome stops polling and closes the dialog, and it may be reached more
     * than once; only the first outcome is shown.
     */
    private void refreshResult(final boolean isSuccess) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeProgressDlg();
                stopPolling();
                if (mResultShown) {
                    return;
                }
                mResultShown = true;
                Drawable drawable;
                if (isSuccess) {
                    drawable = getResources().getDrawable(R.drawable.verify_success);
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    tvVerifyResult.setCompoundDrawables(null,drawable,null,null);
                    tvVerifyResult.setText(R.string.verify_success_prompt);
                    btSure.setVisibility(View.VISIBLE);
                    llVerifyFailed.setVisibility(View.GONE);
                }else {
                    drawable = getResources().getDrawable(R.drawable.verify_failed);
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    tvVerifyResult.setCompoundDrawables(null,drawable,null,null);
                    tvVerifyResult.setText(R.string.verify_failed_prompt);
                    btSure.setVisibility(View.GONE);
                    llVerifyFailed.setVisibility(View.VISIBLE);
                    // This relabelling is what onClick later compares against to pick its branch.
                    if (statusCode == -1013) {
                        btReVerify.setText(R.string.history_cancel);
                    }
                }
            }
        });
    }

    private void showProgressDlg(String title) {
        // The dialog cannot be cancelled, so the user waits until refreshResult closes it.
        mLoadingDlg = new ProgressDialog(this);
        mLoadingDlg.setTitle(title);
        mLoadingDlg.setCancelable(false);
        mLoadingDlg.show();
    }

    private void closeProgressDlg() {
        // The showing and window checks skip a dialog that is already gone. Nulling the field
        // makes later calls do nothing.
        if (mLoadingDlg != null && mLoadingDlg.isShowing() && mLoadingDlg.getWindow() != null) {
            mLoadingDlg.dismiss();
            mLoadingDlg = null;
        }
    }
    // 跳转页面
    public void enterTargetPage(Class<?> cls,boolean isFinish) {
        // Starts cls with no extras. back() and the retry button both call it with isFinish true.
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivity(intent);
        if (isFinish) {
            finish();
        }
    }

    private void showMessage(final String message) {
        // Toasts are posted to the UI thread because callers include network callbacks and the
        // timer thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SampleResultActivity.this, message,Toast.LENGTH_SHORT).show();
            }
        });
    }

    private class FacePollingTask extends TimerTask {
        private String faceId;

        FacePollingTask(String faceId) {
            this.faceId = faceId;
        }

        @Override
        public void run() {
            // count belongs to the activity, not the task, and is never reset. It is only touched
            // here on the timer thread.
            count++;
            getLivenessApplyResultForPolling(faceId);
            // The tenth run still sends its request before timing out. The == comparison fires the
            // timeout once, about 40 s after polling starts; a later reply is ignored because a
            // result is already shown.
            if (count == 10) {
                refreshResult(false);
                showMessage("timeout");
            }
        }
    }
}
