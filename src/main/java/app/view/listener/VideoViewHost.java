/*
 * Keeps views under string keys, adding, removing, looking up and recycling them, and reports the
 * screen direction and layout mode.
 */
package app.view.listener;

import android.view.View;

public interface VideoViewHost {
    int getDirection();

    void addVideoView(String key, View root);

    void removeVideoView(String key);

    boolean isVerticalNonFullScreen();

    boolean containView(String key);

    boolean isBoth();

    View getView(String key);

    void recycle();
}
