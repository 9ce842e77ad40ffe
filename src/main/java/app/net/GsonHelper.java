/*
 * Supplies one lazily built Gson, shared by the networking code and tolerant of mistyped server
 * values, plus conversions between Gson, org.json types and lists. Every helper swallows parse
 * failures: object results become null, and list results become a possibly partial list, never
 * null. ApiResponseDeserializer splits envelopes into code, message and raw data text, which
 * ApiDataMapper and ApiResponse.parseData later parse again with the same Gson.
 */
package app.net;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gson 封装工具
 *
 * @see Gson
 */
public class GsonHelper {

    public static final String TAG = "c";

    public static Gson gson;

    public static String getTag() {
        return TAG;
    }

    /**
     * Built on the first call and reused afterwards; calling initGson() replaces the instance for
     * all callers.
     */
    public static Gson getGson() {
        if (gson == null) {
            initGson();
        }
        return gson;
    }

    public static void initGson() {
        // int and Integer share one lenient adapter. Fields of JSONObject and JSONArray type are
        // filled by reparsing their JSON text with org.json.
        gson = new GsonBuilder()
                .registerTypeAdapter(int.class, new IntegerDeserializer())
                .registerTypeAdapter(Integer.class, new IntegerDeserializer())
                .registerTypeAdapter(String.class, new StringDeserializer())
                .registerTypeAdapter(JSONObject.class, new JsonObjectDeserializer())
                .registerTypeAdapter(JSONArray.class, new JsonArrayDeserializer())
                .registerTypeAdapter(ApiResponse.class, new ApiResponseDeserializer())
                .create();
    }

    /**
     * Goes through the object's string form, since Gson reads text or its own tree rather than
     * org.json types.
     */
    public static <T> T fromJsonObject(JSONObject json, Class<T> clazz) {
        if (json == null) {
            return null;
        }

        try {
            return getGson().fromJson(json.toString(), clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> List<T> fromJsonToList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            // A non-array input makes getAsJsonArray throw, and the catch returns the empty list.
            // If an element fails midway, the elements parsed before it are kept; for example, two
            // good items followed by a bad one give a list of two.
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            for (final JsonElement elem : array) {
                list.add(getGson().fromJson(elem, clazz));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static <T> T fromJson2(String json, Class<T> clazz) {
        try {
            return getGson().fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> List<T> fromJsonArrayToList(JSONArray array, Class<T> clazz) {
        // A null array becomes the text "null", which is not an array, so the result is an empty
        // list.
        return fromJsonToList(String.valueOf(array), clazz);
    }

    public static <T> JSONObject toJsonObject(T t) {
        try {
            String json = getGson().toJson(t);
            // Returns null when t does not serialize to a JSON object, for example a list or a
            // bare number.
            return new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> JSONArray toJsonArray(List<T> list) {
        try {
            String json = getGson().toJson(list);
            return new JSONArray(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * ApiResponse 默认返回结构 {code: xx, message: xx, data: xx}
     *
     * @see ApiResponse
     */
    public static class ApiResponseDeserializer implements JsonDeserializer<ApiResponse> {
        @Override
        public ApiResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext
                context) throws JsonParseException {
            // A top-level value that is not an object makes this throw outside the try blocks, so
            // the error reaches the caller of fromJson.
            JsonObject object = json.getAsJsonObject();

            ApiResponse response = new ApiResponse();
            try {
                response.code = object.get("code").getAsInt();
            } catch (Exception e) {
                e.printStackTrace();
                // A missing or non-numeric code falls back to -1.
                response.code = -1;
            }

            try {
                JsonElement jsonMessage = object.get("message");
                if (jsonMessage == null) {
                    // "desc" is read when "message" is absent; if neither is present, message
                    // becomes "".
                    jsonMessage = object.get("desc");
                }
                if (jsonMessage != null) {
                    response.message = jsonMessage.getAsString();
                } else {
                    response.message = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
                response.message = "";
            }

            try {
                JsonElement jsonData = object.get("data");
                if (jsonData != null) {
                    // Keeps the JSON text, not the value: {"data":{"id":1}} stores {"id":1}, a
                    // string "ok" is stored with its quotes, and JSON null is stored as "null".
                    response.data = String.valueOf(jsonData);
                } else {
                    response.data = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
                response.data = "";
            }

            return response;
        }
    }

    /**
     * Integer 兼容异常数据类型 {"key": ""}
     */
    public static class IntegerDeserializer implements JsonDeserializer<Integer> {
        @Override
        public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext
                context) throws JsonParseException {
            try {
                return json.getAsInt();
            } catch (Exception e) {
                try {
                    // Decimals are truncated toward zero, so 12.7 or "12.7" gives 12.
                    return (int) json.getAsDouble();
                } catch (Exception e2) {
                    // An empty string fails both attempts and yields null; anything else ends
                    // here, keeping the first failure's message.
                    if (json.isJsonPrimitive() && TextUtils.isEmpty(json.getAsString())) {
                        // For a primitive int field, Gson skips a null value, so the field keeps
                        // its default 0.
                        return null;
                    }
                    throw new JsonParseException(e.getMessage());
                }
            }
        }
    }

    /**
     * String 兼容异常数据类型 {"key": 0}
     */
    public static class StringDeserializer implements JsonDeserializer<String> {
        @Override
        public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            try {
                // Numbers and booleans come back as their text, so 0 gives "0".
                return json.getAsString();
            } catch (Exception e) {
                //ignore
            }
            // Objects and arrays come back as their JSON text, such as {"a":1}.
            return json.toString();
        }
    }

    /**
     * JSONObject 兼容性支持
     */
    public static class JsonObjectDeserializer implements JsonDeserializer<JSONObject> {

        @Override
        public JSONObject deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext
                context) throws JsonParseException {
            JSONObject object = null;
            try {
                object = new JSONObject(json.toString());
            } catch (JSONException e) {
                // A value of the wrong shape, such as an array, is logged and yields null instead
                // of failing the whole parse.
                Log.w(TAG, "err, string = " + json.toString());
            }
            return object;
        }
    }

    /**
     * JSONArray 兼容性支持
     */
    public static class JsonArrayDeserializer implements JsonDeserializer<JSONArray> {

        @Override
        public JSONArray deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext
                context) throws JsonParseException {
            JSONArray array = null;
            try {
                array = new JSONArray(json.toString());
            } catch (JSONException e) {
                // A non-array value is logged and yields null, as in the JSONObject case.
                Log.w(TAG, "err, string = " + json.toString());
            }
            return array;
        }
    }
}
