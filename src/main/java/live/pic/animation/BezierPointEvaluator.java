/*
 * Computes a point on a cubic Bezier curve for Android property animation, taking start and end
 * points from the animator and the two control points fixed at construction; each evaluate call
 * returns a new PointF.
 */
package live.pic.animation;

import android.graphics.PointF;

import android.animation.TypeEvaluator;

public class BezierPointEvaluator implements TypeEvaluator<PointF> {
    private PointF controlPoint1, controlPoint2;


    public BezierPointEvaluator(PointF controlPoint1, PointF controlPoint2) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        float x1 = startValue.x;
        float y1 = startValue.y;
        float x2 = endValue.x;
        float y2 = endValue.y;
        float u = 1 - t;
        PointF result = new PointF();
        // Bernstein weights sum to 1; at t = 0.5 they are 1/8, 3/8, 3/8, 1/8, so the middle point
        // leans toward the control points.
        result.x = (u * u * u) * x1 + (3 * u * u * t) * controlPoint1.x + (3 * u * t * t) * controlPoint2.x + (t * t * t) * x2;
        result.y = (u * u * u) * y1 + (3 * u * u * t) * controlPoint1.y + (3 * u * t * t) * controlPoint2.y + (t * t * t) * y2;
        return result;
    }

}
