/*
 * Describes one native ad image identified by its URL, whose file is looked up under
 * FileUtils2.getSspRootPath() as the URL's hash code plus ".png". Width and height start at -1 and
 * are read from that file the first time either is asked for, then cached. The drawable is decoded
 * lazily at default or requested size and cached once a load succeeds. The constructors that take
 * a drawable avoid file access for it.
 */
package ads.nativeload;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import ads.nativead.NativeAd;
import app.ad.core.util.BitmapUtils;
import app.ad.core.util.FileUtils2;
import app.ad.core.util.Logger;

import java.io.File;

public class NativeImage extends NativeAd.NativeAdImage {
    private Drawable drawable;
    private int height = -1;
    private final String url;
    private int width = -1;

    public NativeImage(String url2) {
        this.url = url2;
        this.drawable = null;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public int getWidth() {
        // Only a positive width counts as known, so -1 or 0 rereads the file on each call.
        if (this.width > 0) {
            return this.width;
        }
        // The same path formula is used in getHeight and loadDrawable, and all three must stay in
        // step or size and pixels come from different files.
        String rootFilePath = FileUtils2.getSspRootPath() + File.separator + String.valueOf(this.url.hashCode()) + ".png";
        if (FileUtils2.fileExists(rootFilePath)) {
            int[] imageSize = BitmapUtils.getImageSize(rootFilePath);
            // A missing file or a result shorter than two entries leaves both fields unchanged, so
            // -1 comes back.
            if (!(imageSize == null || imageSize.length < 2)) {
                // One read fills both fields, so a following getHeight returns the cached value.
                this.width = imageSize[0];
                this.height = imageSize[1];
            }
        }
        return this.width;
    }

    @Override
    public int getHeight() {
        if (this.height > 0) {
            return this.height;
        }
        String rootFilePath = FileUtils2.getSspRootPath() + File.separator + String.valueOf(this.url.hashCode()) + ".png";
        if (FileUtils2.fileExists(rootFilePath)) {
            int[] imageSize = BitmapUtils.getImageSize(rootFilePath);
            if (!(imageSize == null || imageSize.length < 2)) {
                this.width = imageSize[0];
                this.height = imageSize[1];
            }
        }
        return this.height;
    }

    @Override
    public Drawable getDrawable() {
        Drawable drawable2 = this.drawable;
        // A failed load leaves the field null, so the next call tries the file again.
        if (drawable2 != null) {
            return drawable2;
        }
        if (!TextUtils.isEmpty(this.url)) {
            this.drawable = loadDefaultDrawable(this.url);
        } else {
            Logger.error("NativeImage getDrawable url is empty");
        }
        return this.drawable;
    }

    public Drawable getScaledDrawable(int width2, int height2) {
        Drawable drawable2 = this.drawable;
        // A cached drawable is returned whatever size is asked for, so one loaded at default size
        // is never rescaled here.
        if (drawable2 != null) {
            return drawable2;
        }
        if (!TextUtils.isEmpty(this.url)) {
            // The requested size is stored before decoding and is kept even if the file is
            // missing.
            this.width = width2;
            this.height = height2;
            this.drawable = loadDrawable(this.url, width2, height2);
        } else {
            Logger.error("NativeImage getDrawable url is empty");
        }
        return this.drawable;
    }

    private Drawable loadDefaultDrawable(String url2) {
        return loadDrawable(url2, -1, -1);
    }

    private Drawable loadDrawable(String url2, int width2, int height2) {
        String rootFilePath = FileUtils2.getSspRootPath() + File.separator + String.valueOf(url2.hashCode()) + ".png";
        if (FileUtils2.fileExists(rootFilePath)) {
            // From loadDefaultDrawable both size arguments arrive as -1.
            return createDrawable(BitmapUtils.decodeSampledFile(rootFilePath, width2, height2));
        }
        // A missing file is only logged and yields null.
        Logger.info("getDrawable image:" + rootFilePath + " not existed, you maybe execute disableImageResourcePreload()");
        return null;
    }

    private Drawable createDrawable(Bitmap bitmap) {
        return new BitmapDrawable(bitmap);
    }

    public NativeImage(String url2, int width2, int height2, Drawable drawable2) {
        this.url = url2;
        this.drawable = drawable2;
        this.width = width2;
        this.height = height2;
    }

    /**
     * Width and height stay -1 here, so the getters fall back to reading the file.
     */
    public NativeImage(String url2, Drawable drawable2) {
        this.url = url2;
        this.drawable = drawable2;
    }
}
