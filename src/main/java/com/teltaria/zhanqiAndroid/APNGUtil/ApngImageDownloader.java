/*
 * Extends Universal Image Loader's BaseImageDownloader so that .png images from files, assets or
 * the network are also stored in a file cache. Each of the three stream getters gets the stream
 * from the base class, then runs processImage on a single-thread executor and blocks until it
 * finishes. As a result, cache work for all callers of one downloader runs one call at a time.
 * processImage copies an uncached .png into its cache file and returns a stream over that file, or
 * else passes the original stream through. Any failure in the background task is logged, and the
 * getter then returns null.
 */
package com.teltaria.zhanqiAndroid.APNGUtil;

import android.content.Context;
import android.net.Uri;

import ad.log.Logger;
import com.nostra13.universalimageloader.core.assist.ContentLengthInputStream;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class ApngImageDownloader extends BaseImageDownloader {

    /**
     * Used to find the cache directory and the cache file for each URI.
     */
    private Context context;


    /**
     * One worker thread per downloader; every processImage call for this instance is queued on it.
     */
    private ExecutorService executor;

    /**
     * Constructor
     *
     * @param context           Application context
     *
     */
    public ApngImageDownloader(Context context) {
        super(context);

        this.context = context;

        executor = Executors.newSingleThreadExecutor();
    }


    @Override
    protected InputStream getStreamFromFile(final String uri, Object extra)
            throws IOException {
        // The base class opens the stream on the calling thread; only processImage runs on the
        // executor.
        final InputStream imageStream = super.getStreamFromFile(uri, extra);
        Future<InputStream> task = executor.submit(new Callable<InputStream>() {
            @Override
            public InputStream call() throws Exception {
                return processInBackground();
            }

            private InputStream processInBackground() throws Exception {
                return  processImage(uri, imageStream);
            }
        });

        InputStream inputStream = null;
        try {
            // get() blocks the calling thread until processImage finishes. An exception thrown
            // there arrives wrapped, is logged, and leaves the return value null.
            inputStream = task.get();
        } catch (Exception e) {
            Logger.error("ApngImageDownloader" +
                    "getStreamFromFile" + e.getMessage());
        }
        return inputStream;
    }


    /**
     * Retrieves {@link java.io.InputStream} of image by URI (image is located in the assets of
     * application).
     *
     * @param uri   Image URI
     * @param extra Auxiliary object passed to the downloader; can be null
     * @return {@link java.io.InputStream} of image
     * @throws java.io.IOException if some I/O error occurs
     */
    @Override
    protected InputStream getStreamFromAssets(final String uri, Object extra)
            throws IOException {
        final InputStream imageStream = super.getStreamFromAssets(uri, extra);

        final Future<InputStream> task = executor.submit(new Callable<InputStream>() {
            @Override
            public InputStream call() throws Exception {
                return processInBackground();
            }

            private InputStream processInBackground() throws Exception {
                return processImage(uri, imageStream);
            }
        });

        InputStream inputStream = null;
        try {
            inputStream = task.get();
        } catch (Exception e) {
            Logger.error("ApngImageDownloader" + "getStreamFromAssets" + e.getMessage());
        }
        return inputStream;
    }

    @Override
    protected InputStream getStreamFromNetwork(final String imageUri, Object extra) throws IOException {
        final InputStream imageStream = super.getStreamFromNetwork(imageUri, extra);

        final Future<InputStream> task = executor.submit(new Callable<InputStream>() {
            @Override
            public InputStream call() throws Exception {
                return processInBackground();
            }

            private InputStream processInBackground() throws Exception {
                return processImage(imageUri, imageStream);
            }
        });

        InputStream inputStream = null;
        try {
            inputStream = task.get();
        } catch (Exception e) {
            Logger.error("ApngImageDownloader" + "getStreamFromNetwork" + e.getMessage());
        }
        return inputStream;
    }

    /**
     * Copies a .png image into the APNG file cache if it is not cached yet
     * @param uri Image raw URI
     * @param inputStream Input stream with raw image file
     * @return Stream of the cached file if it was just copied, otherwise the given stream, or null
     * if a failed copy already used up the given stream
     */
    private InputStream processImage(String uri, InputStream inputStream) {
        if (uri == null || inputStream == null)
            return inputStream;

        boolean isMonitored = false;

        try {
            String path = Uri.parse(uri).getPath();
            isMonitored = (path != null && path.endsWith(".png"));
        } catch (Exception e) {
            isMonitored = false;
        }


        if (!isMonitored) {
            return inputStream;
        }

        // The cache directory is trimmed, with 0 as the second argument, before every copy
        // attempt.
        ApngFileCache.trimCache(ApngFileCache.getCacheDir(context), 0);

        File file = ApngFileCache.getCacheFile(context, uri);

        // Without a cache file, the original stream is returned untouched.
        if (file == null) {
            Logger.warn("ApngImageDownloader" +
                    "Can't copy a file!!! %s");
            return inputStream;
        }

        // An existing cache file is not reopened; the original stream is returned instead.
        if (!file.exists()) {
            FileInputStream fis;
            boolean consumed = false;
            try {
                try {
                    // Reads the image again directly from the URI and leaves the given stream
                    // unread. Schemes that java.net.URL has no handler for throw
                    // MalformedURLException. Those fall back to copying the given stream, which
                    // uses it up.
                    FileUtils.copyURLToFile(new URL(uri), file);
                } catch (MalformedURLException e) {
                    consumed = true;
                    FileUtils.copyInputStreamToFile(inputStream, file);
                }

                fis = new FileInputStream(file);
                // Wraps the cached file in a 32768-byte buffer and reports fis.available() as the
                // content length. The original stream is closed only after this succeeds.
                InputStream cached = new ContentLengthInputStream(new BufferedInputStream(fis, 32768), fis.available());
                IOUtils.closeQuietly(inputStream);
                inputStream = cached;
            } catch (Exception e) {
                Logger.error("ApngImageDownloader" + "processImage" + e.getMessage());
                // A partial cache file is removed. The original stream is returned if it is still
                // unread; otherwise the method returns null, because its bytes are gone.
                FileUtils.deleteQuietly(file);
                if (consumed) {
                    return null;
                }
            }
        }

        return inputStream;
    }
}
