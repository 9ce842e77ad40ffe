/*
 * Keeps one process-wide PublishInfo parsed from JSON. getSettings returns null until
 * parseSettings runs, and each parse replaces the object held before.
 */
package app.live;

import app.live.stream.PublishInfo;

import org.json.JSONObject;

public class LiveSettingsHolder {

    private static LiveSettingsHolder instance;

    private PublishInfo settings;

    private LiveSettingsHolder() {
    }

    public static LiveSettingsHolder getInstance() {
        if (instance == null) {
            instance = new LiveSettingsHolder();
        }
        return instance;
    }

    public PublishInfo getSettings() {
        return settings;
    }

    public void parseSettings(JSONObject jsonObject) {
        settings = new PublishInfo().parse(jsonObject);
    }
}
