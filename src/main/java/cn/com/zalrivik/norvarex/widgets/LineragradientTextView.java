/*
 * Draws its text with a two-colour linear gradient taken from a ViewStyle; setGradient builds the
 * shader and invalidates, and onDraw installs it on the text paint before the normal draw.
 */
package cn.com.zalrivik.norvarex.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.TextView;

import cn.com.norvarex.common.utils.ColorUtils;
import cn.com.zalrivik.norvarex.model.ViewStyle;
import cn.com.zalrivik.norvarex.model.GradientConfig;
import cn.com.zalrivik.norvarex.model.PointInfo;

public class LineragradientTextView extends TextView {

    /**
     * Stays null until setGradient succeeds, and while it is null onDraw draws plain text.
     */
    private LinearGradient mLinearGradient;
    private Paint mPaint = null;

    public LineragradientTextView(Context context) {
        super(context);
    }

    /**
     * The gradient is set on the text paint before super.onDraw, so it colours the text only.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        LinearGradient targetGradient = mLinearGradient;
        try {
            if ( targetGradient != null) {
                if (mPaint == null) {
                    // getPaint returns the TextView's own text paint, so a shader set on it is
                    // what super.onDraw uses.
                    mPaint = getPaint();
                }
                mPaint.setShader(targetGradient);
            }
        } catch (Exception e) {

        }
        super.onDraw(canvas);
    }

    public void setGradient(ViewStyle viewStyle) {
        if (viewStyle == null) {
            return;
        }
        GradientConfig gradientConfig = viewStyle.getGradient();

        if (gradientConfig == null) {
            return;
        }


        PointInfo startPoint = gradientConfig.getStartPoint();
        PointInfo endPoint = gradientConfig.getEndPoint();
        String[] colors = gradientConfig.getColors();

        // Fewer than two colours keeps any earlier gradient, and colours after the first two are
        // ignored; once two exist, both points must be present.
        int colorSize = colors == null ? 0 : colors.length;
        if (colorSize >= 2) {
            // MIRROR reflects the gradient beyond the segment between the two points.
            mLinearGradient = new LinearGradient(
                    startPoint.getX(), startPoint.getY(), endPoint.getX(), endPoint.getY(),
                    Color.parseColor(ColorUtils.formatColor(colors[0])),
                    Color.parseColor(ColorUtils.formatColor(colors[1])),
                    Shader.TileMode.MIRROR);
            invalidate();
        }

    }
}
