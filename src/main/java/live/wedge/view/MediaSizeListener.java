package live.wedge.view;

import android.media.MediaPlayer;

/**
 * Told when the wedge player has prepared its media and when the first video frame renders, so
 * the view can size itself to the video.
 */
public interface MediaSizeListener {
    void onPrepared(MediaPlayer mp);

    void onRenderingStart(MediaPlayer mp);
}
