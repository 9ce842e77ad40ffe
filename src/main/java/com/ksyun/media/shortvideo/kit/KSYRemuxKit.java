package com.ksyun.media.shortvideo.kit;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ksyun.media.streamer.demuxer.AVDemuxerCapture;
import com.ksyun.media.streamer.publisher.FilePublisher;
import com.ksyun.media.streamer.publisher.Publisher;

/**
 * KSYRemuxKit remux a file
 */
public class KSYRemuxKit {
    public static final String TAG = "KSYRemuxKit";

    /**
     * Specifies error types when an error occurred
     */
    public static final int ERROR_DEMUXER_FAILED = -1;
    public static final int ERROR_PUBLISHER_ERROR = -100;

    /**
     * Specifies info types
     */
    public static final int INFO_DEMUXER_STARTED = 1;
    public static final int INFO_DEMUXER_STOPPED = 2;
    public static final int INFO_PUBLISHER_STARTED = 100;
    public static final int INFO_PUBLISHER_STOPPED = 101;

    public Handler handler;
    public AVDemuxerCapture demuxer;
    public FilePublisher publisher;
    public String srcUrl;
    public String desUrl;
    public KSYRemuxKit.OnInfoListener infoListener;
    public KSYRemuxKit.OnErrorListener errorListener;

    public Publisher.PubListener mFilePublisherListener = new Publisher.PubListener() {
        @Override
        public void onInfo(int type, long msg1) {
            // 1: publisher started, 4: publisher stopped
            if (type == 1) {
                forwardInfo(KSYRemuxKit.INFO_PUBLISHER_STARTED, null);
            } else if (type == 4) {
                forwardInfo(KSYRemuxKit.INFO_PUBLISHER_STOPPED, null);
            }
        }

        @Override
        public void onError(int type, long msg1) {
            Log.e(TAG, "Remux failed, Publisher error " + type);
            // The publisher's own error type is only logged. Listeners receive
            // ERROR_PUBLISHER_ERROR with msg1 passed through unchanged.
            forwardError(KSYRemuxKit.ERROR_PUBLISHER_ERROR, msg1);
        }
    };

    public AVDemuxerCapture.OnInfoListener demuxerInfoListener = new AVDemuxerCapture.OnInfoListener() {
        @Override
        public void onInfo(AVDemuxerCapture avDemuxerCapture, int type, String message) {
            // 0: demuxer started, 1: demuxer stopped, 2: stream meta data available
            if (type == 0) {
                forwardInfo(KSYRemuxKit.INFO_DEMUXER_STARTED, message);
            } else if (type == 1) {
                forwardInfo(KSYRemuxKit.INFO_DEMUXER_STOPPED, message);
            } else if (type == 2) {
                // The publisher is configured from the source's own audio bitrate, video bitrate
                // and frame rate once stream metadata is available.
                publisher.setAudioBitrate(avDemuxerCapture.getAudioBitrate());
                publisher.setVideoBitrate(avDemuxerCapture.getVideoBitrate());
                publisher.setFramerate(avDemuxerCapture.getFrameRate());
            }
        }
    };

    public AVDemuxerCapture.OnErrorListener demuxerErrorListener = new AVDemuxerCapture.OnErrorListener() {
        @Override
        public void onError(AVDemuxerCapture avDemuxerCapture, int type, long msg1) {
            Log.e(TAG, "Remux failed, demux failed " + type);
            // The demuxer's own error type is only logged. Listeners receive ERROR_DEMUXER_FAILED
            // with msg1 unchanged.
            forwardError(KSYRemuxKit.ERROR_DEMUXER_FAILED, msg1);
        }
    };

    /**
     * KSYRemuxKit constructor, construct the demuxer and the publisher
     */
    public KSYRemuxKit() {
        handler = new Handler(Looper.getMainLooper());
        demuxer = new AVDemuxerCapture();
        publisher = new FilePublisher();
        publisher.setPubListener(mFilePublisherListener);
        // Demuxed audio and video go straight into the publisher sinks, with no re-encoding stage
        // between them.
        demuxer.getAudioSrcPin().connect(publisher.getAudioSink());
        demuxer.getVideoSrcPin().connect(publisher.getVideoSink());
        srcUrl = null;
        desUrl = null;
    }

