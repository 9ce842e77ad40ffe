package app.ads.parser;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * The loaders ask with "cdn=1": the server answers either with the data itself or with a JSON
 * array of addresses that each hold a part of it. An array of strings is such a list; an array
 * of objects (a lottery list) or an object is the data itself.
 */
public class ListResponseParser {

    public static boolean isList(String body) {
        if (TextUtils.isEmpty(body)) {
            return false;
        }
        try {
            JSONArray array = new JSONArray(body);
            return array.length() > 0 && array.opt(0) instanceof String;
        } catch (Exception e) {
            return false;
        }
    }

    public static List<String> parseList(String body) {
        List<String> urls = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(body);
            for (int i = 0; i < array.length(); i++) {
                String url = array.optString(i);
                if (!TextUtils.isEmpty(url)) {
                    urls.add(url);
                }
            }
        } catch (Exception ignored) {
        }
        return urls;
    }
}
