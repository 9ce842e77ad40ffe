/*
 * Runs a Geetest v3 captcha. execute2 fetches the captcha parameters off the main thread with
 * GT3CaptchaClient. Back on the main thread it hands them to GT3GeetestUtilsBind, which shows the
 * dialog. The anonymous bind listener turns the dialog's outcomes into CaptchaCallback calls. That
 * listener reads the callback stored by execute2, so execute2 must run before any dialog event
 * arrives.
 */
package com.teltaria.zhanqiAndroid.thirdparty;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.geetest.sdk.Bind.GT3CaptchaClient;
import com.geetest.sdk.Bind.GT3GeetestBindListener;
import com.geetest.sdk.Bind.GT3GeetestUtilsBind;

import app.util3.ApiUrls;
import app.util3.Logger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Geetest {

    public static final String TAG = "GEETEST";

    /**
     * Built once when the class loads; the same URL is used to fetch parameters and to show the
     * dialog, and its version suffix matches the geetest_ver value put into validateParams.
     */
    public static final String CAPTCHA_URL = ApiUrls.getGeetestStr() + "&geetest_ver=3.0";

    public static final String EMPTY = "";

    /**
     * Weak, so a fetch still in flight does not keep the caller's activity alive; onPostExecute
     * drops the result once it has been collected.
     */
    public WeakReference<Context> contextRef;

    public GT3CaptchaClient apiClient;
    public GT3GeetestUtilsBind utils;
    public Map<String, String> validateParams;

    public CaptchaCallback listener;
    public AsyncTask verifyTask;


    public GT3GeetestBindListener gtListener;

    public Geetest(Context context) {
        if (apiClient == null) apiClient = new GT3CaptchaClient(CAPTCHA_URL, EMPTY, null);
        if (utils == null) utils = new GT3GeetestUtilsBind(context);
        gtListener = new GT3GeetestBindListener() {

            @Override
            public void onClosed(int i) {
                // Closing the dialog shows a short retry toast and reports a cancel, not an error.
                showToast("验证未通过 请重试");
                listener.onCancel();
            }

            @Override
            public void onValidated(String s) {
                Logger.debugTagged(TAG, "client captcha succeed: %s", s);

                // Only a JSON body whose status equals "success", in any letter case, shows
                // success; unparseable JSON is just logged and leaves the dialog as it is.
                if (!TextUtils.isEmpty(s)) {
                    try {
                        String status = new JSONObject(s).getString("status");
                        if ("success".equalsIgnoreCase(status)) {
                            utils.showSuccess();
                        } else {
                            utils.showFailure();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    utils.showFailure();
                }
            }

            @Override
            public void onReady() {

            }

            @Override
            public void onFirstResult(JSONObject jsonObject) {

            }

            @Override
            public void onStatistics(JSONObject jsonObject) {

            }

            @Override
            public void onDialogResult(boolean isSuccess, String info) {
                // If the dialog failed or any geetest_ field is missing, onError is called instead
                // of onSuccess and validateParams may keep the partly filled map.
                if (!isSuccess) {
                    utils.showFailure();
                    listener.onError();
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(info);
                    // A fresh map is built on each successful dialog, so a caller keeping the
                    // earlier map does not see it change.
                    validateParams = new HashMap<>();
                    validateParams.put("geetest_challenge", jsonObject.getString(
                            "geetest_challenge"));
                    validateParams.put("geetest_validate", jsonObject.getString(
                            "geetest_validate"));
                    validateParams.put("geetest_seccode", jsonObject.getString("geetest_seccode"));
                    validateParams.put("geetest_ver", "3.0");
                    utils.showSuccess();
                    listener.onSuccess(validateParams);
                    Logger.debugTagged(TAG, "client captcha succeed");


                } catch (JSONException e) {
                    e.printStackTrace();
                    utils.showFailure();
                    listener.onError();
                    return;
                }

            }

            @Override
            public void onError(String s) {

                // Errors dismiss the dialog instead of showing the failure animation used
                // elsewhere.
                utils.dismissOnError();
                listener.onError();
            }

            @Override
            public void onSuccess(String s) {

            }

            @Override
            public Map<String, String> getCaptchaHeaders() {
                return null;
            }

            @Override
            public Map<String, String> getValidateHeaders() {
                return null;
            }

            @Override
            public boolean isCustomValidate() {
                // Returning true puts the SDK in custom-validation mode; the three geetest_ values
                // reach the caller through onSuccess.
                return true;
            }
        };
    }

    /**
     * Null until a dialog succeeds, and null again after cancel.
     */
    public Map<String, String> getValidateParams() {
        return validateParams;
    }


    public interface CaptchaCallback {

        void onStart();

        void onError();

        void onSuccess(Map<String, String> validateParams);

        void onCancel();
    }

    /**
     * 执行开启获取验证码流程
     */
    public void execute2(@NonNull Context context, @NonNull CaptchaCallback callback) {
        Logger.debugTagged(TAG, "execute");
        listener = callback;
        contextRef = new WeakReference<>(context);
        // Cancelling with interrupt stops the older task's onPostExecute, so only the newest call
        // can open a dialog.
        if (verifyTask != null) {
            verifyTask.cancel(true);
            verifyTask = null;
        }
        verifyTask = new AsyncTask<Void, Void, JSONObject>() {
            @Override
            public JSONObject doInBackground(Void... params) {

                // Network request, which is why it runs in doInBackground rather than on the main
                // thread.
                return apiClient.requestCaptcha(EMPTY);

            }

            @Override
            public void onPostExecute(JSONObject jsonObject) {

                Context ctx = contextRef.get();
                if (ctx == null) {
                    Logger.debugTagged(TAG, "context destroyed");
                    return;
                }
                startCaptcha(jsonObject, ctx);

            }
        }.execute();
    }

    /**
     * Stops a pending fetch, releases the dialog helper and forgets the last result.
     */
    public void cancel() {
        Logger.debugTagged(TAG, "cancel");
        if (verifyTask != null) {
            verifyTask.cancel(true);
            verifyTask = null;
        }
        if (utils != null) {
            utils.destroy();
            utils = null;
        }
        validateParams = null;
    }

    private void startCaptcha(JSONObject jsonObject, Context mContext) {

        // The fetched parameters must be set before showCaptcha, which opens the dialog with them.
        utils.setCaptchaParams(jsonObject);

        utils.showCaptcha(mContext, CAPTCHA_URL, EMPTY,
                null, gtListener);

        // A tap outside the dialog dismisses it.
        utils.setCanceledOnTouchOutside(true);

    }

    private void showToast(String msg) {

        // Uses the application context so the toast still shows when the caller's context is gone.
        Toast.makeText(ZhanqiApplication.mContext, msg, Toast.LENGTH_SHORT).show();
    }

}
