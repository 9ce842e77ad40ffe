package cn.com.zalrivik.norvarex.model;

import org.json.JSONObject;

/** A point given as fractions of a view's size (gradient ends, animation anchors and pivots). */
public class PointInfo {
    private final float x;
    private final float y;

    public PointInfo(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Reads {"x":..,"y":..}; null when the object is absent. */
    public static PointInfo parse(JSONObject json) {
        return json == null ? null : new PointInfo((float) json.optDouble("x", 0), (float) json.optDouble("y", 0));
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
