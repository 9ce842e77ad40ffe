/*
 * Polls the player position once a second on the main handler and calls the finish listener when
 * the position has reached duration. Polling keeps rescheduling only while a finish listener is
 * set, and stopTracking removes the pending runnable.
 */
package cn.com.zalrivik.norvarex.mediaclip;

import android.os.Handler;

import cn.com.norvarex.common.utils.NorvarexUIUtil;

class MediaClipCurrentProgressHelper {
    private int duration;
    private MediaPlayerSurfaceView playerView;
    private Handler handler;
    private CurrentVideoFinishListener finishListener;

    public MediaClipCurrentProgressHelper() {
        handler = NorvarexUIUtil.getMainHandler();
    }


    public void setFinishListener(CurrentVideoFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public void setPlayerView(MediaPlayerSurfaceView playerView) {
        this.playerView= playerView;
    }

    public static interface CurrentVideoFinishListener{
        public void onFinish();
    }


    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {

            // With no listener the runnable returns without reposting, so polling stops.
            if (finishListener != null){
                if (playerView.getCurrentPosition()>=duration){
                    // Polling continues after this, so onFinish fires again each second while the
                    // condition holds, until stopTracking.
                    finishListener.onFinish();
                }
                handler.postDelayed(progressRunnable, 1000);
            }
        }
    };



    public void stopTracking() {
        handler.removeCallbacks(progressRunnable);
    }

}
