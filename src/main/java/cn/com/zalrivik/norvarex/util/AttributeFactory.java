package cn.com.zalrivik.norvarex.util;

import cn.com.zalrivik.norvarex.model.ViewStyle;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds a node's style from its template attributes. */
public class AttributeFactory {

    /**
     * A fresh style on a copy of the attributes, so pixel values stored on it never change the
     * template.
     */
    public static ViewStyle parseStyle(JSONObject attributes) {
        JSONObject copy;
        try {
            copy = attributes == null ? new JSONObject() : new JSONObject(attributes.toString());
        } catch (JSONException e) {
            copy = new JSONObject();
        }
        return new ViewStyle(copy);
    }
}
