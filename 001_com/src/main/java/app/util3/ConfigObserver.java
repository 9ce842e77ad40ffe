package app.util3;

import live.chat.ChatClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for chat client responses; onResponse2 does nothing with what it receives.
 */
public class ConfigObserver implements ChatClient.ResponseListener {
    private void register() {
        ChatClient.getInstance().addListener(this);
    }

    private void unregister() {
        ChatClient.getInstance().removeListener(this);
    }

    @Override
    public void onResponse2(JSONObject response) throws JSONException {
    }
}
