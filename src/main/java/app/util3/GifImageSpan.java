/*
 * Image span that reuses its drawable through a weak reference and draws it vertically centred on
 * the text line.
 */
package app.util3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class GifImageSpan extends ImageSpan {

    public GifImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public WeakReference<Drawable> cachedDrawable;

    /**
     * Rebuilds the drawable through getDrawable only when none was cached or the cached one has
     * been garbage-collected.
     */
    private Drawable getOrCreateDrawable() {
        Drawable drawable = null;
        if (cachedDrawable != null) {
            drawable = cachedDrawable.get();
        }
        if (drawable == null) {
            drawable = getDrawable();
            cachedDrawable = new WeakReference<Drawable>(drawable);
        }
        return drawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getOrCreateDrawable();
        canvas.save();
        // Example: with baseline y=100, ascent -20 and descent 5, the line middle is
        // (100+5+100-20)/2 = 92. A drawable whose bounds bottom is 30 then gets its top at 92-15 =
        // 77. Integer division truncates.
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // centre the drawable vertically on the text line
        canvas.translate(x, (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2);
        b.draw(canvas);
        canvas.restore();
    }

}
