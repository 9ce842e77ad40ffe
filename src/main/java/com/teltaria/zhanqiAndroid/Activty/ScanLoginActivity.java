/*
 * Handles a scanned QR-code login. The intent supplies an id, a token and a timeout, and these
 * same three values are posted to one of three endpoints. Opening the screen posts a check, the
 * cancel and back actions post a cancellation, and the confirm action posts the login
 * confirmation. A successful confirmation or cancellation closes the screen, while a confirmation
 * error with code 10011 sends the user back to the scanner.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.teltaria.framework.net.ApiException;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.Zxing.activity.CaptureActivity;

import app.core.ApiUrls;

import app.esport.api.EsportApiProvider;
import app.net.ApiResponse;
import app.net.mapper.ApiSubscriber;

import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ScanLoginActivity extends BaseActivity {

    /**
     * Read from the "id" extra and sent as wsid.
     */
    private String wsid;
    private String token;
    /**
     * Read from the "timeOut" extra; it is 0 when the extra is absent.
     */
    private long timeout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_login);
        wsid = getIntent().getStringExtra("id");
        timeout = getIntent().getLongExtra("timeOut",0);
        token = getIntent().getStringExtra("token");
        // The check request goes out as soon as the screen opens, and its result gets
        // ApiSubscriber's default handling.
        checkScanLogin();
    }

    /**
     * 判断是否可以扫描登陆
     */
    private void checkScanLogin(){
        String url = ApiUrls.qrcodeDoingPageUrl();
        Map<String,Object> params = new androidx.collection.ArrayMap<>();
        params.put("timeout",timeout);
        params.put("wsid",wsid);
        params.put("token",token);
        EsportApiProvider.getApi().postFormUrl(url,params)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>());
    }

    /**
     * 取消扫码登陆
     */
    private void cancelScanLogin(){
        // The screen closes only in onNext, so if the cancel request fails from onCancel, this
        // screen stays open.
        String url = ApiUrls.qrcodeCancelPageUrl();
        Map<String,Object> params = new androidx.collection.ArrayMap<>();
        params.put("timeout",timeout);
        params.put("wsid",wsid);
        params.put("token",token);
        EsportApiProvider.getApi().postFormUrl(url,params)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ApiResponse>() {
                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        ScanLoginActivity.this.finish();
                    }
                });
    }

    /**
     * 确认扫码登陆
     */
    private void confirmLogin(){
        String url = ApiUrls.qrcodePostPageUrl();
        Map<String,Object> params = new androidx.collection.ArrayMap<>();
        params.put("timeout",timeout);
        params.put("wsid",wsid);
        params.put("token",token);
        // Unlike the check and cancel requests, this one is bound to the activity lifecycle
        // through bindToLifecycle, so the subscription is disposed when the activity's lifecycle
        // ends.
        EsportApiProvider.getApi().postFormUrl(url,params)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<ApiResponse>() {
                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        showMessage("登录成功");
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            // Code 10011 shows the message, reopens the scanner and closes this
                            // screen. Other API error codes show the message. Non-API errors show a
                            // toast.
                            if (((ApiException) e).code == 10011){
                                showMessage(getErrorMessage(e));
                                Intent intent = new Intent(ScanLoginActivity.this,CaptureActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                showToast(getErrorMessage(e));
                            }
                        } else {
                            showToast(getErrorMessage(e));
                        }
                    }


                });
    }

    /**
     * Shows a short toast; used for the success text and for the code 10011 message.
     */
    private void showMessage(String message){
        Toast.makeText(this,message, Toast.LENGTH_SHORT).show();
    }

    public void onCancel(View view){
        cancelScanLogin();
    }

    /**
     * Sends the cancellation and closes at once, without waiting for the reply.
     */
    public void onBack(View view){
        cancelScanLogin();
        finish();
    }

    public void onConfirm(View view){
        confirmLogin();
    }

    /**
     * Behaves like onBack: the cancellation is sent and the screen closes without waiting. super
     * is not called, so this finish is what closes the screen.
     */
    @Override
    public void onBackPressed() {
        cancelScanLogin();
        finish();
    }
}
