/*
 * Blurs each bitmap Glide passes in. transform hands the stored context and radius to blurBitmap.
 * blurBitmap scales the input to the requested size and runs a RenderScript Gaussian blur
 * intrinsic from an input allocation into an output allocation. It then copies the result back and
 * destroys every RenderScript object it made. Each call creates its own RenderScript context, so
 * no native state is shared between calls.
 */
package app.image.glide;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * A {@link BitmapTransformation} that uses RenderScript's {@link ScriptIntrinsicBlur} to blur bitmaps.
 *
 */
public class BlurTransformation extends BitmapTransformation {

    private Context context;
    /**
     * Blur radius in pixels; ScriptIntrinsicBlur accepts only values greater than 0 and up to 25.
     */
    private float radius;

    public BlurTransformation(Context context, float radius) {
        this.context = context;
        this.radius = radius;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return blurBitmap(context, toTransform, radius, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    @TargetApi(17)
    public Bitmap blurBitmap(Context context, Bitmap bitmap, float radius, int width, int height) {

        // Scales without filtering (nearest neighbour) to the requested size, so the blur and the
        // returned bitmap both have that size: a 1080x1920 input with 540x960 requested becomes
        // 540x960.
        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        //用需要创建高斯模糊bitmap创建一个空的bitmap
        Bitmap outBitmap = Bitmap.createBitmap(bitmap);
        // 初始化Renderscript，该类提供了RenderScript context，创建其他RS类之前必须先创建这个类，其控制RenderScript的初始化，资源管理，释放
        RenderScript rs = RenderScript.create(context);

        // 创建高斯模糊对象
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // 创建Allocations，此类是将数据传递给RenderScript内核的主要方 法，并制定一个后台存储空间
        Allocation allIn = Allocation.createFromBitmap(rs, bitmap);
        Allocation allOut = Allocation.createFromBitmap(rs, outBitmap);

        //设定模糊度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Below API 17 this is skipped and no radius is set.
            blurScript.setRadius(radius);
        }

        //设置Renderscript要用的输入数据
        blurScript.setInput(allIn);
        // 开始操作
        blurScript.forEach(allOut);

        /**
         * 通过copy将rs的bitmap输出内容复制到outBitmap
         */
        allOut.copyTo(outBitmap);
        // Destroyed only after copyTo, because the pixels must leave the output allocation first;
        // destroy frees the native resources behind each object.
        allIn.destroy();
        allOut.destroy();
        blurScript.destroy();
        rs.destroy();

        return outBitmap;
    }
}
