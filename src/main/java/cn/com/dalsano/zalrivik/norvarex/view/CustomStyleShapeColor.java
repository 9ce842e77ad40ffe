/*
 * Tints a drawable resource with one colour. applyMaskResource() decodes the resource, and
 * applyColorMask() builds a mask in which each non-transparent pixel is the colour ANDed with the
 * source pixel. composeResult() then draws that mask onto a new bitmap and sets it as the image.
 * maskBitmap and tintBitmap are reused between calls while the resource keeps the same size,
 * whereas the result bitmap is allocated anew on every call.
 */
package cn.com.dalsano.zalrivik.norvarex.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

/**
 * define a shape with bitmap, and add color assign entrance
 */

public class CustomStyleShapeColor extends ImageView {
    private static final String TAG = "";
    private Context context;

    /**
     * 背景
     */
    private Bitmap sourceBitmap;
    /**
     * 背景涂色
     */
    private Bitmap tintBitmap;
    /**
     * 涂色层
     */
    private Bitmap maskBitmap;
    /**
     * 前景
     */
    private Bitmap resultBitmap;

    public CustomStyleShapeColor(Context context) {
        super(context);
        this.context = context;
    }

    public CustomStyleShapeColor(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CustomStyleShapeColor(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    private void composeResult() {
        // A new bitmap the size of the source is allocated on each call and replaces the previous
        // result.
        resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_4444);

        if (null == resultBitmap || resultBitmap.isRecycled()) {
            Log.e(TAG, "compose ERROR: composedBitmap is not valuable");
            return;
        }

        // Without a mask the method returns before setImageBitmap, so the view keeps showing its
        // previous image.
        if (null == maskBitmap || maskBitmap.isRecycled()) {
            Log.e(TAG, "compose ERROR: resultBitmap is not valuable");
            return;
        }
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(maskBitmap, 0, 0, null);

        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();

        setImageBitmap(resultBitmap);
    }

    private void applyColorMask(String color) {
        if (sourceBitmap == null) {
            return;
        }
        int srcW = sourceBitmap.getWidth();
        int srcH = sourceBitmap.getHeight();
        if (tintBitmap == null || tintBitmap.isRecycled()
                || tintBitmap.getWidth() != srcW || tintBitmap.getHeight() != srcH) {
            tintBitmap = Bitmap.createBitmap(srcW, srcH, Bitmap.Config.ARGB_4444);
        }
        // Once created, maskBitmap is kept across calls while the source size stays the same.
        if (maskBitmap == null || maskBitmap.getWidth() != srcW || maskBitmap.getHeight() != srcH) {
            maskBitmap = Bitmap.createBitmap(srcW, srcH, Bitmap.Config.ARGB_4444);
        }

        int[] mPicixels = new int[srcW * srcH];
        int[] resDH = new int[srcW * srcH];

        tintBitmap.getPixels(mPicixels, 0, srcW, 0, 0, srcW, srcH);
        sourceBitmap.getPixels(resDH, 0, srcW, 0, 0, srcW, srcH);

        for (int i = 0, length = srcW * srcH; i < length; ++i) {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". It throws
            // IllegalArgumentException for an unknown string, and that exception propagates out of
            // applyMaskResource().
            mPicixels[i] = Color.parseColor(color);
        }

        for (int i = 0, length = srcW * srcH; i < length; ++i) {
            // Fully transparent source pixels (value 0) stay transparent, and other pixels keep
            // only the bits set in both colour and source. Example: colour "#FF0000" parses to
            // 0xFFFF0000, and a source pixel 0xFF808080 becomes 0xFF800000, so the source's
            // shading darkens the tint.
            if (resDH[i] == 0) {
                mPicixels[i] = 0;
            } else {
                mPicixels[i] &= resDH[i];
            }
        }

        maskBitmap.setPixels(mPicixels, 0, srcW, 0, 0, srcW, srcH);
    }

    public void applyMaskResource(int maskResId, String colorValue) {
        // The decoded bitmap sets the size of both the mask and the result.
        sourceBitmap = BitmapFactory.decodeResource(context.getResources(), maskResId, null);
        applyColorMask(colorValue);
        composeResult();
    }

    /**
     * Shows a resource directly, with no tint.
     */
    public void setImage(int res) {
        setImageResource(res);
    }
}
