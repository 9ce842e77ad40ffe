/*
 * Loads three praise drawables once and returns one of them at random on each call, each index
 * equally likely.
 */
package cn.com.dalsano.zalrivik.norvarex.view.praise;

import android.content.Context;
import android.graphics.drawable.Drawable;

import cn.com.norvarex.common.utils.ResourceUtil;

import java.util.Random;

public class LoveDrawableFactory {
    private Drawable[] drawables = new Drawable[3];
    private Random random = new Random();

    public LoveDrawableFactory(Context context) {
        Drawable drawable1 = ResourceUtil.getDrawable(context, "norvarex_live_praise_one");
        Drawable drawable2 = ResourceUtil.getDrawable(context, "norvarex_live_praise_two");
        Drawable drawable3 = ResourceUtil.getDrawable(context, "norvarex_live_praise_three");
        drawables[0] = drawable1;
        drawables[1] = drawable2;
        drawables[2] = drawable3;
    }

    /**
     * nextInt(3) yields 0, 1 or 2; the same Drawable instances are returned again on every pick.
     */
    public Drawable pickDrawable() {
        return drawables[random.nextInt(3)];
    }
}
