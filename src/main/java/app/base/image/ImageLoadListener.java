package app.base.image;

import java.lang.ref.WeakReference;

/** Told when an image load into a target ends. */
public interface ImageLoadListener {
    void onLoadSuccess(WeakReference<? extends ImageTarget> target, String url, ImageResult result);

    void onLoadFailed(WeakReference<? extends ImageTarget> target, String url, Exception e);
}
