/*
 * Envelope of a server reply holding code, message, and data kept as raw JSON text so it can later
 * be parsed into any type; GsonHelper.ApiResponseAdapter fills it.
 */
package app.net.mapper;

import com.google.gson.annotations.SerializedName;

public class ApiResponse {
    @SerializedName("code")
    public int code;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public String data;

    /**
     * Returns null when data is empty or does not parse into clazz.
     */
    public <T> T parseData(Class<T> clazz) {
        try {
            return GsonHelper.getGson().fromJson(data, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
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
