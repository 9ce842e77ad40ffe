/*
 * Receives the frames read from an XML animation resource, decodes the first one and posts
 * ResourceFramesRunnable to the handler to start playback.
 */
package app.core;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;

import java.util.List;

public final class ResourceFrameCallback implements FrameAnimator.FrameLoadCallback{

    public final View view;
    public final Handler handler;
    public final Runnable onStart;
    public final Runnable onComplete;

    public ResourceFrameCallback(View view, Handler handler, Runnable onStart, Runnable onComplete) {
        this.view = view;
        this.handler = handler;
        this.onStart = onStart;
        this.onComplete = onComplete;
    }

    @Override
    public void onFramesLoaded(List<FrameAnimator.AnimationFrame> animationFrameList) {
        // An empty or null list ends here, so onStart and onComplete never run.
        if (animationFrameList != null && animationFrameList.size() != 0) {
            // 在执行动画前先把第一帧图片读出来
            FrameAnimator.AnimationFrame temp = animationFrameList.get(0);
            temp.drawable = new BitmapDrawable(view.getContext().getResources(),
                    BitmapFactory.decodeByteArray(temp.imageBytes,
                            0, temp.imageBytes.length));
            // Frame 0 must hold its drawable before showFrame runs. showFrame displays whatever
            // drawable a frame already holds and only decodes the frame after it.
            temp.loaded = true;
            handler.post(new ResourceFramesRunnable(this, animationFrameList));
        }
    }
}
