package cn.com.zalrivik.norvarex.views;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** The elements of one phase, keyed by the name of the view they animate. */
public class AnimGroup {
    private final Map<String, AnimElement> elements = new HashMap<>();

    public AnimGroup(JSONObject json) {
        if (json != null) {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject element = json.optJSONObject(key);
                if (element != null) {
                    elements.put(key, new AnimElement(element));
                }
            }
        }
    }

    public Map<String, AnimElement> getElements() {
        return elements;
    }
}
