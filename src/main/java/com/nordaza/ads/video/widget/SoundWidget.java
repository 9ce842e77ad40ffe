/*
 * Mute toggle for the music stream: its icon shows sound or no sound, and a click sets the volume
 * to 0 or restores the saved level. pressMuted records that this widget did the muting. Page enter
 * and leave hooks reapply or undo the mute, and volume and headset events resync the icon.
 */
package com.nordaza.ads.video.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.view.View;
import android.widget.ImageView;

import app.ad.core.util.BitmapUtils;
import app.ad.core.util.Logger;

public class SoundWidget extends ImageView implements View.OnClickListener{
	
	public SoundWidget(Context context) {
		super(context);
		try {
			this.context = context;
			audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

			// The starting icon follows the current stream volume, and a nonzero volume is saved
			// for a later unmute.
			if (isMuted()) {
				muted = true;
				loadMuteBitmap();
				setImageBitmap(muteBitmap);
			} else {
				muted = false;
				savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				loadSoundBitmap();
				setImageBitmap(soundBitmap);
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
		setScaleType(ScaleType.CENTER_INSIDE);
		this.setOnClickListener(this);
		
	}
	
	private void loadSoundBitmap() {
		if(soundBitmap==null){
			soundBitmap = BitmapUtils.loadAsset(context, "v_sound.png");
		}
	}

	private void loadMuteBitmap() {
		if(muteBitmap == null){
			muteBitmap = BitmapUtils.loadAsset(context, "v_nosound.png");
		}
	}

	private Bitmap soundBitmap ;
	private Bitmap muteBitmap;

	private boolean muted = false;
	/**
	 * Volume restored on unmute. It starts at 5 and is replaced by the level read before each
	 * mute.
	 */
	private int savedVolume = 5;
	private boolean pressMuted = false;
	private Context context;
	
	private AudioManager audioManager;
	private void mute() {
		showMuteIcon();
		// Flags 0 change the volume without showing the system volume panel.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
	}

	private void unmute() {
		showSoundIcon();
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
	}

	private void showMuteIcon() {
		loadMuteBitmap();
		setImageBitmap(muteBitmap);
	}

	private void showSoundIcon() {
		loadSoundBitmap();
		setImageBitmap(soundBitmap);
	}

	private boolean isMuted() {
		return getVolume() <= 0;
	}

	/**
	 * If the stream is already at 0 this restores savedVolume. Otherwise it records the current
	 * level first, so unmute can return to it.
	 */
	public void toggleMute() {
		if (isMuted()) {
			unmute();
			pressMuted = false;
		} else {
			savedVolume = getVolume();
			mute();
			pressMuted = true;
		}

	}

	/**
	 * When the volume falls to 0 outside this widget, it marks the mute as its own and resets the
	 * restore level to 5. When the volume rises after such a mute, it takes the new level as
	 * savedVolume.
	 */
	public void onVolumeChanged() {
		int volume = getVolume();
		Logger.info("volumeChange isPressMute "+pressMuted+" volume " + volume);
		if (volume <= 0) {
			if (pressMuted) {
				mute();
			} else {
				mute();
				pressMuted = true;
				savedVolume = 5;
			}
		} else {
			if (pressMuted) {
				showSoundIcon();
				savedVolume = getVolume();
				pressMuted = false;
			} else {
				showSoundIcon();
			}
		}
	}

	public void onEnterPage() {
		Logger.info("enterPage "+pressMuted);
		if (pressMuted) {
			mute();
		}
	}

	/**
	 * 当播放视频界面时离开时恢复声音
	 * 
	 * */
	public void onLeavePage() {
		Logger.info("leaveViewPage "+pressMuted);
		// Restores savedVolume only if this widget did the muting, so a volume the user set to 0
		// elsewhere stays untouched.
		if (pressMuted) {
			unmute();
		}
	}
	
	public void onHandsetPlug(){
		onVolumeChanged();
		Logger.info("handset plug");
	}
	
	public void onHandsetUnplug(){
		onVolumeChanged();
		Logger.info("handset unplug");
	}

	public int getVolume() {
		return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	public AudioManager getmAudioManager() {
		return audioManager;
	}

	public int getmIndex() {
		return savedVolume;
	}

	@Override
	public void onClick(View v) {
		toggleMute();
	}

	public void setmAudioManager(AudioManager mAudioManager) {
		this.audioManager = mAudioManager;
	}

	public void setmIndex(int mIndex) {
		this.savedVolume = mIndex;
	}

}
