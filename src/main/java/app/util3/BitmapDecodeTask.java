/*
 * Decodes one animation frame's bytes into a drawable away from the main thread. It then meets
 * FrameAnimator's delay timer through the frame's decoded flag, and whichever of the two finishes
 * second moves playback on to that frame.
 */
package app.util3;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;

import java.util.List;

public final class BitmapDecodeTask implements Runnable {
    public final FrameAnimator.Frame frame;
    public final View view;
    public final Handler handler;
    public final List frames;
    public final Runnable onFinish;
    public final int nextIndex;

    public BitmapDecodeTask(FrameAnimator.Frame frame, View view, Handler handler, List frames, Runnable onFinish, int nextIndex) {
        this.frame = frame;
        this.view = view;
        this.handler = handler;
        this.frames = frames;
        this.onFinish = onFinish;

        this.nextIndex = nextIndex;
    }

    @Override
    public void run() {
        frame.drawable = new BitmapDrawable(view.getContext().getResources(), BitmapFactory.decodeByteArray(frame.data, 0, frame.data.length));
        // A true flag means the current frame's timer already expired and set it, so this task
        // posts the advance; otherwise it sets the flag so the timer advances instead.
        if (frame.decoded) {
            handler.post(new BitmapDecodeRepost(this));
        } else {
            frame.decoded = true;
        }
    }
}
