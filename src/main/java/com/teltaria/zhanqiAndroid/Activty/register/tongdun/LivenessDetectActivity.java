/*
 * Turns the liveness-check callbacks inherited from LivenessDetectionMainActivity into an activity
 * result. A successful initialization starts verification immediately. An initialization failure,
 * a liveness failure and a success each end in exit, which sets the result and finishes the
 * screen.
 */
package com.teltaria.zhanqiAndroid.Activty.register.tongdun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.cytalin.face.livenessdetectorsdk.livenessdetector.datatype.LivenessDetectionFrames;

/**
 *
 * 活体检测对外接口调用的完整流程
 */
public class LivenessDetectActivity extends LivenessDetectionMainActivity
{
    public static final String TAG = LivenessDetectActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onInitializeSucc() {
        super.onInitializeSucc();
        super.startVerification();
    }

    @Override
    public void onInitializeFail(Throwable t) {
        super.onInitializeFail(t);
        Log.e(TAG, "无法初始化活体检测...", t);
        exit(false, "无法初始化活体检测");
    }

    /**活体检测成功的回调
     *
     * @param result        LivenessDetectionFrames类型结果
     */
    @Override
    public void onLivenessSuccess(LivenessDetectionFrames result) {
        super.onLivenessSuccess(result);
        // The verification package bytes are Base64-encoded with NO_WRAP, so the returned string
        // has no line breaks and can travel as one text field.
        exit(true, Base64.encodeToString(result.verificationPackage, Base64.NO_WRAP));
    }

    /**活体检测失败的回调
     *
     * @param livenessFailReason         活体检测失败原因
     * @param result                     LivenessDetectionFrames类型结果
     */
    @Override
    public void onLivenessFail(int livenessFailReason, LivenessDetectionFrames result) {
        super.onLivenessFail(livenessFailReason, result);
        Log.d("liveness", " onLivenessFail result:" + livenessFailReason);
        // The message is empty, so the cancelled result carries no errMsg extra and the caller
        // sees only RESULT_CANCELED.
        exit(false, "");
    }

    /**
     * On failure, errMsg is attached only for a non-empty message and the result is
     * RESULT_CANCELED. On success, the data goes under imageData with RESULT_OK. Either way the
     * activity finishes.
     */
    private void exit(boolean isSuccess, String resultData) {
        Intent intent = new Intent();
        if (!isSuccess) {
            if (!TextUtils.isEmpty(resultData)) {
                intent.putExtra("errMsg", resultData);
            }
            setResult(Activity.RESULT_CANCELED, intent);
        }
        else {
            intent.putExtra("imageData", resultData);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }
}
