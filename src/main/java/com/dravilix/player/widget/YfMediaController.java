/*
 * Extends the platform MediaController so that, while the controller is showing, D-pad left and
 * right key-down events seek the attached player back or forward by seekUnit milliseconds instead
 * of getting default handling. setMediaPlayer keeps a reference to the player for these seeks, so
 * it must be called before such keys arrive.
 */
package com.dravilix.player.widget;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.MediaController;

import com.dravilix.player.utils.Log;

public class YfMediaController extends MediaController {
    public final String TAG = "YfMediaController";
    public int seekUnit = 10000; // 快进/快退的时间间隔，单位为ms
    public MediaPlayerControl tempPlayer;
    public Context mContext;

    public YfMediaController(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.d(TAG, "isShowing:" + isShowing());
        boolean dispatchResult = true;
        boolean isActionDown = (event.getAction() == KeyEvent.ACTION_DOWN) ? true : false;
        // Key-down left or right while showing is consumed and returns true; for example, at 35000
        // ms with the default unit, right seeks to 45000. Every other event gets the default
        // handling.
        if (isShowing()) {
            int keyCode = event.getKeyCode();
            if (isActionDown) {
                // 处理快进和快退事件
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    tempPlayer.seekTo(tempPlayer.getCurrentPosition() - seekUnit);
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    tempPlayer.seekTo(tempPlayer.getCurrentPosition() + seekUnit);
                } else {
                    dispatchResult = super.dispatchKeyEvent(event);
                }
            } else {
                dispatchResult = super.dispatchKeyEvent(event);
            }
        } else {
            dispatchResult = super.dispatchKeyEvent(event);
        }
        
        return dispatchResult;
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        super.setMediaPlayer(player);
        // Reference used by dispatchKeyEvent for its seeks.
        tempPlayer = player;
    }

    /**
     * 设置TV快进/快退时间间隔的方法
     * 
     * @param unit 时间间隔，单位为ms
     */
    public void setTvSeekUnit(int unit) {
        this.seekUnit = unit;
    }
}
