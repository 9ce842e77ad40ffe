/*
 * Describes one ad image by URL and reads it from a PNG in the image cache directory named after
 * the URL's hash code. getDrawable and loadDrawableSized decode that file once and keep the
 * Drawable. getWidth and getHeight read the size from the file header when no positive size is
 * known. A width or height of -1 means unknown.
 */
package ads.nativead.manager;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import ads.nativead.model.NativeAd;

import app.ad.core.util.Logger;
import ads.common.util.BitmapUtils;
import ads.common.util.FileUtils2;

import java.io.File;

public class NativeImage extends NativeAd.NativeImageInfo{

    public final String url;

    public Drawable drawable;

    public int width = -1;

    public int height = -1;

    public NativeImage(String url) {

        this.url = url;

        this.drawable = null;

    }

    public NativeImage(String url, Drawable drawable) {

        this.url = url;

        this.drawable = drawable;

    }

    public NativeImage(String url, int width, int height,Drawable drawable) {

        this.url = url;

        this.drawable = drawable;

        this.width = width;

        this.height = height;

    }

    @Override
    public Drawable getDrawable() {

        if (drawable != null) {
            return drawable;
        }

        if (!TextUtils.isEmpty(url)) {
            drawable = loadDrawableFromFile(url);
        } else {
            Logger.error("NativeImage getDrawable url is empty");
        }

        return drawable;

    }

    @Override
    public String getUrl() {
        return this.url;
    }


    public Drawable loadDrawableSized(int width, int height) {
        // A drawable already held is returned as is, whatever size it was decoded at, and the
        // requested size is then not recorded.
        if (drawable != null) {
            return drawable;
        }

        if (!TextUtils.isEmpty(url)) {
            // The requested size is stored before decoding, so getWidth and getHeight return it
            // even when no file is found.
            this.width = width;

            this.height = height;

            drawable = decodeScaledDrawable(url, width, height);
        } else {
            Logger.error("NativeImage getDrawable url is empty");
        }

        return drawable;
    }

    private Drawable loadDrawableFromFile(String url) {

        return decodeScaledDrawable(url,-1,-1);

    }

    private Drawable decodeScaledDrawable(String url, int reqWidth, int reqHeight) {
        // The file name is the URL's hashCode plus ".png", for example "-1234.png" for a hash of
        // -1234. A missing file gives null, and getDrawable then tries again on its next call.
        String path = FileUtils2.getImageCacheDir()+ File.separator + url.hashCode()+".png";

        if (FileUtils2.exists(path)) {
            return toDrawable(BitmapUtils.decodeBitmap(path,reqWidth,reqHeight));
        }
        else {
            Logger.debug("getDrawable image:"+path+" not existed, you maybe execute disableImageResourcePreload()");
            return null;
        }
    }

    private Drawable toDrawable(Bitmap bitmap) {

        return new BitmapDrawable(bitmap);
    }

    @Override
    public int getWidth() {

        if (width > 0) {
            return width;
        }

        String path = FileUtils2.getImageCacheDir()+ File.separator + url.hashCode()+".png";

        if (FileUtils2.exists(path)) {
            // Both fields are filled from one read, so a later getHeight call returns the stored
            // positive height without reading the file.
            int[] wh = BitmapUtils.getImageSize(path);
            if (wh != null && wh.length >= 2) {
                width = wh[0];
                height = wh[1];
            }

        }

        return width;
    }

    @Override
    public int getHeight() {

        if (height > 0) {
            return height;
        }

        String path = FileUtils2.getImageCacheDir()+ File.separator + url.hashCode()+".png";

        if (FileUtils2.exists(path)) {
            int[] wh = BitmapUtils.getImageSize(path);
            if (wh != null && wh.length >= 2) {
                width = wh[0];
                height = wh[1];
            }

        }

        return height;
    }
}
