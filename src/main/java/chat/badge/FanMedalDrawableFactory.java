/*
 * Turns a decoded medal bitmap into a drawable with the medal name painted over it, in a color
 * chosen by fan level. Fresco calls createDrawable after the request's postprocessor has run. The
 * factory copies the bitmap, draws the text on the copy, and wraps the copy with the held
 * Resources.
 */
package chat.badge;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.facebook.imagepipeline.drawable.DrawableFactory;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import java.lang.ref.WeakReference;

public class FanMedalDrawableFactory implements DrawableFactory {

    /**
     * Held weakly so the factory does not keep Resources reachable. Once the reference is cleared,
     * drawLevelBadge returns null.
     */
    public WeakReference<Resources> resourcesRef;
    public int level;
    public String text;
    /**
     * Text size in sp, converted to pixels at draw time. setTextSize only takes effect if it is
     * called before the image is drawn.
     */
    public int textSize = 10;

    public FanMedalDrawableFactory(Resources resources, int level, String text) {
        this.resourcesRef = new WeakReference<>(resources);
        this.level = level;
        this.text = text;
    }

    public FanMedalDrawableFactory setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    @Override
    public Drawable createDrawable(CloseableImage image) {
        // Only static bitmaps get a badge; any other image type, such as an animated one, returns
        // null here.
        if (image instanceof CloseableStaticBitmap) {
            return drawLevelBadge(((CloseableStaticBitmap) image).getUnderlyingBitmap());
        }
        return null;
    }

    @Override
    public boolean supportsImageType(CloseableImage image) {
        return true;
    }

    private Drawable drawLevelBadge(Bitmap bitmap) {
        if (resourcesRef == null || resourcesRef.get() == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The text goes onto a new ARGB_8888 copy of the same size, so the pipeline's bitmap is
        // left unchanged.
        Bitmap drawBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(drawBitmap);
        Paint bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);
        bitmapPaint.setFilterBitmap(true);

        canvas.drawBitmap(bitmap, new Rect(0, 0, width, height), new Rect(0, 0, width, height), bitmapPaint);

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        textPaint.setTextSize(ZhanqiApplication.sp2px(textSize));
        int colorRes = levelColor();
        if (colorRes != 0) {
            textPaint.setColor(resourcesRef.get().getColor(colorRes));
        }
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // ascent is negative, so this sum is negative, and subtracting half of it lowers the
        // baseline toward the center. Example: ascent -10 and descent 3 give -7, so height 40 puts
        // the baseline at 20 + 3 + 3 = 26.
        int fontHeight = (int) (fontMetrics.ascent + fontMetrics.descent);
        int textWidth = (int) textPaint.measureText(this.text);
        canvas.drawText(this.text, width / 2 - textWidth / 2 - 24, height / 2 - fontHeight / 2 + 3, textPaint);
        canvas.save();
        canvas.restore();
        return new BitmapDrawable(resourcesRef.get(), drawBitmap);
    }

    /**
     * The ranges do not overlap, so at most one test matches. Level 0, or any level above 30,
     * returns 0, and the paint keeps its default color.
     */
    private int levelColor() {
        int resId = 0;
        if (level >= 1 && level <= 6) {
            resId = R.color.chat_list_item_fan_level_1_6;
        }
        if (level >= 7 && level <= 11) {
            resId = R.color.chat_list_item_fan_level_7_11;
        }
        if (level >= 12 && level <= 16) {
            resId = R.color.chat_list_item_fan_level_12_16;
        }
        if (level >= 17 && level <= 20) {
            resId = R.color.chat_list_item_fan_level_17_20;
        }
        if (level >= 21 && level <= 23) {
            resId = R.color.chat_list_item_fan_level_21_23;
        }
        if (level >= 24 && level <= 26) {
            resId = R.color.chat_list_item_fan_level_24_26;
        }
        if (level == 27) {
            resId = R.color.chat_list_item_fan_level_27;
        }
        if (level >= 28 && level <= 30) {
            resId = R.color.chat_list_item_fan_level_28_30;
        }
        return resId;
    }
}
