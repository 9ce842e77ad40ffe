package cn.com.zalrivik.norvarex.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

/**
 * Paints a two-colour linear gradient over its whole area, inside the given corner radii; the
 * start and end positions are fractions of the view's width and height.
 */
public class LinearGradientView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float[] radii = new float[8];
    private float[] start = {0f, 0f};
    private float[] end = {1f, 0f};
    private int[] colors = {0, 0};

    public LinearGradientView(Context context) {
        super(context);
    }

    public void setBorderRadii(float[] radii) {
        this.radii = radii;
        invalidate();
    }

    public void setStartPosition(float[] start) {
        this.start = start;
        invalidate();
    }

    public void setEndPosition(float[] end) {
        this.end = end;
        invalidate();
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        paint.setShader(new LinearGradient(start[0] * w, start[1] * h, end[0] * w, end[1] * h,
                colors, null, Shader.TileMode.CLAMP));
        path.reset();
        path.addRoundRect(new RectF(0, 0, w, h), radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }
}
