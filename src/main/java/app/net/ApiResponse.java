/*
 * Holds the server's code/message/data envelope as filled by GsonHelper's ApiResponseDeserializer,
 * with data kept as raw JSON text for later parsing into a concrete type.
 */
package app.net;

import com.google.gson.annotations.SerializedName;

/**
 * 服务端返回
 */
public class ApiResponse {

    /**
     * 代码
     */
    @SerializedName("code")
    public int code;

    /**
     * 消息
     */
    @SerializedName("message")
    public String message;

    /**
     * 数据
     */
    @SerializedName("data")
    public String data;

    /**
     * Returns null when parsing fails, and also when data is empty, since Gson gives null for
     * empty input.
     */
    public <T> T parseData(Class<T> cls) {
        try {
            return GsonHelper.getGson().fromJson(data, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String toString() {
        return "ApiResponse{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data='" + data + '\'' +
                '}';
    }

}
