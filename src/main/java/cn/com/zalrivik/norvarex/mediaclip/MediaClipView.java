/*
 * FrameLayout that wraps a MediaPlayerSurfaceView with three overlays, all starting GONE: a
 * countdown label at top-start, a close label at top-end and a mute toggle at bottom-end. Tapping
 * the view toggles play and pause, reports the change to MediaPlayerListener, then forwards the
 * tap to an outside click listener. When playback completes, every child view is removed and
 * onFinish is reported. Errors and the close label both call finishAll on the player. Sources and
 * total duration are passed straight through to the player.
 */
package cn.com.zalrivik.norvarex.mediaclip;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.util.List;

public class MediaClipView extends FrameLayout {

    private Context mContext;

    private TextView countDownTxt;

    private MediaPlayerSurfaceView mediaPlayerView;

    private TextView closetTxt;
    private MediaPlayerListener mMediaPlayerListener;
    private ImageView voiceImg;
    /**
     * Name of the current voice drawable; it also serves as the mute state, the "on" name meaning
     * sound is on.
     */
    private String voiceIcon = "norvarex_live_wedge_voice_on";
    public void setMediaPlayerListener(MediaPlayerListener listener) {
        mMediaPlayerListener = listener;
    }

    public MediaClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Unlike the one-argument constructor, this one does not call setZorder.
        init();
    }

    public MediaClipView(Context context) {
        super(context);
        mContext = context;
        init();
        // Must come after init, because setZorder uses mediaPlayerView, which init creates.
        setZorder();
    }

    /**
     * Runs after the internal play/pause toggle, not in place of it.
     */
    private View.OnClickListener mOnClickListener;

    public void setVideoClickListener(View.OnClickListener click) {
        mOnClickListener = click;
    }

    private void init() {
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses pause or start from the player's current state, and the matching
                // listener callback follows.
                if (mediaPlayerView.isPlaying()) {
                    mediaPlayerView.pause();
                    if (mMediaPlayerListener != null) {
                        mMediaPlayerListener.onPause();
                    }
                } else {
                    mediaPlayerView.start();
                    if (mMediaPlayerListener != null) {
                        mMediaPlayerListener.onStart();
                    }
                }
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
            }
        });
        // The children must exist before the addView calls below; the player is added first so the
        // overlays come after it in child order.
        initMediaPlayer();
        initCloseTxt();
        initTextView();
        initVoiceImag();
        addView(mediaPlayerView);
        addView(countDownTxt);
        addView(closetTxt);
        addView(voiceImg);
    }

    private void initMediaPlayer() {
        mediaPlayerView = new MediaPlayerSurfaceView(mContext);
        mediaPlayerView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Removes the player and overlays too, so after completion this view has no
                // children.
                removeAllViews();
                if (mMediaPlayerListener != null) {
                    mMediaPlayerListener.onFinish();
                }
            }
        });
        mediaPlayerView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                close();
                // Returning false makes MediaPlayer also call the completion listener, so an error
                // ends in removeAllViews and onFinish as well.
                return false;
            }
        });
        mediaPlayerView.setSize();
    }

    private void initCloseTxt() {
        closetTxt = new TextView(mContext);
        closetTxt.setTextColor(Color.WHITE);
        closetTxt.setVisibility(View.GONE);
        closetTxt.setPadding(NorvarexUIUtil.dpToPx(mContext,3), NorvarexUIUtil.dpToPx(mContext,1), NorvarexUIUtil.dpToPx(mContext,3), NorvarexUIUtil.dpToPx(mContext,1));
        closetTxt.setBackgroundColor(Color.parseColor("#a0000000"));
        closetTxt.setTextSize(13);
        closetTxt.setClickable(true);
        // While disabled, taps on the label do not run its close listener, even though it is
        // clickable.
        closetTxt.setEnabled(false);
        closetTxt.setGravity(Gravity.CENTER);
        // Wraps its text and sits at the top-end corner, opposite the countdown label.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.END | Gravity.TOP;
        closetTxt.setLayoutParams(lp);
        closetTxt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }
    public void close(){
        mediaPlayerView.finishAll();
    }

    private void initVoiceImag() {
        voiceImg = new ImageView(mContext);
        voiceImg.setVisibility(View.GONE);
        int padding = NorvarexUIUtil.dpToPx(mContext,2);
        voiceImg.setPadding(0, 0, padding, padding);
        voiceImg.setClickable(true);
        int w = NorvarexUIUtil.dpToPx(mContext,15);
        // 15 dp square with 2 dp padding on the end and bottom, anchored at the bottom-end corner.
        FrameLayout.LayoutParams lp = new LayoutParams(w, w);
        lp.gravity = Gravity.END | Gravity.BOTTOM;
        voiceImg.setLayoutParams(lp);
        voiceImg.setImageResource(ResourceUtil.getDrawableId(mContext,voiceIcon));
        voiceImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles by comparing the icon name: "on" switches to "off" and mutes, anything
                // else switches back to "on" and unmutes.
                if (voiceIcon.equals("norvarex_live_wedge_voice_on")) {
                    voiceIcon = "norvarex_live_wedge_voice_off";
                    mediaPlayerView.voiceOff();
                } else {
                    voiceIcon = "norvarex_live_wedge_voice_on";
                    mediaPlayerView.voiceOn();
                }
                // Looks up the drawable again by its new name so the icon matches the new sound
                // state.
                voiceImg.setImageResource(ResourceUtil.getDrawableId(mContext,voiceIcon));
            }
        });

    }

    private void initTextView() {
        countDownTxt = new TextView(mContext);
        countDownTxt.setTextColor(Color.WHITE);
        countDownTxt.setVisibility(View.GONE);
        int pl = NorvarexUIUtil.dpToPx(mContext,5);
        int pt = NorvarexUIUtil.dpToPx(mContext,2);
        countDownTxt.setPadding(pl, pt, pl, pt);
        countDownTxt.setBackgroundColor(Color.parseColor("#a0000000"));
        countDownTxt.setTextSize(11);
        countDownTxt.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.TOP | Gravity.START;
        countDownTxt.setLayoutParams(lp);
    }

    public void setText(int time) {
        // E.g. time 5 gives "广告5秒".
        countDownTxt.setText("广告" + time + "秒");
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void play() {
        // The listener hears onStart before the player is asked to play.
        if (mMediaPlayerListener != null) {
            mMediaPlayerListener.onStart();
        }
        mediaPlayerView.play();
    }

    /**
     * 设置媒体剪辑的总时长
     */
    public void setTotalDuration(int time) {
        mediaPlayerView.setTotalDuration(time);
    }

    /**
     * 设置媒体剪贴的地址
     */
    public void setVideoSource(List<String> list) {
        mediaPlayerView.setVideoSource(list);
    }

    public void setVideoSource(String url) {
        // Passes one URL to addVideoResource, while the list overload goes to setVideoSource.
        mediaPlayerView.addVideoResource(url);
    }


    @Override
    public void clearAnimation() {
        super.clearAnimation();
        // Also clears the surface view's animation, since it does not follow this container's.
        mediaPlayerView.clearAnimation();
    }

    public void setZorder(){
        // Puts the surface above the window, and the transparent pixel format lets its clear
        // pixels show what lies behind it.
        mediaPlayerView.setZOrderOnTop(true);
        mediaPlayerView.setZOrderMediaOverlay(true);
        mediaPlayerView.getHolder().setFormat(PixelFormat.TRANSPARENT);
    }

    public interface MediaPlayerListener {
        public void onStart();

        public void onFinish();

        public void onPause();
    }

    ;

}
