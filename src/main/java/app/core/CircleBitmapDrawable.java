/*
 * Draws a bitmap clipped to a circle through a BitmapShader on an anti-aliased paint. The
 * constructor builds the shader once. Each draw call recomputes the shader matrix from the current
 * bounds, so resizing the drawable needs no extra step. Alpha and colour filter go straight to the
 * same paint.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class CircleBitmapDrawable extends Drawable{

    private Paint paint;
    private Bitmap bitmap;
    private RectF bounds;
    
    /**
     * 继承Drawable必须复写的四个方法
     * */
    @Override
    public void draw(Canvas canvas) {
       
        // The circle is centred in getBounds() with half the shorter side as radius; the bitmap is
        // scaled to cover the bounds and centred, so the circle only shows real bitmap pixels.
        Rect r = getBounds();
        // Cover scaling: with bounds 100x50 and a 200x200 bitmap, s = max(0.5, 0.25) = 0.5, so the
        // bitmap becomes 100x100, shifts by (0, -25), and a circle of radius 25 fills with bitmap
        // pixels.
        float s = Math.max(r.width() / (float) bitmap.getWidth(), r.height() / (float) bitmap.getHeight());
        Matrix m = new Matrix();
        m.setScale(s, s);
        m.postTranslate(r.exactCenterX() - bitmap.getWidth() * s / 2f, r.exactCenterY() - bitmap.getHeight() * s / 2f);
        // Replaces the shader's matrix on every draw so the latest bounds always apply.
        paint.getShader().setLocalMatrix(m);
        canvas.drawCircle(r.exactCenterX(),
                r.exactCenterY(), Math.min(r.width(), r.height()) / 2f, paint);
    }

    @Override
    public int getOpacity() {
         
        // Pixels outside the circle stay transparent, so the drawable can never be opaque.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        // Takes effect on the next draw because the circle is painted with this paint.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
         
        paint.setColorFilter(cf);
    }
     
    /**
     * 重写以下两个方法，确保圆形的输出
     * */

    @Override
    public int getIntrinsicHeight() {
        // A null bitmap reports 0, so a hosting view gets no intrinsic size.
        if(bitmap!=null){
        return bitmap.getHeight();}
        else{
        return 0;
        } 
    }

    @Override
    public int getIntrinsicWidth() {
        if(bitmap!=null ){
        return bitmap.getWidth();}
        else{
        return 0;
        }
    }

    /**
     * 重写setBonds方法，对于imageview的setBitmap方法实际上会在ImageView的onDraw时，
     * 先执行setBounds方法，根据View的大小计算出图片所在的Rect bounds对象
     * */
    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // Only delegates; draw reads getBounds() itself each time.
        super.setBounds(left, top, right, bottom);
    }
    
    /**
     * 构造函数
     * */
    public CircleBitmapDrawable(Bitmap bm){
         
        paint = new Paint();
        // Smooths the circle's edge, which would otherwise look jagged.
        paint.setAntiAlias(true);
        bitmap=bm;
         /**
         * 这个方法实际上就是对drawBitmap的封装，略过Canvas.DrawBitmap方法中一个非常重要的Matrix变落矩阵，
         * 使用bitmap构造BitmapShader后，通过setLocaMatrix方法，可以像drawbitmap一样非常方便的完成对图片的裁剪和缩放，
         * */
        paint.setShader(new BitmapShader(bm, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }
}
