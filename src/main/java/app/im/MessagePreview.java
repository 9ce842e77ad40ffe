/*
 * Turns a message into short preview text chosen by its message type: type 1 gives the content's
 * text field, type 2 its tip field, type 3 a fixed label, type 4 the title field wrapped in
 * brackets, and any other type a fixed fallback.
 */
package app.im;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessagePreview {
    public static String getPreviewText(ImMessage message) {
        if (message.getMessageType() == 1) {
            try {
                // Content that is not JSON or lacks the field gives "parse error" after the stack
                // trace is printed.
                return new JSONObject(message.getContent()).getString("text");
            } catch (JSONException e) {
                e.printStackTrace();
                return "parse error";
            }
        }
        if (message.getMessageType() == 2) {
            try {
                return new JSONObject(message.getContent()).getString("tip");
            } catch (JSONException e) {
                e.printStackTrace();
                return "parse error";
            }
        }
        if (message.getMessageType() == 3) {
            return "[图片]";
        }

        if (message.getMessageType() == 4) {
            try {
                // For example, content {"title":"Poll"} gives "[Poll]".
                return "[" + new JSONObject(message.getContent()).getString("title") + "]";
            } catch (JSONException e) {
                e.printStackTrace();
                return "parse error";
            }
        }
        return "未知消息类型";
    }
}
