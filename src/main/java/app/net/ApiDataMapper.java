/*
 * Serves as a flatMap step that turns an ApiResponse's data text into a T with the shared Gson,
 * failing the stream with an error Observable instead of throwing.
 */
package app.net;

import com.teltaria.framework.net.ApiException;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;

/**
 * API返回数据解析
 *
 * @see {@link ApiResponse#data}
 */
public class ApiDataMapper<T> implements Function<ApiResponse, ObservableSource<T>> {

    public Type type;

    public ApiDataMapper(Class<T> cls) {
        this.type = cls;
    }

    /**
     * A TypeToken keeps generic arguments, such as List<Item>, which a Class cannot express.
     */
    public ApiDataMapper(TypeToken<T> type) {
        this.type = type.getType();
    }

    @Override
    public ObservableSource<T> apply(ApiResponse response) throws Exception {
        T data;
        try {
            data = GsonHelper.getGson().fromJson(response.data, type);
        } catch (Exception e) {
            return Observable.error(e);
        }

        // Gson yields null for empty input. A response whose data was missing (stored as "") or
        // JSON null (stored as "null") therefore ends here as an ApiException.
        if (data == null) {
            return Observable.error(new ApiException("data parse error"));
        } else {
            return Observable.just(data);
        }
    }
}
