/*
 * Contract for loading a Uri into an ImageView with size or drawable hints. isAvailable reports
 * whether an implementation can currently serve such requests.
 */
package g.e0.image.drawee;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageLoader {
    boolean isAvailable();

    void loadIntoViewWithSizes(Context context, int absoluteWidth, int absoluteHeight, ImageView imageView, Uri uri);

    void loadIntoViewWithSizeDrawable(Context context, int size, Drawable placeholder, ImageView imageView, Uri uri);

    void loadIntoViewWithDrawable(Context context, int size, Drawable drawable, ImageView imageView, Uri uri);

    void loadIntoViewWithResIds(Context context, int width, int height, ImageView imageView, Uri uri);
}
