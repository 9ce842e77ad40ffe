package app.util3;

import app.api2.ApiClient;

import h.a.z;

import org.json.JSONObject;

public class DataRepository {

    public z<JSONObject> fetchData() {
        return ApiClient.getService().fetchData();
    }

}
