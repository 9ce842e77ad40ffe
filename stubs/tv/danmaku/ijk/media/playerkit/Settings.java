// Stand-in for the ijkplayer SDK (tv.danmaku.ijk), written from this app's callers.
// The player's stored settings (the playback volume of each channel, full volume unless stored).
package tv.danmaku.ijk.media.playerkit;

import android.content.Context;
import android.content.SharedPreferences;

public class Settings {

    private final SharedPreferences mPreferences;

    public Settings(Context context) {
        mPreferences = context.getSharedPreferences("ijkplayer_settings", Context.MODE_PRIVATE);
    }

    public float getLeftVolume() {
        return mPreferences.getFloat("left_volume", 1f);
    }

    public float getRightVolume() {
        return mPreferences.getFloat("right_volume", 1f);
    }
}
