/*
 * Receives room details and talking-user list messages as JSON objects.
 */
package app.live.player;

import org.json.JSONObject;

public interface RoomInfoListener {
    void bindRoomInfo(JSONObject roomInfo);

    void onTalkUserList(JSONObject message);
}
