/*
 * Contract for a UI provider whose methods take a Context. It covers sizing, offset, tint colours,
 * per-row drawables and text, button labels, map-based configuration, show, hide and reset events,
 * and link opening.
 */
package app.link;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.Map;

public interface UiHost extends LifecycleCallbacks {

    void setSize(Context context, int cols1, int cols2);

    void setOffset(Context context, int cols1, int cols2);

    void setTint(Context context, int bgColor, int fgColor);

    /**
     * Takes a row and a command string and returns the drawable the implementation picks for them.
     */
    Drawable loadDrawable(Context context, int row, String cmd);

    String getText(Context context, int row, int col);

    String getLabel(Context context, int btnIndex);

    void applyConfig(Context context, int id, Map<String, Object> cfg);

    @SuppressWarnings("EmptyMethod")
    void hideAll(Context context);

    @SuppressWarnings("EmptyMethod")
    void onShow(Context context);

    @SuppressWarnings("EmptyMethod")
    void onHide(Context context);

    void reset(Context context);

    void openLink(Context context, String target, String action);
}
