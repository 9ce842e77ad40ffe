/*
 * Main-thread step that resumes an animation by showing the frame that a finished decode task was
 * holding back.
 */
package app.util3;

public class BitmapDecodeRepost implements Runnable {
    public final BitmapDecodeTask owner;

    public BitmapDecodeRepost(BitmapDecodeTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FrameAnimator.advanceFrame(owner.frames, owner.view, owner.onFinish, owner.nextIndex, owner.handler);
    }
}
