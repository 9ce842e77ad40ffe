/*
 * Used as an RxJava flatMap step. It parses an ApiResponse's data as a JSONArray and emits it as a
 * single-item Observable. When parseData returns null, it fails the stream with an ApiException
 * instead of emitting anything.
 */
package app.net;

import com.teltaria.framework.net.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import org.json.JSONArray;

public class JsonArrayMapper implements Function<ApiResponse, ObservableSource<JSONArray>> {
    @Override
    public ObservableSource<JSONArray> apply(ApiResponse result) throws Exception {
        JSONArray jsonObject = result.parseData(JSONArray.class);
        if (jsonObject != null) {
            return Observable.just(jsonObject);
        } else {
            return Observable.error(new ApiException("data parse error"));
        }
    }
}
