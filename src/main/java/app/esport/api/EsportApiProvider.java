/*
 * Builds one EsportApi proxy against ApiClient.BASE_URL when the class loads, and returns that
 * same instance on every getApi call.
 */
package app.esport.api;

import app.net.mapper.ApiClient;

public class EsportApiProvider extends ApiClient {

    private static EsportApi api = ApiClient.createService(ApiClient.BASE_URL, EsportApi.class);

    public static EsportApi getApi() {
        return api;
    }

}
