/*
 * Main-thread start of a resource animation: runs the start callback, then shows frame 0, which
 * the loader has already decoded.
 */
package app.util3;

import java.util.List;

public class ResourceFrameUpdater implements Runnable {
    public final ResourceLoadCallback owner;
    public final List frames;

    public ResourceFrameUpdater(ResourceLoadCallback owner, List frames) {
        this.owner = owner;
        this.frames = frames;
    }

    @Override
    public void run() {
        if (owner.onStart != null) owner.onStart.run();
        FrameAnimator.advanceFrame(frames, owner.view, owner.onFinish, 0, owner.handler);
    }
}
