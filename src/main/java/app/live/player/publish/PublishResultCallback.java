/*
 * Receives a publish result as a JSONObject through one onResult callback.
 */
package app.live.player.publish;

import org.json.JSONObject;

public interface PublishResultCallback {

    void onResult(JSONObject json);

}
