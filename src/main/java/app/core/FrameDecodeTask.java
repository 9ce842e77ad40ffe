/*
 * Decodes one frame's bytes into a bitmap drawable. If the frame timer has already fired, it posts
 * ContinueDecodeRunnable to the animation handler so the frame is shown.
 */
package app.core;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;

import java.util.List;

public final class FrameDecodeTask implements Runnable {
    public final FrameAnimator.AnimationFrame frame;
    public final View view;
    public final Handler handler;
    /**
     * Raw list of AnimationFrame, passed back unchanged to startAnimation.
     */
    public final List frames;
    public final Runnable onComplete;
    public final int nextFrameIndex;

    public FrameDecodeTask(FrameAnimator.AnimationFrame frame,
                           View view,
                           Handler handler,
                           List frames,
                           Runnable onComplete,
                           int nextFrameIndex) {
        this.frame = frame;
        this.view = view;
        this.handler = handler;
        this.frames = frames;
        this.onComplete = onComplete;
        this.nextFrameIndex = nextFrameIndex;
    }

    @Override
    public void run() {
        // Decoding uses the view's resources, so the drawable takes their display density.
        frame.drawable = new BitmapDrawable(
                view.getContext().getResources(),
                BitmapFactory.decodeByteArray(
                        frame.imageBytes, 0,
                        frame.imageBytes.length));

        // If loaded is already set, the timer finished first, so this task continues the
        // animation. Otherwise the flag tells the timer to continue when it fires.
        if (frame.loaded) {
            handler.post(new ContinueDecodeRunnable(this));
        } else {
            frame.loaded = true;
        }
    }
}
