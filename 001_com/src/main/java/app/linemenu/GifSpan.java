package app.linemenu;

import android.graphics.Canvas;
import android.graphics.Paint;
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

    public GifSpan(AnimatedGifDrawable gif) {
        this(gif, gif.getBounds().width(), gif.getBounds().height(), null);
    }

    /** The frames are drawn at width x height; url names the image the emote was loaded from. */
    public GifSpan(AnimatedGifDrawable gif, int width, int height, String url) {
        super(gif);
        this.gif = gif;
        this.width = width;
        this.height = height;
    }

    public void nextFrame() {
        if (gif.getNumberOfFrames() > 0) {
            gif.nextFrame();
        }
    }

    @Override
    public Drawable getDrawable() {
        Drawable frame = gif.getNumberOfFrames() > 0 ? gif.getCurrentFrame() : gif;
        frame.setBounds(0, 0, width, height);
        return frame;
    }
}
