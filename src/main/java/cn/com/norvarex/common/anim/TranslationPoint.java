package cn.com.norvarex.common.anim;

/** A point a view is moved to by a "translation" animation. */
public class TranslationPoint {

    public final float x;
    public final float y;

    public TranslationPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
