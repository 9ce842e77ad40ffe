// Stand-in for the Geetest captcha SDK (com.geetest.sdk), written from this app's callers.
// No captcha service or dialog exists here: starting a captcha reports it as closed without a
// pass (on the main thread), so the app's verification never succeeds.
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
                if (!destroyed) {
                    listener.onClosed(CLOSE_UNAVAILABLE);
                }
            }
        });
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
