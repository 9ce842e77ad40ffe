/*
 * Slices one sprite sheet into 38 frame bitmaps once, keeps them in a lazily created process-wide
 * instance, and plays them as a one-shot frame animation set as a view's background. getInstance
 * builds the instance with the first caller's context, and later contexts are ignored. playFrames
 * returns the total playback time so callers can time work after the last frame.
 */
package live.pic.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import app.player.resource.ResourceLoader;

import java.util.ArrayList;
import java.util.List;

public class PraiseAnimator {
    private List<BitmapFrame> frames;
    private static PraiseAnimator instance;

    private PraiseAnimator(Context context) {
        this.frames = new ArrayList<>(38);
        loadFrames(context);
    }

    public static PraiseAnimator getInstance(Context context) {
        if (instance == null) {
            synchronized (PraiseAnimator.class) {
                if (instance == null) {
                    // Only the context of the first call reaches loadFrames; the frames are cut
                    // here and reused for every later playFrames.
                    instance = new PraiseAnimator(context);
                }
            }
        }
        return instance;
    }

    // The sprite sheet stacks 38 square frames vertically, each as tall as the sheet is wide.
    private void loadFrames(Context context) {
        Bitmap bitmap = ResourceLoader.getBitmap(context, "norvarex_live_praise_shit");
        int frameSize = bitmap.getWidth();
        for (int i = 0; i < 38; i++) {
            BitmapFrame bitmapFrame = new BitmapFrame();
            // Frame i starts at y = frameSize * i; with a 100 px wide sheet, frame 3 covers y 300
            // to 399.
            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, frameSize * i, frameSize, frameSize);
            bitmapFrame.setBitmap(newBitmap);
            frames.add(bitmapFrame);
        }
    }

    public int playFrames(View targetView, int durationInMillis) {
        int totalTime = 0;

        AnimationDrawable animationDrawable = new AnimationDrawable();
        for (int i = 0; i < frames.size(); i++) {
            animationDrawable.addFrame(frames.get(i).toDrawable(), durationInMillis);
            // With 38 frames at 40 ms each the returned total is 1520 ms.
            totalTime += durationInMillis;
        }
        // One-shot stops on the last frame instead of looping; nothing here calls start on the
        // drawable.
        animationDrawable.setOneShot(true);
        targetView.setBackgroundDrawable(animationDrawable);

        return totalTime;
    }
}
