package cn.com.norvarex.common.anim;

import java.util.ArrayList;
import java.util.List;

/** The points of a path, in order: the start (moveTo) and each next point (lineTo). */
public class PointsBuilder {

    private final List<TranslationPoint> points = new ArrayList<>();

    public PointsBuilder moveTo(float x, float y) {
        points.clear();
        points.add(new TranslationPoint(x, y));
        return this;
    }

    public PointsBuilder lineTo(float x, float y) {
        points.add(new TranslationPoint(x, y));
        return this;
    }

    public List<TranslationPoint> getPoints() {
        return points;
    }
}
