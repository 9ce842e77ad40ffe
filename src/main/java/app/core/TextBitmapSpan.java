package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.style.ImageSpan;

/**
 * Draws a piece of text, such as an "@nickname " mention, as one bitmap, so the text it covers
 * behaves as a single unit in an EditText: it is deleted whole and cannot be edited inside.
 */
public class TextBitmapSpan extends ImageSpan {

    public TextBitmapSpan(Context context, String text, float textSize) {
        super(context, createBitmap(text, textSize), ImageSpan.ALIGN_BASELINE);
    }

    /**
     * The bitmap is as wide as the measured text and as tall as the font's line, with the text
     * drawn on the baseline.
     */
    private static Bitmap createBitmap(String text, float textSize) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(Color.parseColor("#FF4D81"));
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int width = Math.max(1, (int) Math.ceil(paint.measureText(text)));
        int height = Math.max(1, fm.descent - fm.ascent);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawText(text, 0, -fm.ascent, paint);
        return bitmap;
    }
}
