package cn.com.zalrivik.norvarex.util;

import org.json.JSONException;
import org.json.JSONObject;

import cn.com.zalrivik.norvarex.model.TimeNode;
import cn.com.zalrivik.norvarex.model.ViewStyle;

/** Rules of the bubble dialogue: whose bubble a message is, and the sizes stored on its JSON. */
public class BubbleStateUtil {

    /**
     * A message is the host's (drawn as the system bubble) when it names no sender or the sender
     * is the overlay's own "userId"; any other sender is a viewer.
     */
    public static boolean isHostBubble(TimeNode timeNode, JSONObject message) {
        String sender = message.optString("userId");
        JSONObject values = timeNode.getData().getContent().getValues();
        return sender.isEmpty() || (values != null && sender.equals(values.optString("userId")));
    }

    /** Stores a value on the message; a key JSON refuses (null) is skipped. */
    public static void putValue(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // a null key: nothing stored
        }
    }

    /** Each option card takes the size of the option view's style. */
    public static void applyOptionSize(JSONObject option, ViewStyle style) {
        putValue(option, "lgfBubbleOptionWidth", (int) Float.parseFloat(style.getWidth()));
        putValue(option, "lgfBubbleOptionHight", (int) Float.parseFloat(style.getHeight()));
    }
}
