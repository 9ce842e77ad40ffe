package com.teltaria.zhanqiAndroid.Activty.register.tongdun;

import android.app.Activity;
import android.os.Bundle;

import com.cytalin.face.livenessdetectorsdk.livenessdetector.datatype.LivenessDetectionFrames;

/**
 * Stand-in for the liveness-detection SDK's camera screen (not served by any registry): there is
 * no camera here, so initialising reports a failure and no detection ever runs.
 */
public class LivenessDetectionMainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInitializeFail(new IllegalStateException("no camera"));
    }

    public void onInitializeSucc() {
    }

    public void onInitializeFail(Throwable t) {
    }

    public void startVerification() {
    }

    public void onLivenessSuccess(LivenessDetectionFrames result) {
    }

    public void onLivenessFail(int livenessFailReason, LivenessDetectionFrames result) {
    }
}
