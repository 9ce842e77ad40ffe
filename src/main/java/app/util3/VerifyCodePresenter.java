/*
 * Fetches captcha images and shows them in a FrescoImage, keeping the current VerifyCode for
 * callers to read. refreshCode sends a request and blocks further refreshes until a callback
 * arrives. Every callback re-enables refreshing and sets either the new code or EMPTY_CODE before
 * redrawing the image.
 */
package app.util3;

import android.net.Uri;
import android.util.Log;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.VerifyCode;
import com.teltaria.zhanqiAndroid.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证码刷新显示显示
 */

public class VerifyCodePresenter {

    public static final String TAG = "CODE";

    public VerifyCode verifyCode;
    public FrescoImage codeView;
    /**
     * False while a captcha request is pending; refreshCode returns early in that state.
     */
    public boolean refreshable;

    /**
     * A null view throws at once. The presenter starts with EMPTY_CODE, and refreshing is allowed.
     */
    public VerifyCodePresenter(FrescoImage codeView) {
        if (codeView == null) {
            throw new NullPointerException("codeView");
        }
        verifyCode = VerifyCode.EMPTY_CODE;
        this.codeView = codeView;
        refreshable = true;
    }

    public VerifyCode getVerifyCode() {
        return verifyCode;
    }

    private void updateCodeImage() {
        Log.d(TAG, "update code");
        // EMPTY_CODE is compared by identity. It shows the bundled placeholder drawable through a
        // res: URI whose path is the drawable's resource id. Any other code shows its img value.
        if (verifyCode == VerifyCode.EMPTY_CODE) {
            Uri uri = new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.zq_code)).build();
            codeView.setImageURI(uri);
        } else {
            String path = verifyCode.getImg();
            codeView.setImageURI(path);
        }
    }

    public void refreshCode() {
        if (!refreshable) {
            Log.d(TAG, "unable refresh code");
            return;
        }
        Log.d(TAG, "request code");
        String url = ApiUrls.getCaptcha();
        HttpHelper.getUrl(url, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response, String url) throws JSONException {
                refreshable = true;
                String key = response.getString("captchaKey");
                String img = response.getString("img");
                VerifyCode code = new VerifyCode(key, img);
                verifyCode = code;
                updateCodeImage();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                refreshable = true;
                // Failure resets the code to EMPTY_CODE, so getVerifyCode no longer returns the
                // previous captcha and the placeholder is shown.
                verifyCode = VerifyCode.EMPTY_CODE;
                updateCodeImage();
            }

            @Override
            public void onNetError(int errorCode) {
                refreshable = true;
                verifyCode = VerifyCode.EMPTY_CODE;
                updateCodeImage();
            }
        });
        // Cleared after the request is sent, so a second refreshCode call made before any callback
        // returns without sending a request.
        refreshable = false;
    }
}
