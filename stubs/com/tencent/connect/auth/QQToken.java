// Stand-in for the Tencent QQ connect SDK (com.tencent.tauth / com.tencent.connect), written from this app's callers.
// The app id and the signed-in user's open id and access token.
package com.tencent.connect.auth;

public class QQToken {

    private final String mAppId;
    private String mOpenId;
    private String mAccessToken;
    private long mExpireTimeMillis;

    public QQToken(String appId) {
        mAppId = appId;
    }



    public void setOpenId(String openId) {
        mOpenId = openId;
    }


    /** expiresInSeconds counts from now. */
    public void setAccessToken(String accessToken, String expiresInSeconds) {
        mAccessToken = accessToken;
        long seconds;
        try {
            seconds = Long.parseLong(expiresInSeconds);
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        mExpireTimeMillis = System.currentTimeMillis() + seconds * 1000L;
    }

    public boolean isSessionValid() {
        return mAccessToken != null && !mAccessToken.isEmpty() && mOpenId != null && !mOpenId.isEmpty()
                && System.currentTimeMillis() < mExpireTimeMillis;
    }
}
