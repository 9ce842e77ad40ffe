package cn.com.zalrivik.norvarex.views;

import cn.com.zalrivik.norvarex.model.PointInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One animation of a template: the view property it moves, its key values (multiplied by the
 * scale, which names "width", "height" or a number), its pivot as fractions of the view, its
 * timing; a "Group" element plays its children together.
 */
public class AnimElement {
    private final String id;
    private final String type;
    private final String property;
    private String scale;
    private final float[] values;
    private final PointInfo pivot;
    private final long duration;
    private final long delay;
    private final List<AnimElement> children = new ArrayList<>();

    public AnimElement(JSONObject json) {
        id = json.optString("id");
        type = json.optString("type");
        property = json.optString("property");
        scale = json.optString("scale", "1");
        JSONArray array = json.optJSONArray("values");
        values = new float[array == null ? 0 : array.length()];
        for (int i = 0; i < values.length; i++) {
            values[i] = (float) array.optDouble(i);
        }
        PointInfo p = PointInfo.parse(json.optJSONObject("pivot"));
        pivot = p == null ? new PointInfo(0.5f, 0.5f) : p;
        duration = json.optLong("duration", 300);
        delay = json.optLong("delay", 0);
        JSONArray list = json.optJSONArray("children");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                children.add(new AnimElement(list.optJSONObject(i)));
            }
        }
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getProperty() {
        return property;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public float[] getValues() {
        return values;
    }

    public PointInfo getPivot() {
        return pivot;
    }

    public long getDuration() {
        return duration;
    }

    public long getDelay() {
        return delay;
    }

    public List<AnimElement> getChildren() {
        return children;
    }
}
