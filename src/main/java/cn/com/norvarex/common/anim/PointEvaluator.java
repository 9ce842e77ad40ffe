package cn.com.norvarex.common.anim;

import android.animation.TypeEvaluator;

/** Moves along the straight line between two points. */
public class PointEvaluator implements TypeEvaluator<Object> {

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        TranslationPoint start = (TranslationPoint) startValue;
        TranslationPoint end = (TranslationPoint) endValue;
        return new TranslationPoint(start.x + fraction * (end.x - start.x),
                start.y + fraction * (end.y - start.y));
    }
}
