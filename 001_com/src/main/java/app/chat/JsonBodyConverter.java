package app.chat;

import com.teltaria.framework.net.ApiException;
import com.google.gson.reflect.TypeToken;

import app.net.mapper.GsonHelper;

import h.a.e0;
import h.a.u0.o_2;
import h.a.z;

import java.lang.reflect.Type;

import o.l_2;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class JsonBodyConverter<T> implements o_2<l_2<ResponseBody>, e0<T>> {

    public JsonBodyConverter(Class<T> clazz) {
        this.type = clazz;
    }

    public JsonBodyConverter(TypeToken<T> type) {
        this.type = type.getType();
    }

    private Type type;

    @Override
    public e0<T> apply(l_2<ResponseBody> response) throws Exception {
        String json = response.a().string();

        // Error responses carry a status of "err" with a code and a message
        if (json.startsWith("{") && json.endsWith("}")) {
            JSONObject data = GsonHelper.parseObject(json, JSONObject.class);
            if (data != null && data.optString("status", "").equals("err")) {
                String errCode = data.optString("err_code");
                String errMsg = data.optString("err_msg");
                return z.c2(new ApiException(-2, errMsg, errCode));
            }
        }

        T data;
        try {
            data = GsonHelper.getGson().fromJson(json, type);
        } catch (Exception e) {
            return z.c2(e);
        }

        if (data == null) {
            return z.c2(new ApiException("data parse error"));
        }
        return z.j3(data);
    }
}
