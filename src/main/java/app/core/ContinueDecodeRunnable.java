/*
 * Resumes a frame animation at the stored next index once FrameDecodeTask finds that the frame
 * timer has already fired.
 */
package app.core;

public class ContinueDecodeRunnable implements Runnable{
    public final FrameDecodeTask task;

    public ContinueDecodeRunnable(FrameDecodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        FrameAnimator.startAnimation(task.frames, task.view,
                task.onComplete, task.nextFrameIndex, task.handler);
    }
}
