// Stand-in for the Geetest captcha SDK (com.geetest.sdk), written from this app's callers.
// What the captcha dialog reports back to the app; the app overrides the ones it handles.
package com.geetest.sdk.Bind;

import org.json.JSONObject;

import java.util.Map;

public abstract class GT3GeetestBindListener {

    /** The dialog was closed without a pass; code tells why. */
    public void onClosed(int code) {
    }

    /** The app server's answer to the second validation. */
    public void onValidated(String response) {
    }

    /** The dialog is shown and ready. */
    public void onReady() {
    }

    /** The captcha parameters fetched before the dialog opened. */
    public void onFirstResult(JSONObject result) {
    }

    /** Statistics of one captcha run. */
    public void onStatistics(JSONObject statistics) {
    }

    /** The user's answer; result carries geetest_challenge, geetest_validate, geetest_seccode. */
    public void onDialogResult(boolean success, String result) {
    }

    /** The captcha could not run; message tells why. */
    public void onError(String message) {
    }

    /** The user passed; result is the dialog's raw answer. */
    public void onSuccess(String result) {
    }

    /** Extra headers for the parameter request (null for none). */
    public Map<String, String> getCaptchaHeaders() {
        return null;
    }

    /** Extra headers for the validation request (null for none). */
    public Map<String, String> getValidateHeaders() {
        return null;
    }

    /** True when the app validates the answer itself (onDialogResult) instead of the SDK. */
    public boolean isCustomValidate() {
        return false;
    }
}
