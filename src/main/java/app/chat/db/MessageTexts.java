/*
 * Maps a message's type to preview text. Types 1 and 2 read the "text" or "tip" field of the JSON
 * content, and type 4 wraps its "title" field in brackets. Type 3 and every other type return
 * fixed labels. A parse failure or a missing key prints the stack trace and returns "parse error".
 */
package app.chat.db;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageTexts {
    public static String getMessageText(ImMessage msg) {
        if (msg.getType() == 1) {
            try {
                JSONObject obj = new JSONObject(msg.getContent());
                return obj.getString("text");
            } catch (JSONException e) {
                e.printStackTrace();
                return "parse error";
            }
        } else if (msg.getType() == 2) {
            try {
                JSONObject obj = new JSONObject(msg.getContent());
                return obj.getString("tip");
            } catch (JSONException e) {
                e.printStackTrace();
                return "parse error";
            }
        } else if (msg.getType() == 3) {
            return "[图片]";
        } else if (msg.getType() == 4) {
            try {
                JSONObject obj = new JSONObject(msg.getContent());
                return "[" + obj.getString("title") + "]";
            } catch (JSONException e) {
                e.printStackTrace();
                return "parse error";
            }
        } else {
            return "未知消息类型";
        }
    }
}
