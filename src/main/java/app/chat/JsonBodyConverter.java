/*
 * Turns a raw Retrofit response into a stream of one typed value, for use inside flatMap. It reads
 * the body text and checks for an error first: a JSON object whose status field is "err" becomes
 * an ApiException carrying err_msg and err_code. Any other text is parsed with the shared Gson
 * into the target type, and the result is emitted, or a parse error is.
 */
package app.chat;

import com.teltaria.framework.net.ApiException;
import com.google.gson.reflect.TypeToken;

import app.net.mapper.GsonHelper;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

public class JsonBodyConverter<T> implements Function<Response<ResponseBody>, ObservableSource<T>> {

    public JsonBodyConverter(Class<T> clazz) {
        this.type = clazz;
    }

    /**
     * A TypeToken keeps generic arguments, such as List<String>, that a plain Class cannot
     * express.
     */
    public JsonBodyConverter(TypeToken<T> type) {
        this.type = type.getType();
    }

    private Type type;

    @Override
    public ObservableSource<T> apply(Response<ResponseBody> response) throws Exception {
        // string() consumes the whole body once, and the same text is then used for both the error
        // check and the typed parse.
        String json = response.body().string();

        // Error responses carry a status of "err" with a code and a message
        if (json.startsWith("{") && json.endsWith("}")) {
            JSONObject data = GsonHelper.parseObject(json, JSONObject.class);
            if (data != null && data.optString("status", "").equals("err")) {
                String errCode = data.optString("err_code");
                String errMsg = data.optString("err_msg");
                // Example: {"status":"err","err_code":"E1","err_msg":"x"} ends here as an error
                // and never reaches the typed parse.
                return Observable.error(new ApiException(-2, errMsg, errCode));
            }
        }

        T data;
        try {
            data = GsonHelper.getGson().fromJson(json, type);
        } catch (Exception e) {
            return Observable.error(e);
        }

        // Gson returns null for empty input. Without this check that null would reach
        // Observable.just, which rejects null values.
        if (data == null) {
            return Observable.error(new ApiException("data parse error"));
        }
        return Observable.just(data);
    }
}
