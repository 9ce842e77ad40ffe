package app.linemenu;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.teltaria.framework.widgets.AnimatedGifDrawable;

/**
 * Shows an animated GIF emote in place of the spanned text. It draws the GIF's current frame;
 * {@link #nextFrame()} moves on to the next one, and the caller redraws the text view.
 */
public class GifSpan extends ImageSpan {

    private final AnimatedGifDrawable gif;
    private final int width;
    private final int height;
    private final Bitmap still;

    public GifSpan(AnimatedGifDrawable gif) {
        this(gif, gif.getBounds().width(), gif.getBounds().height(), null);
    }

    /** The frames are drawn at width x height; still is shown while the GIF has no frame. */
    public GifSpan(AnimatedGifDrawable gif, int width, int height, Bitmap still) {
        super(gif);
        this.gif = gif;
        this.width = width;
        this.height = height;
        this.still = still;
    }

    public void nextFrame() {
        if (gif.getNumberOfFrames() > 0) {
            gif.nextFrame();
        }
    }

    @Override
    public Drawable getDrawable() {
        Drawable frame;
        if (gif.getNumberOfFrames() > 0) {
            frame = gif.getCurrentFrame();
        } else if (still != null) {
            frame = new BitmapDrawable(null, still);
        } else {
            frame = gif;
        }
        frame.setBounds(0, 0, width, height);
        return frame;
    }
}
