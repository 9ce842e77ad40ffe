package app.player.callback;

import android.content.Context;

/**
 * Prepares one SDK module once the host has a context.
 */
public interface SdkInitializer {

    void init(Context context);
}
