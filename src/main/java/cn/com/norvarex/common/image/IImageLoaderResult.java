/*
 * Receives the outcome of one image load, identified by a string key.
 */
package cn.com.norvarex.common.image;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public interface IImageLoaderResult {

	/**
	 * The view reference and the result are both nullable, so implementations must check them
	 * before use.
	 */
	void loadSuccess(@Nullable WeakReference<? extends IImageView> imageView, String key, @Nullable ImageLoadResult result);

	void loadFailure(@Nullable WeakReference<? extends IImageView> imageView, String key, @Nullable Exception e);

}
