/*
 * Decodes image files at reduced memory cost and puts frame or named drawables on an ImageView.
 * decodeSampledBitmap reads the file's bounds, asks calculateInSampleSize for a power-of-two
 * divisor, decodes with it, then lets scaleBitmapIfOdd stretch the result to the exact target
 * size.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

public class BitmapUtils {

    /**
     * Doubles the divisor while half the source, divided by it, still exceeds the target on both
     * axes, so the decoded image never drops below the request. Example: 4000x3000 for 1000x750
     * gives halves 2000x1500; divisor 1 passes, 2 fails because 1500/2 is not above 750, so 2 is
     * returned.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 读取图片的原始尺寸
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1; // 大于1时，表示计算结果的图像尺寸，它们的宽高为原始图像宽高的 1/inSampleSize

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2; // 原始图像高的一半
            final int halfWidth = width / 2; // 原始图像宽的一半

            // 计算最大的inSampleSize
            // 为inSampleSize的2次幂，并且，原始图像的高/宽除以inSampleSize后的结果，仍大于目标图像的高/宽
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize = inSampleSize * 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Divisors from calculateInSampleSize are powers of two, so 1 is the only odd one and only
     * undivided decodes are rescaled, unfiltered, to exactly width by height; the source is
     * recycled only when a different bitmap came back.
     */
    private static Bitmap scaleBitmapIfOdd(Bitmap raw, int width, int height, int inSampleSize) {

        // 不是奇数，不用处理
        if (inSampleSize % 2 == 0) {
            return raw;
        }

        Bitmap scaled = Bitmap.createScaledBitmap(raw, width, height, false);

        if (raw != scaled) {
            raw.recycle();
        }

        return scaled;
    }

    private static void logDebug(String message) {
        Log.d(BitmapUtils.class.getName(), message);
    }

    public static Bitmap decodeSampledBitmap(String imagePath, int width, int height) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Returns no bitmap in this mode; it only fills outWidth and outHeight for the divisor
        // calculation.
        BitmapFactory.decodeFile(imagePath, options);

        // Calculate inSampleSize
        int inSampleSize = calculateInSampleSize(options, width, height);

        // Decode bitmap with inSampleSize set
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap raw = BitmapFactory.decodeFile(imagePath, options);
        // A file that cannot be decoded makes the whole method return null.
        if (raw == null) {
            return null;
        }

        // inSampleSize为奇数时，用createScaledBitmap缩放到目标尺寸
        return scaleBitmapIfOdd(raw, width, height, inSampleSize);
    }

    /**
     * 设置某一帧
     * @param totalFrame
     * @param resIdFirst
     */
    public static void setFrameResource(ImageView imageView, int totalFrame, int resIdFirst, int resIdLast) {
        // Resource ids are treated as consecutive: the offset is added to the first id and capped
        // at the last, and a negative offset shows the first frame.
        if (totalFrame < 0) {
            totalFrame = 0;
        }
        imageView.setImageResource(Math.min(resIdFirst + totalFrame, resIdLast));
    }

    public static void setImageResourceByName(ImageView imageView, String resName) {
        // Looks the name up among drawables of a fixed package name, not one taken from the view's
        // context.
        int resid = imageView.getContext().getResources().getIdentifier(resName, "drawable", "com.teltaria.zhanqiAndroid");
        imageView.setImageResource(resid);
    }
}
