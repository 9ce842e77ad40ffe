package app.ad.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/***
 - 显示bitmap时需要考虑 像素 和 dpi 配置
 - 1. asset dir
 - 2. file path
 */
public class BitmapUtils {
    private static final Map<String, Bitmap> cache = new HashMap<>();


    public static Bitmap loadBitmapFromDir(Context context, String path, String fileName) {
        return loadFileBitmap(context, path + File.separator + fileName);
    }


    /***
     - 获取bitmap 并且已经设置density
     - @param context
     - @param path     文件路径
     - @return bitmap
     */
    private static Bitmap loadFileBitmap(Context context, String path) {

        Bitmap bitmap = cache.get(path);
        if (bitmap != null)
            return bitmap;

        FileInputStream is = null;

        try {
            if (!FileUtils2.fileExists(path))
                return bitmap;
            is = new FileInputStream(path);
            bitmap = BitmapFactory.decodeStream(is);

            // 获取手机的屏幕密度
            int defaultDPI = DisplayMetrics.DENSITY_DEFAULT;
            if (context.getResources() != null)
                defaultDPI = context.getResources().getDisplayMetrics().densityDpi;

            bitmap.setDensity(defaultDPI);
            cache.put(path, bitmap);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info(e.toString());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Logger.error(e.toString());
                }
            }
        }

        return null;
    }

    /***
     - 获取bitmap  并且已经设置density
     - @param context
     - @param ctx     在 asset 文件夹下
     - @return bitmap
     */
    public static Bitmap loadAssetBitmap(Context context, String ctx) {

        Bitmap bitmap = cache.get(ctx);
        if (bitmap != null)
            return bitmap;

        InputStream is = null;

        try {
            is = context.getClass().getClassLoader().getResourceAsStream("assets/" + ctx);
            bitmap = BitmapFactory.decodeStream(is);

            // 获取手机的屏幕密度
            int defaultDPI = DisplayMetrics.DENSITY_DEFAULT;
            if (context.getResources() != null)
                defaultDPI = context.getResources().getDisplayMetrics().densityDpi;

            bitmap.setDensity(defaultDPI);
            cache.put(ctx, bitmap);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info(e.toString());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Logger.error(e.toString());
                }
            }
        }

        return null;
    }


    public static int calculateSampleSize(int reqWidth, int reqHeight, BitmapFactory.Options options) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (width > reqWidth || height > reqHeight) {

            // Calculate ratios of height and width to requested height and width
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            final int heightRatio = Math.round((float) height / (float) reqHeight);

            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = Math.min(widthRatio, heightRatio);
        }

        return inSampleSize;
    }

    public static Bitmap decodeSampledFile(String path, int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateSampleSize(reqWidth, reqHeight, options);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(path, options);
    }

    public static int[] getImageSize(String path) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        return new int[]{options.outWidth, options.outHeight};
    }

    public static Bitmap loadAsset(Context context, String path) {
        return loadAssetBitmap(context, path);
    }
}
