/*
 * Clips its children to rounded corners. dispatchDraw draws them into an offscreen layer, then
 * paints a rounded-rectangle path with a DST_IN paint, so only pixels inside the path survive when
 * the layer is restored. The eight radii from setRadii shape that path, x then y for top-left,
 * top-right, bottom-right and bottom-left. setGradient adds a full-size gradient child using the
 * same array.
 */
package cn.com.zalrivik.norvarex.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.widget.FrameLayout;

import cn.com.norvarex.common.utils.ColorUtils;
import cn.com.zalrivik.norvarex.model.ViewStyle;
import cn.com.zalrivik.norvarex.model.GradientConfig;
import cn.com.zalrivik.norvarex.model.PointInfo;

public class RadiisFrameLayout extends FrameLayout {

    private Paint roundPaint;
    private Paint imagePaint;
    /**
     * All zero by default, which makes the mask a plain rectangle that clips nothing.
     */
    private float[] radius = new float[8];

    public RadiisFrameLayout(Context context) {
        super(context);

        // Opaque white with DST_IN: destination pixels keep the mask's alpha, so they stay under
        // the path and vanish outside it. The colour itself never shows.
        roundPaint = new Paint();
        roundPaint.setColor(0xFFFFFFFF);
        roundPaint.setAntiAlias(true);
        roundPaint.setStyle(Paint.Style.FILL);
        roundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        imagePaint = new Paint();
        imagePaint.setXfermode(null);
    }

    /**
     * Expects eight values, which drawRadii walks in pairs against four corner configs. The array
     * is stored, not copied, so later writes to it show at the next draw.
     */
    public void setRadii(float radius[]) {
        this.radius = radius;
    }

