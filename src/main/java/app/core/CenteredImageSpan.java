/*
 * Draws an image span centered vertically on its text line rather than resting on the baseline,
 * keeping the drawable behind a weak reference so it is fetched again once collected.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, final int resourceId) {
        super(context, resourceId);
    }

    private WeakReference<Drawable> cachedDrawable;

    /**
     * Uses the cached drawable, or calls getDrawable when nothing is cached or the reference was
     * cleared, then caches that result.
     */
    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = cachedDrawable;
        Drawable d = null;

        if(wr != null)
            d = wr.get();

        if(d == null) {
            d = getDrawable();
            cachedDrawable = new WeakReference<>(d);
        }

        return d;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x, int top, int y, int bottom, Paint paint) {

        Drawable b = getCachedDrawable();
        canvas.save();

        // center the drawable vertically on the text line around the baseline
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // With y=100, ascent=-30, descent=10 and bounds.bottom=20 (top at 0): (110+70)/2 - 10 =
        // 80, so the image spans 80 to 100 around the line's midpoint 90.
        int transY = ((fm.descent + y) + (y + fm.ascent)) / 2 - b.getBounds().bottom / 2;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
