package cn.com.norvarex.common.utils;

import java.util.Map;

/** The parameter string a request is signed over. */
public class ParamUtil {

    /** "key=value" pairs in the map's order, joined by "&" (a null value as empty). */
    public static String buildParams(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return builder.toString();
    }
}
