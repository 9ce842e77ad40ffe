package app.util3;

import live.chat.ChatClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for chat client responses; onJson does nothing with what it receives.
 */
public class ConfigObserver implements ChatClient.JsonCallback {
    private void register() {
        ChatClient.getInstance().addListener(this);
    }

    private void unregister() {
        ChatClient.getInstance().removeListener(this);
    }

    @Override
    public void onJson(JSONObject response) throws JSONException {
    }
}
