/*
 * Turns a "qoptions" JSON array into VoteOption objects. Each option records its array position in
 * index, so options can be told apart by order.
 */
package app.ads.parser;

import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OptionParser {
    /**
     * index is assigned after parsing, so it matches the array position even when the element is
     * null and the option stays empty. For example, the third element gets index 2.
     */
    public static List<VoteOption> parseQOptions(JSONArray qoptions) {
        List<VoteOption> options = new ArrayList<>();
        if (qoptions != null && qoptions.length() > 0) {
            int length = qoptions.length();
            for (int i = 0; i < length; i++) {
                JSONObject object = qoptions.optJSONObject(i);
                VoteOption option = parseQOption(object);
                option.index=i;
                options.add(option);
            }
        }
        return options;
    }

    /**
     * A null object returns an option with only initial values. The "pic" key is stored as
     * imageUrl.
     */
    private static VoteOption parseQOption(JSONObject object) {
        VoteOption option = new VoteOption();
        if (object != null) {
            try {
                option.count=object.optInt("count");
                option.realCount=object.optInt("realCount");
                option.id=object.optString("_id");
                option.title=object.optString("title");
                option.imageUrl=object.optString("pic");

            } catch (Exception ignored) {
            }
        }
        return option;
    }
}
