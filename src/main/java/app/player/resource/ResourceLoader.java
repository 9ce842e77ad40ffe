package app.player.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Loads the app's drawables by resource name.
 */
public final class ResourceLoader {

    private ResourceLoader() {
    }

    /**
     * The drawable of that name, unscaled; null when there is none.
     */
    public static Bitmap getBitmap(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        return BitmapFactory.decodeResource(context.getResources(), id, options);
    }
}
