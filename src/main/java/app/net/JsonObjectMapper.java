/*
 * Used as an RxJava flatMap step. It parses an ApiResponse's data as a JSONObject and emits it as
 * a single-item Observable. When parseData returns null, it fails the stream with an ApiException
 * instead of emitting anything.
 */
package app.net;

import com.teltaria.framework.net.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import org.json.JSONObject;

public class JsonObjectMapper implements Function<ApiResponse, ObservableSource<JSONObject>> {
    @Override
    public ObservableSource<JSONObject> apply(ApiResponse result) throws Exception {
        JSONObject jsonObject = result.parseData(JSONObject.class);
        if (jsonObject != null) {
            return Observable.just(jsonObject);
        } else {
            return Observable.error(new ApiException("data parse error"));
        }
    }
}
