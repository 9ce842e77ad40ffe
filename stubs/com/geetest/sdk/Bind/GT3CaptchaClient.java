// Stand-in for the Geetest captcha SDK (com.geetest.sdk), written from this app's callers.
// Fetches the captcha parameters (gt, challenge, success) from the app server's captcha URL.
package com.geetest.sdk.Bind;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class GT3CaptchaClient {

    private final String captchaUrl;
    private final String validateUrl;
    private final String params;

    public GT3CaptchaClient(String captchaUrl, String validateUrl, String params) {
        this.captchaUrl = captchaUrl;
        this.validateUrl = validateUrl;
        this.params = params;
    }

    /**
     * GETs the captcha URL (with query appended when not empty) on the calling thread; the JSON
     * answer, or null when the request or the JSON fails.
     */
    public JSONObject requestCaptcha(String query) {
        HttpURLConnection conn = null;
        try {
            String url = captchaUrl;
            if (query != null && !query.isEmpty()) {
                url += (url.contains("?") ? "&" : "?") + query;
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
