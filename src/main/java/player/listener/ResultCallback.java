/*
 * Reports success, failure or warning for a key and tag; the failure exception may be null.
 */
package player.listener;

import androidx.annotation.Nullable;

public interface ResultCallback {

    void onSuccess(String key, String tag);

    void onFailure(String key, String tag, @Nullable Exception e);

    void onWarning(String key, String tag);

}