    public void setGradient(Context context, ViewStyle viewStyle) {
        if (context == null || viewStyle == null) {
            return;
        }

        GradientConfig gradientConfig = viewStyle.getGradient();

        if (gradientConfig == null) {
            return;
        }
        PointInfo startPoint = gradientConfig.getStartPoint();
        PointInfo endPoint = gradientConfig.getEndPoint();

        String[] colors = gradientConfig.getColors();
        // Fewer than two colours leaves the layout unchanged, and only the first two are used.
        if (colors == null || colors.length < 2) {
            return;
        }

        LinearGradientView linearGradientView = new LinearGradientView(context);
        // Receives the current array object; a later setRadii with a new array does not reach this
        // view.
        linearGradientView.setBorderRadii(radius);
        linearGradientView.setStartPosition(new float[]{startPoint.getX(), startPoint.getY()});
        linearGradientView.setEndPosition(new float[]{endPoint.getX(), endPoint.getY()});
        linearGradientView.setColors(new int[]{Color.parseColor(ColorUtils.formatColor(colors[0])), Color.parseColor(ColorUtils.formatColor(colors[1]))});
        // Added last, so it draws above the children added before it.
        addView(linearGradientView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The offscreen layer confines DST_IN to the children's pixels. Drawn straight onto the
        // canvas, the mask would also clear whatever lies behind this view.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), imagePaint, Canvas.MATRIX_SAVE_FLAG |
                Canvas.CLIP_SAVE_FLAG |
                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        super.dispatchDraw(canvas);
        // Must follow the children's drawing, since DST_IN only masks what is already in the
        // layer.
        drawRadii(canvas);
        canvas.restore();
    }


    private void drawTopLeft(Canvas canvas) {
        if (radius[0] > 0 || radius[1] > 0) {
            Path path = new Path();
            path.moveTo(0, radius[1]);
            path.lineTo(0, 0);
            path.lineTo(radius[0], 0);
            path.arcTo(new RectF(
                            0,
                            0,
                            radius[0] * 2,
                            radius[1] * 2),
                    -90,
                    -90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawTopRight(Canvas canvas) {

        if (radius[2] > 0 || radius[3] > 0) {
            int w = getWidth();
            Path path = new Path();
            path.moveTo(w - radius[2], 0);
            path.lineTo(w, 0);
            path.lineTo(w, radius[3]);
            path.arcTo(new RectF(
                            w - radius[2] * 2,
                            0,
                            w,
                            radius[3] * 2),
                    0,
                    -90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawBottomLeft(Canvas canvas) {
        if (radius[6] > 0 || radius[7] > 0) {
            int h = getHeight();
            Path path = new Path();
            path.moveTo(0, h - radius[7]);
            path.lineTo(0, h);
            path.lineTo(radius[6], h);
            path.arcTo(new RectF(
                            0,
                            h - radius[7] * 2,
                            radius[6] * 2,
                            h),
                    90,
                    90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawBottomRight(Canvas canvas) {
        if (radius[4] > 0 || radius[5] > 0) {
            int h = getHeight();
            int w = getWidth();

            Path path = new Path();
            path.moveTo(w - radius[4], h);
            path.lineTo(w, h);
            path.lineTo(w, h - radius[5]);
            path.arcTo(new RectF(
                            w - radius[4] * 2,
                            h - radius[5] * 2,
                            w,
                            h),
                    0,
                    90,
                    false);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    /**
     * Traces the outline clockwise from the middle of the left edge. For each corner it draws a
     * line to where the curve begins, then a cubic curve to where it ends on the next edge.
     */
    private void drawRadii(Canvas canvas) {
        Path path = new Path();

        float w = getWidth();
        float h = getHeight();

        // Bezier control-point factor approximating a quarter circle
        //比率
        float ratio = 0.5522848f;

        // Each row gives a corner (0 or w, 0 or h) and the x and y direction from it to the
        // curve's start point. Rows run top-left, top-right, bottom-right, bottom-left.
        int[][] configs = new int[][]{
                new int[]{0, 0, 0, 1},
                new int[]{1, 0, -1, 0},
                new int[]{1, 1, 0, -1},
                new int[]{0, 1, 1, 0}
        };

        float startX = 0;
        float startY = 0;
        float vRadius;

        float hRadius;


        path.moveTo(startX, startY + h / 2);


        for (int i = 0; i < radius.length / 2; i++) {

            hRadius = radius[2 * i];
            vRadius = radius[2 * i + 1];

            float controlVRadius = vRadius * ratio;

            float controlHRadius = hRadius * ratio;

            int[] param = configs[i];
            // Alternates +1 and −1 so that the end point lands on the edge the path turns onto.
            int factor = (int) Math.pow(-1, i);

            float start2StructPoint[] = new float[]{startX + param[0] * w + param[2] * hRadius, startY + param[1] * h + param[3] * vRadius};

            float struct2EndPoint[] = new float[]{
                    startX + param[0] * w + hRadius * param[3] * factor,
                    startY + param[1] * h + vRadius * param[2] * factor
            };

            float controlCircleCenter[] = new float[]{
                    start2StructPoint[0] + param[2] * -1 * controlHRadius,
                    start2StructPoint[1] + param[3] * -1 * controlVRadius
            };

            float controlAnotherCircleCenter[] = new float[]{
                    struct2EndPoint[0] + controlHRadius * (param[3] * -1),
                    struct2EndPoint[1] + controlVRadius * (param[2] * factor * -1)
            };
            path.lineTo(start2StructPoint[0], start2StructPoint[1]);


            // For a top-left corner of radius 10 this goes from (0, 10) through controls (0, 4.48)
            // and (4.48, 0) to (10, 0).
            path.cubicTo(
                    controlCircleCenter[0],
                    controlCircleCenter[1],
                    controlAnotherCircleCenter[0],
                    controlAnotherCircleCenter[1],
                    struct2EndPoint[0],
                    struct2EndPoint[1]
            );
        }
        path.close();

        canvas.drawPath(path, roundPaint);
    }
}
