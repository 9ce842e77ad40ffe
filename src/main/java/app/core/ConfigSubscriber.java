/*
 * Implements the chat client's JSON callback with an empty onJson; two private methods attach this
 * instance to the shared ChatClient or detach it.
 */
package app.core;

import live.chat.ChatClient;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigSubscriber implements ChatClient.JsonCallback {

    private void register() {
        ChatClient.getInstance().addListener(this);
    }

    private void unregister() {
        ChatClient.getInstance().removeListener(this);
    }

    @Override
    public void onJson(JSONObject json) throws JSONException {

    }

}
