/*
 * Starts skin playback on the handler's thread, running the optional onStart first and then the
 * animation from frame 0.
 */
package app.core;

import java.util.List;

public class SkinFramesRunnable implements Runnable{

    public final SkinFrameCallback callback;
    public final List frames;

    public SkinFramesRunnable(SkinFrameCallback callback, List frames) {
        this.callback = callback;
        this.frames = frames;
    }

    @Override
    public void run() {
        if (callback.onStart != null) {
            callback.onStart.run()
            ;
        }
        FrameAnimator.startAnimation(frames, callback.view,
                callback.onComplete, 0, callback.handler);
    }
}
