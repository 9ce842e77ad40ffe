/*
 * Declares an image loader that can either draw into a view or only prefetch. Either way it
 * reports the outcome through an optional result callback.
 */
package cn.com.norvarex.common.image;

import android.content.Context;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * The target view is held by weak reference, so loading does not keep it from being collected.
 * Preloading takes a Context instead of a view.
 */
public interface IImageLoader {

	/**
	 * load image
	 *
	 * @param imageView
	 * @param options
	 */
	public void loadImage(WeakReference<? extends IImageView> imageView, ImageOptions options, @Nullable IImageLoaderResult iImageLoaderResult);

	/**
	 * prefetch image
	 *
	 * @param options
	 */
	public void preloadImage(Context context, ImageOptions options, @Nullable IImageLoaderResult iImageLoaderResult);

}
