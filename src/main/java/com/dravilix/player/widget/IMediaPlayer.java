package com.dravilix.player.widget;

import android.view.SurfaceView;

import com.dravilix.player.core.NativePlayer;

public interface IMediaPlayer {
	
	public static class Factory {
		/**
		 * create player by type
		 * @param type player type
		 */
		public static IMediaPlayer createPlayer(int type) {
			return NativePlayer.getInstance(type);
		}
	}

	/**
	 * bind a player kit with player
	 * @param kit player kit to bind
	 */
	public void bindPlayerKit(YfPlayerKit kit);
	
	/**
	 * get last binded player kit
	 * @return	last binded player kit
	 */
	public YfPlayerKit getBindedPlayerKit();
	
	/**
	 * set video data source(url or path) 
	 */
	public void setDataSource(String path);
	
	/**
	 * prepare player,async call
	 */
	public void prepareAsync();
	
	/**
	 * start player
	 */
	public void start();
	
	/**
	 * pause player
	 */
	public void pause();
	
	/**
	 * stop player
	 */
	public void stop();
	
	/**
	 * seek player
	 */
	public void seekTo(int msec);
	
	/**
	 * set player volume
	 */
	public void setVolume(int vol);
	
	/**
	 * set video crop
	 */
	public void setVideoCropType(int top, int bottom, int left, int right);
	
	/**
	 * reset player 
	 */
	public void reset();
	
	/**
	 * get media info
	 */
	public MediaInfo getMediaInfo();
	
	/**
	 * get current playing video path
	 */
	public String getPlayingVideoPath();
	
	/**
	 * get player type
	 */
	public int getMediaType();
	
	/**
	 * @return video width
	 */
	public int getVideoWidth();
	
	/**
	 * @return video height
	 */
	public int getVideoHeight();
	
	/**
	 * set flip value
	 * @param type flip type
	 */
	public void setVideoFlipType(int type);
	
	/**
	 * set display where rendered by player
	 */
	public void setDisplay(SurfaceView display);
	
	/**
	 * set buffer size by time
	 */
	public void setBufferSizeByTime(int frontSizeMs, int backSizeMs);
	
	/**
	 * @return is video playing
	 */
	public boolean isPlaying();
	
	/**
	 * @return current position to play
	 */
	public int getCurrentPosition();	
	
	/**
	 * @return video duration
	 */
	public int getDuration();
	
	/**
	 * set a listener when player prepared
	 */
	public void setOnPreparedListener(OnPreparedListener listener);
	
	/**
	 * set a listener when video size changed
	 */
	public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);
	
	
	/**
	 * set a listener when buffer updated
	 */
	public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);
	
	/**
	 * set a listener when buffer timeout
	 */
	public void setOnBufferTimeOutListener(OnBufferTimeOutListener listener);
	
	/**
	 * set a listener when seek completed
	 */
	public void setOnSeekCompletionListener(OnSeekCompleteListener listener);

    public void startHWRender();
    public void stopHWRender();
    
    
    /**
     * set a listener when a frame is updated
     */
    public void setOnFrameUpdateListener(OnFrameUpdateListener listener);
    
    /**
     * set a listener when play completed
     */
    public void setOnCompletionListener(OnCompletionListener listener);
    
    /**
     * set a listener when player occurs a error
     */
    public void setOnErrorListener(OnErrorListener listener);
    
    /**
     * set a listener when player has received a info
     */
    public void setonInfoListener(OnInfoListener listener);
    
    /**
     * @return hardware is ready
     */
    public boolean isReady();
    
    /**
     * set a listener when player has closed complete
     */
    public void setOnClosedCompleteListener(
    		OnClosedCompleteListener listener);
    
    /**
     * set auto switch decode mode
     */
    public void setAutoSwitchDecodeMode(boolean enable);
    
    /**
     * @return  enable auto switch decode mode
     */
    public boolean getAutoSwitchDecodeMode();
    
	public static interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }
	
	public static interface OnClosedCompleteListener {
        void onClosedComplete();
    }
	
	public static interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp); 
    }
    
    public static interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
        void onBufferStart(IMediaPlayer mp);
        void onBufferEnd(IMediaPlayer mp); 
    }

    public static interface OnSeekCompleteListener {
        void onSeekComplete();
    }
    
    public static interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height);
    }
    
    public static interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
    
    public static interface OnInfoListener {
    	void onInfo(int what, int extra);
    }
    
    public static interface OnBufferTimeOutListener {
    	void onBufferTimeOut();
    }
    
    public static interface OnFrameUpdateListener {
    	void OnFrameUpdate(int textureID);
    }
}
