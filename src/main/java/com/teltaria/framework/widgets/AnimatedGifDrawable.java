/*
 * Decodes a GIF stream into an AnimationDrawable, adding each bitmap as a frame with the decoder's
 * delay and scaled bounds. Playback is stepped by hand: nextFrame moves a private index and
 * notifies the listener, and getCurrentFrame and getFrameDuration read that index.
 */
package com.teltaria.framework.widgets;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.util.DisplayUtil;

import java.io.InputStream;

public class AnimatedGifDrawable extends AnimationDrawable {
    private int frameIndex = 0;
    private UpdateListener updateListener;

    public AnimatedGifDrawable(InputStream source, UpdateListener listener) {
        this.updateListener = listener;
        final GifDecoder gifDecoder = new GifDecoder();
        gifDecoder.read(source);
        int w = 0;
        int h = 0;
        for (int i = 0; i < gifDecoder.getFrameCount(); i++) {
            final Bitmap bitmap = gifDecoder.getFrame(i);
            BitmapDrawable frame = new BitmapDrawable(bitmap);
            frame.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            w = bitmap.getWidth();
            h = bitmap.getHeight();
            // Halves the dp-to-pixel conversion; if dpToPx(40) returns 120, a frame 40 pixels wide
            // gets a width of 60.
            w = DisplayUtil.dpToPx(w) / 2;
            h = DisplayUtil.dpToPx(h) / 2;
            frame.setBounds(0, 0, w, h);
            int duration = gifDecoder.getDelay(i);
            addFrame(frame, duration);
            if (i == 0) {
                setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            }
        }
        // Replaces the frame-0 bounds with the last frame's scaled size; with no frames, both stay
        // 0.
        setBounds(0, 0, w, h);
    }

    public void nextFrame() {
        // Wraps to 0 after the last frame, so index 4 of 5 goes to 0; with no frames, the modulo
        // throws ArithmeticException.
        frameIndex = (frameIndex + 1) % getNumberOfFrames();
        if (null != updateListener) {
            updateListener.update();
        }
    }

    public int getFrameDuration() {
        return getDuration(frameIndex);
    }

    public Drawable getCurrentFrame() {
        return getFrame(frameIndex);
    }

    public interface UpdateListener {
        void update();
    }
}
