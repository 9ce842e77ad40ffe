/*
 * Holds one ApiService built at class load from the inherited BASE_URL.
 */
package app.api2;

public class ApiClient extends app.net.ApiClient {

    public static ApiService service = createService(BASE_URL, ApiService.class);

    public static ApiService getService() {
        return service;
    }

}
