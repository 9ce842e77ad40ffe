/*
 * Collects a load model and a RequestOptions object through chained calls, then starts a Glide
 * load with them. create gives an empty builder, setUrl stores the model and one of the apply
 * methods sets options. Both must happen before into, intoView or intoListener, each of which
 * passes the stored model and options to Glide. Each apply call replaces options outright instead
 * of merging it with earlier settings.
 */
package app.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import io.reactivex.annotations.Nullable;

public class GlideImageBuilder {

    /**
     * Anything Glide can load, such as a string, Uri, file or resource id; null until setUrl runs.
     */
    private Object model;
    /**
     * Null until one of the apply methods runs.
     */
    private RequestOptions options;

    private GlideImageBuilder() {

    }

    public static GlideImageBuilder create() {
        return new GlideImageBuilder();
    }

    public GlideImageBuilder applyOptions(@NonNull RequestOptions options) {
        this.options = options;
        return this;
    }

    public GlideImageBuilder applyDefaults() {
        return applyPlaceholderAndError(0, 0);
    }

    public GlideImageBuilder applyError(int errorResId) {
        return applyPlaceholderAndError(0, errorResId);
    }

    /**
     * Zero means not set for either id, since 0 is never a valid Android resource id; for example
     * (R.drawable.x, 0) adds only a placeholder.
     */
    public GlideImageBuilder applyPlaceholderAndError(int placeHolderResId, int errorResId) {

        options = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        if (placeHolderResId != 0) {
            options.placeholder(placeHolderResId);
        }

        if (errorResId != 0) {
            options.error(errorResId);
        }
        return this;
    }

    /**
     * Builds fresh options that hold only the transformation, so the centre-crop, priority, cache
     * and placeholder settings from earlier calls are dropped.
     */
    public GlideImageBuilder applyTransformation(Transformation<Bitmap> transformation) {
        applyOptions(RequestOptions.bitmapTransform(transformation));
        return this;
    }

    /**
     * Glide.with(context) ties the request to that context's lifecycle.
     */
    public Target<Drawable> into(Context context, Target<Drawable> target) {
        RequestManager request = Glide.with(context);
        RequestBuilder<Drawable> requestBuilder = request.load(model);

        return requestBuilder
                .apply(options)// 设置加载和错误占位图
                .into(target);// Target结构
    }

    public Target<Drawable> intoView(ImageView imageView) {

        RequestManager request = Glide.with(imageView.getContext());
        RequestBuilder<Drawable> requestBuilder = request.load(model);

        return requestBuilder
                .apply(options)// 设置加载和错误占位图
                .into(imageView);// imageView结构
    }

    /**
     * Returns the configured builder without starting a load; the caller must still call into on
     * it.
     */
    public RequestBuilder<Drawable> intoListener(Context context, RequestListener<Drawable> listener) {
        RequestManager request = Glide.with(context);
        RequestBuilder<Drawable> requestBuilder = request.load(model);

        return requestBuilder
                .apply(options)// 设置加载和错误占位图
                .listener(listener);// 图片监听器
    }

    public GlideImageBuilder setUrl(@Nullable Object url) {
        model = url;
        return this;
    }

}
