/*
 * Fetches MediaStore micro thumbnails for videos or images on a four-thread pool and delivers them
 * on the thread that built the generator. loadThumbnail stores the callback in a synchronized map
 * under a key from makeKey and queues a ThumbnailTask. The task loads the bitmap, then either
 * drops the callback when none is found or posts to mainHandler, which removes and calls it. A new
 * request with the same key replaces a callback still waiting, so only the newest one is answered.
 */
package com.teltaria.zhanqiAndroid.ksy.media;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.provider.MediaStore;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 缩略图获取
 */
public class ThumbnailGenerator {

    /**
     * Read and written by pool threads and the handler thread, hence the synchronized wrapper.
     */
    private Map<Integer,ThumbnailCallback> callbacks;
    private ContentResolver resolver;
    private Handler mainHandler;
    private Executor executor;

    public interface ThumbnailCallback{
        void onThumbnailReady(int key, Bitmap bitmap);
    }

    public ThumbnailGenerator(Context context) {
        this.callbacks = Collections.synchronizedMap(new HashMap<Integer, ThumbnailCallback>());
        this.resolver = context.getContentResolver();
        // new Handler() binds to the calling thread's Looper, so the constructor must run on a
        // thread that has one, such as the main thread.
        this.mainHandler = new Handler();
        this.executor = Executors.newFixedThreadPool(4);
    }

    /**
     * Queued tasks still run; later loadThumbnail calls are rejected by the executor.
     */
    public void shutdown(){
        ((ExecutorService)this.executor).shutdown();
    }

    public void loadThumbnail(int mediaType, int mediaId, int resId, ThumbnailCallback callback){
        // A mediaId of -1 means resId is used as the id, so a video request with mediaId -1 and
        // resId 7 is stored under makeKey(100, 7).
        int key = makeKey(mediaType,mediaId == -1 ? resId : mediaId);
        ThumbnailTask task = new ThumbnailTask(mediaType,mediaId,resId);
        callbacks.put(key, callback);
        executor.execute(task);
    }

    public class ThumbnailTask implements Runnable {

        private int mediaType;
        private int mediaId;
        private int resId;

        public ThumbnailTask(int mediaType, int mediaId, int resId) {
            this.mediaType = mediaType;
            this.mediaId = mediaId;
            this.resId = resId;
        }

        @Override
        public void run() {
            Bitmap bitmap;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // Any type other than TYPE_VIDEO is looked up as an image.
            if(mediaType == MediaStorage.TYPE_VIDEO){
                bitmap = MediaStore.Video.Thumbnails.getThumbnail(resolver, mediaId == -1 ? (long) resId : mediaId, MediaStore.Video.Thumbnails.MICRO_KIND, options);
            }else{
                bitmap = MediaStore.Images.Thumbnails.getThumbnail(resolver, mediaId == -1 ? (long) resId : mediaId, MediaStore.Images.Thumbnails.MICRO_KIND, options);
            }
            // Built from the id used for the lookup, so -1 requests with different resIds get
            // different keys.
            final int key = makeKey(mediaType,mediaId == -1 ? resId : mediaId);
            if(bitmap == null){
                // Dropping the callback means a missing thumbnail produces no call at all.
                if(callbacks.containsKey(key)){
                    callbacks.remove(key);
                }
                return;
            }

            final Bitmap bmp = bitmap;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Removing the entry before calling it means each stored callback fires at
                    // most once. The callback gets the key of the ids it passed in.
                    if(callbacks.containsKey(key)){
                        ThumbnailCallback callback = callbacks.remove(key);
                        if(callback!=null)
                            callback.onThumbnailReady(makeKey(mediaType,mediaId),bmp);
                    }
                }
            });
        }
    }


    /**
     * Puts type above bit 16 and id below it: makeKey(100, 5) = 6553600 | 5 = 6553605. Keys stay
     * distinct only while ids fit in 16 bits.
     */
    public static int makeKey(int type, int id) {
        return (type << 16) | id;
    }
}
