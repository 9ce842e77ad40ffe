/*
 * Maps an ApiResponse to an Observable holding its data parsed as a JSONObject, for an RxJava
 * chain. A failed parse becomes an error stream instead of an item.
 */
package app.net.mapper;

import com.teltaria.framework.net.ApiException;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import org.json.JSONObject;

public class JsonObjectMapper implements Function<ApiResponse, ObservableSource<JSONObject>> {

    @Override
    public ObservableSource<JSONObject> apply(ApiResponse data) throws Exception {
        JSONObject model = data.parseData(JSONObject.class);
        // A null parseData result becomes an ApiException and never reaches Observable.j3.
        if (model == null) {
            return Observable.error(new ApiException("data parse error"));
        } else {
            return Observable.just(model);
        }
    }
}
