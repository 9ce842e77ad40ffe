package com.dravilix.player.widget;

/**
 * OnMediaPlayerListener
 * use to listen the status when the media are displaying.
 *
 */
public interface OnMediaPlayerListener {
	public void onBufferStart();
	public void onBufferEnd();
	public void onBufferUpdate(int percent);
	
	public void onPlayed();
	public void onPaused();
	public void onCompleted();
	
	public void onPrepared();
	public void onSeekComplete();
	
	public void onError(int what, int extra);
	public void onInfo(int what, int extra);
	

}
