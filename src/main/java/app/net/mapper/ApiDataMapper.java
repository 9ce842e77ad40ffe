/*
 * Flat-mapping function that turns an ApiResponse's data text into a T using the shared Gson. It
 * emits the result as a one-item Observable, and on failure it emits an error instead of throwing.
 */
package app.net.mapper;

import com.teltaria.framework.net.ApiException;
import com.google.gson.reflect.TypeToken;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import java.lang.reflect.Type;

public class ApiDataMapper<T> implements io.reactivex.functions.Function<ApiResponse, ObservableSource<T>> {

    /**
     * A TypeToken keeps generic arguments such as List<Foo>, while a plain Class suits non-generic
     * types.
     */
    private Type type;

    public ApiDataMapper(TypeToken<T> type) {
        this.type = type.getType();
    }

    public ApiDataMapper(Class<T> clazz) {
        this.type = clazz;
    }

    @Override
    public ObservableSource<T> apply(ApiResponse response) throws Exception {
        T data;
        try {
            data = GsonHelper.getGson().fromJson(response.data, type);
        } catch (Exception e) {
            return Observable.error(e);
        }
        // Gson returns null for empty text or the JSON literal null. A reply whose data was
        // missing ("") or null ("null") therefore ends here as an ApiException.
        if (data == null) {
            return Observable.error(new ApiException("data parse error"));
        }
        return Observable.just(data);
    }
}
