package app.linemenu;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Shows a drawable in place of the spanned text (a gift, medal or guard badge in a chat line).
 * The caller sets the drawable's bounds, which give the size it is drawn at.
 */
public class DrawableSpan extends ImageSpan {

    public DrawableSpan(Drawable drawable) {
        super(drawable);
    }
}
