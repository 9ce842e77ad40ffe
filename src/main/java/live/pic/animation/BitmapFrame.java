/*
 * Holds one frame's bitmap and wraps it in a new BitmapDrawable on each toDrawable call.
 */
package live.pic.animation;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class BitmapFrame {
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Drawable toDrawable() {
        return new BitmapDrawable(null, bitmap);
    }
}
