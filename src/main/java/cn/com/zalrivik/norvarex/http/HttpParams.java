package cn.com.zalrivik.norvarex.http;

/**
 * The request parameters the host hands the overlay views: the app key and secret the requests
 * are signed with, the platform id, the viewer's id and token.
 */
public class HttpParams {
    private String appKey;
    private String appSecret;
    private String platformId;
    private String userId;
    private String token;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
