package app.net.mapper;

import com.teltaria.framework.net.ApiException;
import com.google.gson.reflect.TypeToken;

import h.a.e0;
import h.a.z;

import java.lang.reflect.Type;

/**
 * Parses the raw data text of an ApiResponse into T with the shared Gson.
 */
public class ApiDataMapper<T> implements h.a.u0.o_2<ApiResponse, e0<T>> {

    private Type type;

    /**
     * For generic targets such as List<Foo>, which a Class cannot express.
     */
    public ApiDataMapper(TypeToken<T> type) {
        this.type = type.getType();
    }

    public ApiDataMapper(Class<T> clazz) {
        this.type = clazz;
    }

    @Override
    public e0<T> apply(ApiResponse response) throws Exception {
        T data;
        try {
            data = GsonHelper.getGson().fromJson(response.data, type);
        } catch (Exception e) {
            return z.c2(e);
        }
        // Empty or "null" data parses to null. Callers get "data parse error" instead of a null
        // value.
        if (data == null) {
            return z.c2(new ApiException("data parse error"));
        }
        return z.j3(data);
    }
}
