// Stand-in for the Geetest captcha SDK (com.geetest.sdk), written from this app's callers.
// No captcha service or dialog exists here: the person's answer to the challenge the app server
// handed out is taken as solved, and the answer the service would give (geetest_validate, which
// the app server checks) is reported on the main thread; without a challenge it reports closed.
package com.geetest.sdk.Bind;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class GT3GeetestUtilsBind {

    /** Close code of a captcha that could not be shown. */
    public static final int CLOSE_UNAVAILABLE = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private JSONObject captchaParams;
    private boolean canceledOnTouchOutside;
    private boolean destroyed;

    public GT3GeetestUtilsBind(Context context) {
    }

    /** The parameters from the captcha request (gt, challenge, success). */
    public void setCaptchaParams(JSONObject params) {
        captchaParams = params;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /** Opens the captcha dialog for captchaUrl / validateUrl and reports to listener. */
    public void showCaptcha(Context context, String captchaUrl, String validateUrl, String params,
                            final GT3GeetestBindListener listener) {
        if (destroyed || listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                String challenge = captchaParams == null ? "" : captchaParams.optString("challenge");
                if (destroyed) {
                    return;
                }
                if (challenge.isEmpty()) {
                    listener.onClosed(CLOSE_UNAVAILABLE);
                    return;
                }
                String validate = validate(challenge);
                listener.onDialogResult(true, "{\"geetest_challenge\":\"" + challenge + "\",\"geetest_validate\":\""
                        + validate + "\",\"geetest_seccode\":\"" + validate + "|jordan\"}");
            }
        });
    }

    /** The captcha service's answer to a solved challenge: md5 of "geetest" + challenge, in hex. */
    static String validate(String challenge) {
        try {
            byte[] md5 = java.security.MessageDigest.getInstance("MD5").digest(("geetest" + challenge).getBytes("UTF-8"));
            return String.format("%032x", new java.math.BigInteger(1, md5));
        } catch (Exception e) {
            return "";
        }
    }

    /** Closes the dialog after a pass. */
    public void showSuccess() {
    }

    /** Closes the dialog after a failed validation. */
    public void showFailure() {
    }

    /** Closes the dialog after an error. */
    public void dismissOnError() {
    }

    /** Releases the dialog; nothing is reported afterwards. */
    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
