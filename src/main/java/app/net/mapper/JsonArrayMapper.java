/*
 * Maps an ApiResponse to an Observable holding its data parsed as a JSONArray, for an RxJava
 * chain. A failed parse becomes an error stream instead of an item.
 */
package app.net.mapper;

import com.teltaria.framework.net.ApiException;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import org.json.JSONArray;

public class JsonArrayMapper implements Function<ApiResponse, ObservableSource<JSONArray>> {

    @Override
    public ObservableSource<JSONArray> apply(ApiResponse data) throws Exception {
        JSONArray model = data.parseData(JSONArray.class);
        // A null parseData result becomes an ApiException and never reaches Observable.j3.
        if (model == null) {
            return Observable.error(new ApiException("data parse error"));
        } else {
            return Observable.just(model);
        }
    }
}
