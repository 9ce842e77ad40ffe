package com.teltaria.framework.common;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferInputStream;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;

/**
 * Fresco 图片加载工具: 取 Bitmap, 取图片文件, 加载模糊图
 */
public class FrescoUtil {

    private static Uri toUri(String url) {
        // A local path (no scheme) is loaded as a file.
        return url != null && url.startsWith("/") ? Uri.fromFile(new File(url)) : Uri.parse(url == null ? "" : url);
    }

    private static Executor executor(boolean uiThread) {
        return uiThread ? UiThreadImmediateExecutorService.getInstance() : CallerThreadExecutor.getInstance();
    }

    /**
     * Decodes the image at url and hands the bitmap to the subscriber, on the main thread when
     * uiThread is true, else on the pipeline's thread.
     */
    public static void loadBitmap(String url, boolean uiThread, BaseBitmapDataSubscriber subscriber) {
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(toUri(url)), null);
        dataSource.subscribe(subscriber, executor(uiThread));
    }

    /**
     * Fetches the encoded image at url (from Fresco's caches or the network) and hands it to the
     * subscriber as a file.
     */
    public static void fetchImageFile(String url, boolean uiThread, BaseFileDataSubscriber subscriber) {
        DataSource<CloseableReference<PooledByteBuffer>> dataSource =
                Fresco.getImagePipeline().fetchEncodedImage(ImageRequest.fromUri(toUri(url)), null);
        subscriber.url = url;
        dataSource.subscribe(subscriber, executor(uiThread));
    }

    /**
     * Shows the image at url in view through an iterative box blur.
     */
    public static void loadBlurImage(SimpleDraweeView view, String url, int iterations, int blurRadius) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(toUri(url))
                .setPostprocessor(new IterativeBoxBlurPostProcessor(iterations, blurRadius))
                .build();
        view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(request)
                .build());
    }

    /**
     * Writes the fetched image bytes to a file in the app's cache folder and calls
     * {@link #onFileReady}.
     */
    public abstract static class BaseFileDataSubscriber extends BaseDataSubscriber<CloseableReference<PooledByteBuffer>> {

        private final Context context;
        private String url;

        public BaseFileDataSubscriber(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        @Override
        protected void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
            if (!dataSource.isFinished()) {
                return;
            }
            CloseableReference<PooledByteBuffer> reference = dataSource.getResult();
            if (reference == null) {
                onFailureImpl(dataSource);
                return;
            }
            File file = new File(context.getCacheDir(), "image_" + Integer.toHexString(String.valueOf(url).hashCode()));
            try (InputStream in = new PooledByteBufferInputStream(reference.get());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (Exception e) {
                e.printStackTrace();
                onFailureImpl(dataSource);
                return;
            } finally {
                CloseableReference.closeSafely(reference);
            }
            onFileReady(file);
        }

        @Override
        protected void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
        }

        protected abstract void onFileReady(@NonNull File file);
    }
}
