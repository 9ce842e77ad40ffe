package cn.com.zalrivik.norvarex.mediaclip;

import android.os.Handler;

import cn.com.dalsano.zalrivik.norvarex.controller.WedgeListDurationController.WedgePlayListener;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

/**
 * Tracks the clip list against its total time on the player's summed position: each second the
 * time left goes to the listener, and it finishes once none is left.
 */
class WedgeController {
    private final Handler handler = NorvarexUIUtil.getMainHandler();
    private MediaPlayerSurfaceView playerView;
    private WedgePlayListener statusListener;
    private int totalDuration;

    final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            int left = totalDuration - playerView.getTotalCurrentPosition();
            if (left <= 0) {
                statusListener.onFinish();
            } else {
                statusListener.onPlaying(left);
                handler.postDelayed(this, 1000);
            }
        }
    };

    public void setPlayerView(MediaPlayerSurfaceView playerView) {
        this.playerView = playerView;
    }

    public void setStatusListener(WedgePlayListener statusListener) {
        this.statusListener = statusListener;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void stopTracking() {
        handler.removeCallbacks(tickRunnable);
    }
}
