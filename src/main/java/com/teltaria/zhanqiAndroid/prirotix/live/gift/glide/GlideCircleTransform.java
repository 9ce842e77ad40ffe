/*
 * Crops an image to a centred circle for Glide. transform hands the source to cropCircle, which
 * cuts out the largest centred square and paints it through a clamped shader onto a square
 * ARGB_8888 bitmap, taken from Glide's pool when one is free. It then draws a filled circle with
 * that paint. The cache key is the class name, so every instance shares the same disk cache entry
 * for a given source.
 */
package com.teltaria.zhanqiAndroid.prirotix.live.gift.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 将图片裁剪为圆形显示
 */

public class GlideCircleTransform extends BitmapTransformation {

    public GlideCircleTransform(Context context) {
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return cropCircle(pool, toTransform);
    }

    private static Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // The square side is the shorter edge. For example, a 300x200 source gives min 200, and
        // the crop starts at x = (300-200)/2 = 50, y = 0.
        int min = Math.min(source.getWidth(), source.getHeight());

        //截取居中的正方形区域
        Bitmap viewBitmap = Bitmap.createBitmap(source, (source.getWidth() - min) / 2, (source.getHeight() - min) / 2, min, min);

        //从缓冲池中拿到可用的Bitmap
        Bitmap bitmap = pool.get(min, min, Bitmap.Config.ARGB_8888);

        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(viewBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        float r = min / 2f;
        canvas.drawCircle(r, r, r, paint);

        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(getId().getBytes());
    }

    public String getId() {
        return getClass().getName();
    }
}
