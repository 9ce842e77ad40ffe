/*
 * Keeps views keyed by tag id, with add, lookup, removal and recycle, and reports the screen
 * direction and layout mode.
 */
package ad.listener;

import android.view.View;

public interface VideoViewManager {

    void addVideoView(String tagId, View view);

    void recycle();

    void removeVideoView(String tagId);

    boolean containView(String tagId);

    View getView(String tagId);

    int getDirection();

    boolean isBoth();

    boolean isVerticalNonFullScreen();
}
