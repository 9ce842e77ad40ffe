/*
 * Declares how callers show an image from a URI in an ImageView, with a fallback given as a
 * resource id or as a Drawable, plus a flag saying whether the loader is enabled.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageLoader
{
    boolean isEnabled();
    void showWithResId(Context contextUtilityClasse, int imageResource, int placeholderResId, ImageView imageView, Uri uri);
    void showLoadingSize(Context contextUtilityClasse, int imageResource, int placeholderResId, ImageView imageView, Uri uri) ;

    void showWithDrawable(Context contextUtilityClasse, int imageResource, Drawable placeholderResId, ImageView imageView, Uri uri);
    void showLoadingDrawable(Context contextUtilityClasse, int imageResource, Drawable placeholderResId, ImageView imageView, Uri uri);
}
