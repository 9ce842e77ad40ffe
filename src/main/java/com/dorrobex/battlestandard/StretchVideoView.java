/*
 * Plays a stream through the Vitamio VideoView, sizes the surface to the view's measured size, and
 * watches playback buffering. setVideoStartUri installs an info listener. A buffering-start event
 * arms a one-second Timer whose task counts down while buffering lasts. When the count reaches
 * zero, the task detaches the listeners, resets the flags and fires OnNotfiyVideoSwitch. A
 * buffering-end event clears the flags, so the next tick stops the timer, and download-rate events
 * feed a running average to OnNotfiyNetSpeed.
 */
package com.dorrobex.battlestandard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.VideoView;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("Instantiatable")
class StretchVideoView extends VideoView {
	public static interface	OnNotfiyVideoSwitch {
		void SwitchVideonLine ();
	}
	
	public static interface	OnNotfiyNetSpeed {
		/**
		 * Receives the running average and the latest rate, both taken from the extra value of
		 * download-rate info events.
		 */
		void NetSpeed (int netasp, int current);
	}
	
	private final int mQualityCheckInterval = 1000;
    private Timer mQualityCheckTimer = new Timer();
    private int reqWidth = 0;
    private int regHeight = 0;
    /**
     * Ticks of buffering before a switch; with the one-second interval this is about five seconds.
     */
    private static final int reCheckCount = 5;
    
    private boolean videoStart = false;
    private boolean checking = false;
    private boolean checkNeed = false;
    /**
     * Remaining ticks, reset only by a buffering start that arrives while no check is running.
     */
    private int updatacount = StretchVideoView.reCheckCount;
    
    class NetSpeedObject
    {
    	public int	average = 0;
    	public int	current = 0;
    	public int	totnum = 0;
		public int count = 0;
    }
    
    private NetSpeedObject netspeedObject = null;
    
    private OnNotfiyVideoSwitch mOnNotfiyVideoSwitch = null;
    private OnNotfiyNetSpeed mOnNotfiyNetAverageSpeed = null;
	
	public StretchVideoView(Context context) {
		super(context);
	}

    public StretchVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StretchVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnNotfiyVideoSwitchEvent (OnNotfiyVideoSwitch cb)
    {
    	mOnNotfiyVideoSwitch = cb;
    }

    public void setOnNotfiyNetSpeed (OnNotfiyNetSpeed cb)
    {
    	mOnNotfiyNetAverageSpeed = cb;
    }
    
    /**
     * Replaces the timer instead of reusing it, since a cancelled Timer cannot schedule again;
     * does nothing until setVideoStartUri has set videoStart.
     */
    private void CheckSessionQuality() {
        if (videoStart) {
            mQualityCheckTimer.cancel();
        	mQualityCheckTimer = new Timer();
        	mQualityCheckTimer.schedule(new QualityCheckTask(), mQualityCheckInterval);
        }
    }

    private class QualityCheckTask extends TimerTask {
        @Override
        public void run() {
        	CheckVideoQuality();
        }
    }
    
    /**
     * Runs on the Timer's background thread, not the UI thread, so the switch callback is also
     * called there.
     */
    private void CheckVideoQuality()  {
    	if (checkNeed && videoStart)
    	{
    		updatacount--;
    	}

    	// Example: buffering starts with the count at 5, and ticks bring it to 4, 3, 2, 1, 0 about
    	// five seconds later unless buffering ends first.
    	if (updatacount != 0)
    	{
    		if (checking || checkNeed)
    		{
    			mQualityCheckTimer.cancel();
    			mQualityCheckTimer = new Timer();
            	mQualityCheckTimer.schedule(new QualityCheckTask(), mQualityCheckInterval);
    		}
    		else
    		{
    			// Buffering ended since the last tick, so the timer is dropped without
    			// rescheduling.
    			mQualityCheckTimer.cancel();
    			mQualityCheckTimer = new Timer();
        		checking = false;
    		}
    	}
    	else
    	{
    		// Detaching the listeners and clearing netspeedObject stop further checks and speed
    		// reports until setVideoStartUri is called again.
    		if (checkNeed && videoStart && (mOnNotfiyVideoSwitch != null))
    		{
	            setOnBufferingUpdateListener(null);
	            setOnInfoListener(null);
	            netspeedObject = null;
	            videoStart = false;
	            checkNeed = false;
	            checking = false;
	            mOnNotfiyVideoSwitch.SwitchVideonLine();
    		}
    	}
    }
    
    public void setReqWidthHeigth (int w, int h)
    {
    	if ((reqWidth != w) || (regHeight != h))
    	{
    		reqWidth = w;
    		regHeight = h;
    		getHolder().setFixedSize(reqWidth, regHeight);
    	}
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = View.MeasureSpec.getSize(widthMeasureSpec);
		int h = View.MeasureSpec.getSize(heightMeasureSpec);
		// Forcing the surface buffer to the measured size makes the video fill the view's area.
		getHolder().setFixedSize(w, h);
    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    public void setVideoStartUri (Uri uri, Map<String, String> headers)
    {
    	netspeedObject = new NetSpeedObject();
        setOnInfoListener(new MediaPlayer.OnInfoListener() {
			@Override
			public boolean onInfo(MediaPlayer mp, int what, int extra) {
				switch (what) {
				case MediaPlayer.MEDIA_INFO_BUFFERING_START:
		    		// Repeated buffering-start events during one check do not restart the
		    		// countdown.
		    		if (!checking)
		    		{
		    			updatacount = StretchVideoView.reCheckCount;
		    			checking = true;
		    			checkNeed = true;
		    			CheckSessionQuality();
		    		}
					break;
				case MediaPlayer.MEDIA_INFO_BUFFERING_END:
					if (checking)
					{
						checking = false;
						checkNeed = false;
					}
					break;
				case MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED:
					NetSpeedObject nso = netspeedObject;
					if (nso != null)
					{
						nso.current = extra;
						nso.totnum += extra;
						nso.count++;
						// Example: rates 100 then 200 give totnum 300, count 2, average 150.
						nso.average = nso.totnum/nso.count;
						if (mOnNotfiyNetAverageSpeed != null)
						{
							mOnNotfiyNetAverageSpeed.NetSpeed(nso.average, nso.current);
						}
						// Every 999 samples the totals restart, so the average then reflects only
						// newer samples.
						if ((nso.count%999) == 0)
						{
							nso.totnum = 0;
							nso.count = 0;
						}
					}
					break;
				}
				return false;
			}
        });
        setVideoURI(uri, headers);
        videoStart = true;
    }

}
