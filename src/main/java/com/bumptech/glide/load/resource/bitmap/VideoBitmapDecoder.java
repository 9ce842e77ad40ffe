/*
 * Decodes one video frame into a Bitmap from a ParcelFileDescriptor. Two option keys, TARGET_FRAME
 * and FRAME_OPTION, are read from the options passed to b. Each key carries a digest writer that
 * feeds its key bytes and value into a MessageDigest. b checks the requested time and opens a
 * fresh MediaMetadataRetriever from retrieverFactory on the descriptor. It then picks one of three
 * getFrameAtTime overloads, always releases the retriever, closes the descriptor and hands the
 * frame and bitmapPool to f_2.c for the returned value.
 */
package com.bumptech.glide.load.resource.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;

import g.c.a.l.e_2;
import g.c.a.l.f_2;
import g.c.a.l.g_2;
import g.c.a.l.k.q;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * A resource decoder that can produce a {@link android.graphics.Bitmap} for a frame of a video.
 */
public class VideoBitmapDecoder implements g_2<ParcelFileDescriptor, Bitmap> {

    /**
     * Shared by every decoder built through the pool or context constructor; it holds no state, so
     * one instance serves all of them.
     */
    private static final RetrieverFactory RETRIEVER_FACTORY = new RetrieverFactory();

    /**
     * A sentinel, not a position: b maps it to the no-argument getFrameAtTime, and every other
     * negative time is rejected.
     */
    public static final long DEFAULT_FRAME = -1;

    /** Represents how Video frame close to that time need to be extracted. */
    public static final e_2<Long> TARGET_FRAME =
            e_2.b(
                    "com.bumptech.glide.load.resource.bitmap.VideoBitmapDecode.TargetFrame",
                    DEFAULT_FRAME,
                    new e_2.b_2<Long>() {

                        // Eight bytes, the size of one long, reused across calls, so each write to
                        // it is guarded by synchronizing on it.
                        private final ByteBuffer buffer = ByteBuffer.allocate(Long.SIZE / Byte.SIZE);

                        @Override
                        public void a(
                                byte[] keyBytes, Long value, MessageDigest messageDigest) {
                            // The key bytes go in first, so two keys holding equal values still
                            // feed different bytes into the digest.
                            messageDigest.update(keyBytes);
                            // Rewinding before each write matters because putLong advances the
                            // position by eight, so a second call would overflow the eight-byte
                            // buffer. The Buffer cast binds the call to Buffer.position.
                            synchronized (buffer) {
                                ((Buffer) buffer).position(0);
                                // In the buffer's default big-endian order, value 1000000 writes
                                // 00 00 00 00 00 0F 42 40, and -1 writes eight FF bytes.
                                messageDigest.update(buffer.putLong(value).array());
                            }
                        }
                    });

    /**
     * Frame option values which determine how to retrieve the frames close to (or at) a given
     * time (but not necessarily exactly at the given time).
     *
     * @see {@link MediaMetadataRetriever#OPTION_CLOSEST}
     * @see {@link MediaMetadataRetriever#OPTION_CLOSEST_SYNC}
     * @see {@link MediaMetadataRetriever#OPTION_NEXT_SYNC}
     * @see {@link MediaMetadataRetriever#OPTION_PREVIOUS_SYNC}
     */
    public static final e_2<Integer> FRAME_OPTION =
            e_2.b(
                    "com.bumptech.glide.load.resource.bitmap.VideoBitmapDecode.FrameOption",
                    null,
                    new e_2.b_2<Integer>() {
                        private final ByteBuffer buffer =
                                ByteBuffer.allocate(Integer.SIZE / Byte.SIZE);

                        public void a(byte[] keyBytes, Integer value,
                                       MessageDigest messageDigest) {

                            // A null option writes nothing at all, not even the key bytes, so an
                            // unset FRAME_OPTION leaves the digest unchanged.
                            if (value == null) return;

                            messageDigest.update(keyBytes);
                            // Same rewind-and-write as the long key but with four bytes, so value
                            // 3 writes 00 00 00 03.
                            synchronized (buffer) {
                                ((Buffer) buffer).position(0);
                                messageDigest.update(buffer.putInt(value).array());
                            }
                        }
                    });

