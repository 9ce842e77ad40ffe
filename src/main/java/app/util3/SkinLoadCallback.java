/*
 * Bridges skin frame loading to playback. When the list arrives, it decodes frame 0 on the calling
 * thread and posts a SkinFrameUpdater to the handler to begin showing frames.
 */
package app.util3;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;

import java.util.List;

public final class SkinLoadCallback implements FrameAnimator.FrameListCallback {
    public final View view;
    public final Handler handler;
    public final Runnable onStart;
    public final Runnable onFinish;

    public SkinLoadCallback(View view, Handler handler, Runnable onStart, Runnable onFinish) {
        this.view = view;
        this.handler = handler;
        this.onStart = onStart;
        this.onFinish = onFinish;
    }

    @Override
    public void onFramesLoaded(List<FrameAnimator.Frame> frames) {
        // An empty or missing list means there is nothing to play, and neither onStart nor
        // onFinish runs.
        if (frames == null || frames.size() == 0) {
            return;
        }

        FrameAnimator.Frame frame = frames.get(0);
        // Frame 0 is decoded here before posting, so the first showFrame has a drawable to display
        // without the handshake used for later frames.
        frame.drawable = new BitmapDrawable(view.getContext().getResources(), BitmapFactory.decodeByteArray(frame.data, 0, frame.data.length));
        frame.decoded = true;

        //开始播放动画
        handler.post(new SkinFrameUpdater(this, frames));
    }
}
