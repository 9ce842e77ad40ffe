package cn.com.zalrivik.norvarex.model;

import org.json.JSONArray;
import org.json.JSONObject;

/** A linear gradient of a node: its two colours and where it starts and ends. */
public class GradientConfig {
    private final String[] colors;
    private final PointInfo startPoint;
    private final PointInfo endPoint;

    public GradientConfig(JSONObject json) {
        JSONArray array = json.optJSONArray("colors");
        colors = new String[array == null ? 0 : array.length()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = array.optString(i);
        }
        startPoint = PointInfo.parse(json.optJSONObject("startPoint"));
        endPoint = PointInfo.parse(json.optJSONObject("endPoint"));
    }

    public String[] getColors() {
        return colors;
    }

    public PointInfo getStartPoint() {
        return startPoint;
    }

    public PointInfo getEndPoint() {
        return endPoint;
    }
}
