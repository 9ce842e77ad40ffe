/*
 * Passes the fetchData call of the service from ApiClient.getService() through unchanged, as an
 * Observable of JSONObject.
 */
package app.util3;

import app.api2.ApiClient;

import io.reactivex.Observable;

import org.json.JSONObject;

public class DataRepository {

    public Observable<JSONObject> fetchData() {
        return ApiClient.getService().fetchData();
    }

}