    private final g.c.a.l.k.v.e_2 bitmapPool;
    /**
     * Supplies the retriever for each b call; the three-argument constructor lets a caller pass a
     * different factory.
     */
    private final RetrieverFactory retrieverFactory;

    /**
     * Constructor for VideoBitmapDecoder
     *
     * @param context The associated context.
     */
    public VideoBitmapDecoder(Context context) {
        // Delegates through the pool constructor, so decoders made from a context also use
        // RETRIEVER_FACTORY.
        this(g.c.a.c_2.d(context).g());
    }

    /**
     * Constructor for VideoBitmapDecoder
     *
     * @param bitmapPool The {@link g.c.a.l.k.v.e_2} that will be used to create re-use
     *                   returned {@link android.graphics.Bitmap}s.
     */
    public VideoBitmapDecoder(g.c.a.l.k.v.e_2 bitmapPool) {
        this(bitmapPool, RETRIEVER_FACTORY);
    }

    public VideoBitmapDecoder(
            g.c.a.l.k.v.e_2 bitmapPool, RetrieverFactory retrieverFactory) {
        this.bitmapPool = bitmapPool;
        this.retrieverFactory = retrieverFactory;
    }



    /**
     * Accepts every descriptor without reading it; an unreadable one only fails later, inside b,
     * as an IOException.
     */
    @Override
    public boolean a(ParcelFileDescriptor source,
                     f_2 options) {
        // Any errors are handled during decode.
        return true;
    }

    @Override
    public q<Bitmap> b(ParcelFileDescriptor resource,
                                       int width,
                                       int height,
                                      f_2 options) throws IOException {
        // Microseconds, as getFrameAtTime expects. For example, -1 passes the check below, 0 and
        // 2000000 pass as real times, and -5 throws IllegalArgumentException before any retriever
        // is created.
        long frameTimeMicros = options.c(TARGET_FRAME);
        if (frameTimeMicros < 0 && frameTimeMicros != DEFAULT_FRAME) {
            throw new IllegalArgumentException(
                    "Requested frame must be non-negative, or DEFAULT_FRAME, given: "
                            + frameTimeMicros);
        }
        // May be null, the key's default, and null selects the one-argument overload below.
        Integer frameOption = options.c(FRAME_OPTION);

        // With the default factory, each call gets its own retriever.
        MediaMetadataRetriever mediaMetadataRetriever = retrieverFactory.createRetriever();
        Bitmap result;
        try {
            mediaMetadataRetriever.setDataSource(resource.getFileDescriptor());
            if (frameTimeMicros == DEFAULT_FRAME) {
                result = mediaMetadataRetriever.getFrameAtTime();
            } else if (frameOption == null) {
                // With a time but no option, the one-argument overload leaves the seek mode to the
                // platform default.
                result = mediaMetadataRetriever.getFrameAtTime(frameTimeMicros);
            } else {
                result =
                        mediaMetadataRetriever.getFrameAtTime(frameTimeMicros, frameOption);
            }
        } catch (RuntimeException e) {
            // Retriever failures, such as setDataSource rejecting the descriptor, arrive as
            // runtime exceptions. Wrapping them keeps b's failures within its declared
            // IOException.
            throw new IOException(e);
        } finally {
            // Runs on both success and failure, so the retriever's native resources are freed
            // either way.
            mediaMetadataRetriever.release();
        }
        // Reached only after the retriever is released and result has been set.
        resource.close();
        return g.c.a.l.m.c.f_2.c(result, bitmapPool);
    }



    /**
     * Creating retrievers behind an overridable method lets a subclass supply them; the default
     * returns a new, unconfigured instance each time.
     */
    public static class RetrieverFactory {

        public MediaMetadataRetriever createRetriever() {
            return new MediaMetadataRetriever();
        }
    }
}
