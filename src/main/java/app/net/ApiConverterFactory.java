package app.net;

import com.teltaria.framework.net.ApiException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads the API envelope {code, message|desc, data}: a code other than 0 fails the call with an
 * ApiException, otherwise data is parsed into the type the service method declares (beans,
 * JSONObject, JSONArray, lists, String). A @Body parameter is sent as JSON.
 */
public class ApiConverterFactory extends Converter.Factory {

    public static ApiConverterFactory create() {
        return new ApiConverterFactory();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) {
                return RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), GsonHelper.getGson().toJson(value));
            }
        };
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws java.io.IOException {
                String text = body.string();
                ApiResponse response = GsonHelper.getGson().fromJson(text, ApiResponse.class);
                if (response.code != 0) {
                    throw new ApiException(response);
                }
                // A method that declares the envelope itself (either envelope class) gets it whole (its data is parsed later).
                if (type == ApiResponse.class) {
                    return response;
                }
                if (type == app.net.mapper.ApiResponse.class) {
                    return app.net.mapper.GsonHelper.getGson().fromJson(text, type);
                }
                Object data = GsonHelper.getGson().fromJson(response.data, type);
                // A call that declares Object and gets no data still completes, with the envelope.
                return data == null && type == Object.class ? response : data;
            }
        };
    }
}