    /**
     * Start to remux with the urls set by setSrcUrl and setDesUrl
     */
    public void start() {
        // The destination is set before the demuxer starts, because the demuxer feeds the
        // publisher through the pins connected in the constructor. An empty srcUrl starts nothing
        // and reports no error.
        if (!TextUtils.isEmpty(desUrl)) {
            publisher.setUrl(desUrl);
        }
        demuxer.setOnInfoListener(demuxerInfoListener);
        demuxer.setOnErrorListener(demuxerErrorListener);
        if (!TextUtils.isEmpty(srcUrl)) {
            demuxer.start(srcUrl);
        }
    }

    /**
     * Start to remux a source file
     *
     * @param srcUrl The source file path
     * @param desUrl The destination file path
     */
    public void start(String srcUrl, String desUrl) {
        this.srcUrl = srcUrl;
        this.desUrl = desUrl;
        if (!TextUtils.isEmpty(this.desUrl)) {
            publisher.setUrl(this.desUrl);
        }
        // Demuxer listeners are registered before the demuxer starts, so demuxer info and errors
        // are forwarded and the publisher's bitrates and frame rate are set from stream metadata.
        demuxer.setOnInfoListener(demuxerInfoListener);
        demuxer.setOnErrorListener(demuxerErrorListener);
        if (!TextUtils.isEmpty(this.srcUrl)) {
            demuxer.start(this.srcUrl);
        }
    }

    /**
     * Stop remux
     */
    public void stop() {
        // Only the demuxer is stopped here. The publisher is released only by release().
        demuxer.stop();
    }

    /**
     * Set the source file path
     *
     * @param url The source file path
     */
    public void setSrcUrl(String url) {
        srcUrl = url;
    }


    /**
     * Set the destination file path
     *
     * @param url The destination file path
     */
    public void setDesUrl(String url) {
        desUrl = url;
    }

    /**
     * get the remux progress
     * @return the progress in percent
     */
    public float getProgress() {
        // Scales the demuxer's fraction to percent, for example 0.25 becomes 25.0.
        return demuxer.getProgress() * 100f;
    }

    /**
     * Release remuxer
     */
    public void release() {
        if (handler != null) {
            // Pending info and error posts are dropped. Nulling the handler makes later
            // forwardInfo and forwardError calls no-ops.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Listeners are detached before release so the demuxer no longer calls into this kit.
        demuxer.setOnInfoListener(null);
        demuxer.setOnErrorListener(null);
        demuxer.release();
        publisher.release();
    }

    /**
     * Callback for remuxer info
     */
    public interface OnInfoListener {
        /**
         * Called to update remuxer info
         *
         * @param kit      KSYRemuxKit reference
         * @param type     Info type
         * @param message  Info message
         */
        void onInfo(KSYRemuxKit kit, int type, String message);
    }

    /**
     * Set callback for remuxer info
     *
     * @param listener OnInfoListener reference
     */
    public void setOnInfoListener(KSYRemuxKit.OnInfoListener listener) {
        infoListener = listener;
    }

    /**
     * Posts to the main-thread handler, so listeners always run on the main looper. After
     * release() clears the handler, the event is dropped silently.
     */
    private void forwardInfo(final int type, final String message) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (infoListener != null) {
                        infoListener.onInfo(KSYRemuxKit.this, type, message);
                    }
                }
            });
        }
    }

    /**
     * Callback for remuxer error
     */
    public interface OnErrorListener {
        /**
         * Called when error occurred while remuxing
         *
         * @param kit      KSYRemuxKit reference
         * @param type     Error type ERROR_XXX
         * @param msg1     Error message
         */
        void onError(KSYRemuxKit kit, int type, long msg1);
    }

    /**
     * Set callback for remux error
     *
     * @param listener OnErrorListener reference
     */
    public void setOnErrorListener(KSYRemuxKit.OnErrorListener listener) {
        errorListener = listener;
    }

    private void forwardError(final int type, final long msg1) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (errorListener != null) {
                        errorListener.onError(KSYRemuxKit.this, type, msg1);
                    }
                }
            });
        }
    }
}
