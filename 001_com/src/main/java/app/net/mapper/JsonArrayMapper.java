package app.net.mapper;

import com.teltaria.framework.net.ApiException;

import h.a.e0;
import h.a.z;
import h.a.u0.o_2;

import org.json.JSONArray;

public class JsonArrayMapper implements o_2<ApiResponse, e0<JSONArray>> {

    @Override
    public e0<JSONArray> apply(ApiResponse data) throws Exception {
        JSONArray model = data.parseData(JSONArray.class);
        // A null parseData result becomes an ApiException and never reaches z.j3.
        if (model == null) {
            return z.c2(new ApiException("data parse error"));
        } else {
            return z.j3(model);
        }
    }
}
