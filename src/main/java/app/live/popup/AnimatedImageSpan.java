package app.live.popup;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.style.DynamicDrawableSpan;

import com.teltaria.framework.widgets.AnimatedGifDrawable;

/**
 * An image span that plays an AnimatedGifDrawable: it draws the current frame and moves to the
 * next one after that frame's duration. The drawable's UpdateListener redraws the text.
 */
public class AnimatedImageSpan extends DynamicDrawableSpan {

    private final AnimatedGifDrawable drawable;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AnimatedImageSpan(AnimatedGifDrawable drawable) {
        this.drawable = drawable;
        if (drawable.getNumberOfFrames() > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnimatedImageSpan.this.drawable.nextFrame();
                    handler.postDelayed(this, AnimatedImageSpan.this.drawable.getFrameDuration());
                }
            }, drawable.getFrameDuration());
        }
    }

    @Override
    public Drawable getDrawable() {
        return drawable.getCurrentFrame();
    }
}
