/*
 * Keeps one lazily built Gson with lenient deserializers, wrapped in parse and convert helpers
 * that return null or an empty list instead of throwing. Strings accept any JSON value, ints
 * accept decimals and empty strings, and org.json types are rebuilt from JSON text. ApiResponse is
 * read by ApiResponseAdapter, which keeps data as text so it can later be parsed with this same
 * Gson.
 */
package app.net.mapper;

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

public class GsonHelper {
    private static final String TAG = "c";
    private static Gson gson;

    /**
     * getAsString throws for an object or array, so their JSON text is returned instead; for
     * example, {"a":1} becomes the string {"a":1}. Numbers and booleans give their plain text, so
     * 12 becomes "12".
     */
    public static class StringAdapter implements JsonDeserializer<String> {
        @Override
        public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                return json.getAsString();
            } catch (Exception e) {
                // 非字符串值（如数组、对象）返回其JSON文本
                return json.toString();
            }
        }
    }

    /**
     * Rebuilds the value from its JSON text. A non-object such as an array makes JSONObject throw,
     * and null is returned.
     */
    public static class JSONObjectAdapter implements JsonDeserializer<JSONObject> {
        @Override
        public JSONObject deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            final String string = json.toString();
            try {
                return new JSONObject(string);
            } catch (JSONException e) {
                Log.w(getTag(), "err, string = " + string);
                return null;
            }
        }
    }

    public static class JSONArrayAdapter implements JsonDeserializer<JSONArray> {
        @Override
        public JSONArray deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            final String string = json.toString();
            try {
                return new JSONArray(string);
            } catch (JSONException e) {
                Log.w(getTag(), "err, string = " + string);
                return null;
            }
        }
    }

    public static class IntegerAdapter implements JsonDeserializer<Integer> {
        @Override
        public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // 处理int类型：无法直接取int时按double截断，否则抛出原始错误。
            try {
                // For example, 7 or "7" gives 7, and 7.9 fails getAsInt but is cut to 7 on the
                // double path.
                return json.getAsInt();
            } catch (Exception e) {
                try {
                    return (int) json.getAsDouble();
                } catch (Exception e2) {
                    // An empty string yields null; anything else carries the message of the first
                    // failure, not the double failure.
                    if (json.isJsonPrimitive() && TextUtils.isEmpty(json.getAsString())) {
                        return null;
                    }
                    throw new JsonParseException(e.getMessage());
                }
            }
        }
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * 解析多个数据
     */
    public static <T> List<T> parseList(String result, Class<T> clazz) {
        // The catch returns this same list object, so elements parsed before a bad one are kept.
        // Null or empty input gives an empty list.
        List<T> list = new ArrayList<T>();
        if (TextUtils.isEmpty(result)) {
            return list;
        }
        try {
            JsonParser parser = new JsonParser();
            JsonArray array = parser.parse(result).getAsJsonArray();
            for (final JsonElement elem : array) {
                @SuppressWarnings("unchecked")
                T t = getGson().fromJson(elem, clazz);
                list.add(t);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static <T> List<T> parseList(JSONArray jsonArr, Class<T> clazz) {
        // A null array becomes the text "null", which parses to a JSON null. getAsJsonArray then
        // throws, and the result is an empty list.
        return parseList(String.valueOf(jsonArr), clazz);
    }

    public static <T> T parseObject(String result, Class<T> clazz) {
        try {
            // Null or empty text yields null, and so does any parse failure.
            return getGson().fromJson(result, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> T parseObject(JSONObject json, Class<T> clazz) {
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

    public static <T> JSONArray toJsonArray(List<T> list) {
        try {
            // Serializes with Gson, then reparses into org.json, returning null on any failure.
            return new JSONArray(getGson().toJson(list));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> JSONObject toJsonObject(T data) {
        try {
            String json = getGson().toJson(data);
            // A value whose JSON is not an object, such as a list that gives [...], makes
            // JSONObject throw, so null is returned.
            return new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Gson getGson() {
        // Built on first use and then reused by every helper here, by ApiResponse.parseData and by
        // ApiDataMapper.
        if (gson == null) {
            initGson();
        }
        return gson;
    }

    private static void initGson() {
        GsonBuilder builder = new GsonBuilder();
        // Both int.class and Integer.class are registered because Gson looks up primitive and
        // boxed types separately.
        builder.registerTypeAdapter(int.class, new IntegerAdapter());
        builder.registerTypeAdapter(Integer.class, new IntegerAdapter());
        builder.registerTypeAdapter(String.class, new StringAdapter());
        builder.registerTypeAdapter(JSONObject.class, new JSONObjectAdapter());
        builder.registerTypeAdapter(JSONArray.class, new JSONArrayAdapter());

        builder.registerTypeAdapter(ApiResponse.class, new ApiResponseAdapter());

        gson = builder.create();
    }

    public static class ApiResponseAdapter implements JsonDeserializer<ApiResponse> {

        @Override
        public ApiResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // getAsJsonObject sits outside any try, so a reply that is not a JSON object throws
            // instead of producing a response.
            JsonObject jsonObject = json.getAsJsonObject();
            final ApiResponse response = new ApiResponse();
            try {
                // A missing code makes get return null and the call throw, which leaves code at
                // -1.
                response.code = jsonObject.get("code").getAsInt();
            } catch (Exception e) {
                e.printStackTrace();
                response.code = -1;
            }
            try {
                // "desc" is read only when "message" is absent; if neither is present, message is
                // empty.
                JsonElement jsonElement = jsonObject.get("message");
                if (jsonElement == null) {
                    jsonElement = jsonObject.get("desc");
                }
                if (jsonElement != null) {
                    response.message = jsonElement.getAsString();
                } else {
                    response.message = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
                response.message = "";
            }
            try {
                // data表示任意类型的数据都可以解析
                JsonElement dataElement = jsonObject.get("data");
                if (dataElement != null) {
                    // String.valueOf keeps the JSON text. So {"id":1} stays {"id":1}, the string x
                    // becomes "x" with its quotes, and JSON null becomes "null", which later
                    // parses back to null.
                    response.data = String.valueOf(dataElement);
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
}
