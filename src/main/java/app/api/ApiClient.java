/*
 * Exposes one shared ApiService, created once when the class initializes from BASE_URL, and builds
 * two absolute upload URLs; the widget URL reads the current sid on every call.
 */
package app.api;

import app.net.BaseApiClient;
import app.user.UserManager;

public class ApiClient extends BaseApiClient {

    private static ApiService service = createService(BASE_URL, ApiService.class);

    public static ApiService getService() {
        return service;
    }

    public static String getUploadTokenUrl() {
        return BASE_URL + "/qn/upload/audio.getuptoken";
    }

    public static String getWidgetUploadUrl() {
        return BASE_URL + "/user/widget.upload?identity=xplay&sid=" + UserManager.getSid();
    }
}
