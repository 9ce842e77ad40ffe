package com.teltaria.framework;

/**
 * The server addresses the modules build their requests on: the API base and the H5 (web page)
 * base. They start at the app's own bases (app.core.ApiUrls: production, or with the debug switch
 * the beta or a tester's server), and a test may point them at its own server.
 */
public class UrlConfig {
    private static String apiBaseUrl = app.core.ApiUrls.apiBaseUrl;
    private static String h5BaseUrl = app.core.ApiUrls.webBaseUrl;

    public static String getApiBaseUrl() {
        return apiBaseUrl;
    }

    public static void setApiBaseUrl(String url) {
        apiBaseUrl = url;
    }

    /**
     * Ends with "/", so a relative page path can be appended directly.
     */
    public static String getH5BaseUrl() {
        return h5BaseUrl;
    }

    public static void setH5BaseUrl(String url) {
        h5BaseUrl = url.endsWith("/") ? url : url + "/";
    }
}
