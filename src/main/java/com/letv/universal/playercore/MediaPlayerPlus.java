/*
 * Adapts a native player object to the IPlayer interface and reports its callbacks to one
 * OnPlayStateListener. Most IPlayer calls check the wrapped player for null and forward to it. The
 * callbacks, which init registers on this object, are turned into integer events for the listener.
 * A caller constructs it with a decoder type, calls setContext before setDataSource, and calls
 * init before events can arrive. Raw player state codes are remapped separately in getStatus and
 * isPlayState. Failures while setting a data source reach the listener as event 102 instead of as
 * exceptions.
 */
package com.letv.universal.playercore;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.lecloud.leutils.LeLog;
import com.letv.universal.iplay.IPlayer;
import com.letv.universal.iplay.OnPlayStateListener;
import com.letv.universal.notice.PlayObservable;
import com.letv.universal.play.util.PlayerParamsHelper;
import com.letvcloud.cmf.MediaSource;
import com.letvcloud.cmf.b_2;

import java.io.IOException;

/**
 * Implements eleven callback interfaces so that init can register this single object for all of
 * them.
 */
public class MediaPlayerPlus implements IPlayer,b_2.a, b_2.b,
        b_2.c, b_2.d, b_2.e,
        b_2.f, b_2.g, b_2.h,
        b_2.i, b_2.j, b_2.k {

    public static final String MEDIAPLAYER = "mediaplayerplus";

    /**
     * Holds 0 for hardware decoding, 1 for software decoding or 2 for the system player, as the
     * constructor sets it.
     */
    private int decoderType = 0;    //硬解

    private b_2 player;

    private Context context;

    private static final long serialVersionUID = 8408369896693050488L;
    private static final String TAG = "MediaPlayerPlus";

    public MediaPlayerPlus(){
        player = b_2.a(decoderType);
    }

    /**
     * Values other than 0, 1 and 2 leave decoderType at its default 0, so for example 5 creates
     * the same player as the no-argument constructor.
     */
    public MediaPlayerPlus(int decoderType){
        switch (decoderType){
            case 0:
                this.decoderType = 0;//硬解
                break;
            case 1:
                this.decoderType = 1;//软解
                break;
            case 2:
                this.decoderType = 2;//系统播放器
                break;
        }

        player = b_2.a(this.decoderType);
    }

    public void setContext(Context context){
        this.context = context;
    }

    @Override
    public int prepareAsync() {
        // Always returns 0; the outcome arrives later through the callbacks, such as onPrepared as
        // event 4.
        if (player!=null)
            player.c();
        return 0;
    }


    @Override
    public void stop() {
        if (player!=null)
            player.e();
    }


    @Override
    public void start() {
        if (player!=null)
            player.d();
    }

    @Override
    public void pause() {
        if (player!=null)
            player.f();
    }

    @Override
    public int getVideoWidth() {
        int width = 0;
        if (player!=null)
            width = player.g();
        return width;
    }

    @Override
    public int getVideoHeight() {
        int height = 0;
        if (player!=null)
            height = player.h();
        return height;
    }

    @Override
    public boolean isPlaying() {
        boolean isPlaying = false;
        if (player != null){
            // The player is queried twice, once for the log line and once for the result.
            Log.d("hua", "player != null===" + player.i());
            isPlaying = player.i();
        }
        else{
            Log.d("hua", "player == null===");
        }
        return isPlaying;
    }

    @Override
    public void seekTo(long millis) {
        // The cast keeps only the low 32 bits, so a millis value above Integer.MAX_VALUE wraps.
        if (player!=null)
            player.g((int) millis);
    }

    @Override
    public long getCurrentPosition() {
        long currentPosition = 0;
        if (player != null && isPlayState()){
            //仅在播放状态下获取，其余状态返回0
            currentPosition = player.j();
        }
        return currentPosition;
    }

    @Override
    public long getDuration() {
        long duration = 0;
        if (player != null && isPlayState()){
            //仅在播放状态下获取，其余状态返回0
            duration = player.k();
        }
        return duration;
    }

    private boolean isSystemMediaPlayer() {
        // Compares player.a() with 2, the value the constructor uses for the system player;
        // setDecoder relies on this check.
        if (player != null && player.a() == 2)
            return true;
        else
            return false;
    }

    /**
     * Raw codes -1, 0, 5, 6 and 7 count as not playing, and every other code counts as playing.
     * Buffering (2) and paused (4) therefore still allow position and duration to be read.
     */
    private boolean isPlayState() {
        boolean isPlayState = false;
        if (player != null) {
            switch (player.b()) {
                case -1:    //错误状态
                case 5:     //初始化状态
                case 6:     //激活状态
                case 7:     //取消激活状态
                case 0:     //闲置状态
                    isPlayState = false;
                    break;
                default:
                    isPlayState = true;
            }
        }
        return isPlayState;
    }

    @Override
    public void release() {
        if (player != null)
            player.l();
    }

    @Override
    public void reset() {
        if (player != null)
            player.m();
    }

    /**
     * The player must have a context from setContext before this call, or null is passed on.
     * Exceptions are printed and reported to the listener as event 102.
     */
    @Override
    public void setDataSource(String url) {
        // Three boolean options on the source are fixed here for URL sources; the Bundle overload
        // never sets them.
        if (player != null) {
            MediaSource mediaSource = new MediaSource();
            mediaSource.a(url);
            mediaSource.c(false);
            mediaSource.b(false);
            mediaSource.a(true);
            try {
                player.a(context, mediaSource);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                notifyEvent(102, null);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                notifyEvent(102, null);
            } catch (SecurityException e) {
                e.printStackTrace();
                notifyEvent(102, null);
            } catch (IOException e) {
                e.printStackTrace();
                notifyEvent(102, null);
            }
        }
    }

    /**
     * Reads "url" and an optional "other" string; an absent or empty "other" is skipped. A null
     * bundle throws before the try block is reached.
     */
    public void setDataSource(Bundle bundle) {
        if (player != null) {
            MediaSource source = new MediaSource();
            String url = bundle.getString("url");
            source.a(url);
            String other = bundle.getString("other");
            if (!TextUtils.isEmpty(other)) {
                source.b(other);
            }
            try {
                player.a(context, source);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                notifyEvent(102, null);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                notifyEvent(102, null);
            } catch (SecurityException e) {
                e.printStackTrace();
                notifyEvent(102, null);
            } catch (IOException e) {
                e.printStackTrace();
                notifyEvent(102, null);
            }
        }
    }

    @Override
    public void setParameter(String key, Bundle value) {

    }

    @Override
    public void setVolume(float left, float right) {
        if (player != null)
            player.a(left, right);
    }

    @Override
    public long getBufferPercentage() {
        long bufferPercentage = 0;
        if (player != null)
            bufferPercentage = player.p();
        return bufferPercentage;
    }


    /**
     * Maps raw codes as -1→6, 0→0, 2→1, 3→2, 4→3, 5→4 and 6→5. Codes without a case, such as 1 or
     * 7, pass through unchanged. With no player the result is -1, which no raw code maps to.
     */
    @Override
    public int getStatus() {
        int status = -1;
        if (player != null) {
            status = player.b();
            switch (status) {
                case -1:    //错误状态
                    status = 6;
                    break;
                case 0:     //闲置状态
                    status = 0;
                    break;
                case 2:     //缓冲状态
                    status = 1;
                    break;
                case 3:     //开始状态
                    status = 2;
                    break;
                case 4:     //暂停状态
                    status = 3;
                    break;
                case 5:     //初始化状态
                    status = 4;
                    break;
                case 6:     //激活状态
                    status = 5;
                    break;
            }
        }
        return status;
    }

    @Override
    public void setOnPlayStateListener(OnPlayStateListener listener) {
        this.playStateListener = listener;
    }


    /**
     * 播放状态通知
     *
     * @param status
     * @param bundle
     */
    private void notifyEvent(int status, Bundle bundle) {
        // With no listener set, every event is dropped, including the 102 failures from
        // setDataSource.
        if (playStateListener != null) {
            playStateListener.videoState(status, bundle);
        }
    }

    /**
     * Single listener; setOnPlayStateListener replaces it, and every callback below reports
     * through it.
     */
    private OnPlayStateListener playStateListener;

    @Override
    public PlayObservable getPlayObservable() {
        return null;
    }

    @Override
    public Object getAttribute() {
        return null;
    }

    @Override
    public void setDisplay(Surface surface) {
        if (player != null)
            player.a(surface);
    }

    /**
     * Each cast selects a different overload of player.a, registering this object under every
     * callback interface. Until this runs, no callback fires and the listener receives nothing.
     */
    @Override
    public void init() {
        player.a((b_2.a) this);
        player.a((b_2.b) this);
        player.a((b_2.c) this);
        player.a((b_2.d) this);
        player.a((b_2.e) this);
        player.a((b_2.f) this);
        player.a((b_2.g) this);
        player.a((b_2.i) this);
        player.a((b_2.j) this);
        player.a((b_2.k) this);
        player.a((b_2.h) this);
    }

    @Override
    public String getPlayerId() {
        return MEDIAPLAYER;
    }

    public void onVideoSizeChanged(b_2 mp, int width, int height) {
        // Event 0 carries the new size under "width" and "height", together with state 0.
        Bundle bundle = new Bundle();
        bundle.putInt("state", 0);
        bundle.putInt("width", width);
        bundle.putInt("height", height);
        notifyEvent(0, bundle);
    }

    public void onSeekComplete(b_2 mp) {
        LeLog.d("MediaPlayerPlus", "onSeekComplete()");
        // Seek completion is reported as event 3.
        notifyEvent(3, null);
    }

    public void onPrepared(b_2 mp) {
        // Readiness after prepareAsync is reported as event 4.
        notifyEvent(4, null);
    }

    public void onLoadingStart(b_2 mp) {
        LeLog.d("MediaPlayerPlus", "onLoadingStart()");
    }

    public boolean onInfo(b_2 mp, int what, long extra) {
        LeLog.d("MediaPlayerPlus", "onInfo() arg0:" + mp + ",arg1:" + what + ",arg2:" + extra);
        // Only codes 3, 701 and 702 produce events (2, 5 and 6 in that order); any other code is
        // only logged.
        switch (what) {
            case 3://开始渲染
                notifyEvent(2, null);
                break;
            case 701:   //开始缓冲
                notifyEvent(5, null);
                break;
            case 702:   //缓冲结束
                notifyEvent(6, null);
                break;
        }
        return false;
    }

    public void onDownloadFinished() {
    }

    public void onDecoderChanged(int arg0) {
    }

    public void onCompletion(b_2 mp) {
        LeLog.dPrint("MediaPlayerPlus", "onCompletion()");
        // End of playback is reported as event 1.
        notifyEvent(1, null);
    }

    public void onBufferingUpdate(b_2 mp, int arg1) {
        LeLog.d("MediaPlayerPlus", "onBufferingUpdate() arg1:" + arg1);
    }

    public boolean onError(b_2 mp, int arg1, String arg2) {
        LeLog.i("MediaPlayerPlus", "onError() arg1" + arg1 + ",arg2:" + arg2);
        // The grouped failure codes, including Integer.MIN_VALUE and timeout -110, become event
        // 102, as does 200. Code 201 becomes event 100 and 202 becomes event 101. Any other code
        // is only logged, and the method returns true in every case.
        switch (arg1) {
            case -1004:
            case -1010: //路径不存在
            case -1007: //格式不支持
            case 1:
            case 100:
            case Integer.MIN_VALUE:
            case -110:  //超时连接错误
                notifyEvent(102, null);
                break;
            case 200:   //网络接入错误
                notifyEvent(102, null);
                break;
            case 201:   //网络接入成功
                notifyEvent(100, null);
                break;
            case 202:   //网络接入失败
                notifyEvent(101, null);
                break;
        }
        return true;
    }

    @Override
    public boolean suspend() {
        boolean result = false;
        if (player != null)
            result = player.n();
        return result;
    }

    @Override
    public void regain() {
        if (player != null)
            player.o();
    }

    public boolean onOverloadProtected(int arg0) {
        LeLog.d("MediaPlayerPlus", "onOverloadProtected() arg0:" + arg0);
        boolean isPlay = true;
        // Code 444 sends event 105 with a bundle whose state and errorCode are both 105 and which
        // carries a message, then returns false; every other code returns true.
        switch (arg0) {
            case 444:   //过载保护
                Bundle bundle = new Bundle();
                bundle.putInt("state", 105);
                bundle.putInt("errorCode", 105);
                bundle.putString("errorMsg", "过载保护");
                notifyEvent(105, bundle);
                isPlay = false;
                break;
        }
        return isPlay;
    }

    public void setCachePreSize(int sec) {
        if (player != null)
            player.b(sec);
    }

    public void setCacheMaxSize(int sec) {
        if (player != null)
            player.c(sec);
    }

    public void setCacheWatermark(int minSec, int maxSec) {
        if (player != null)
            player.a(minSec, maxSec);
    }

    public void setMaxDelayTime(int delayMs) {
        if (player != null)
            player.d(delayMs);
    }

    public void notifySurfaceChange() {
        if (player != null)
            player.q();
    }

    /**
     * PlayerParamsHelper's hardware and software constants become 0 and 1. Any other value, a
     * missing player or a system player leaves the decoder unchanged.
     */
    public void setDecoder(int decoderType) {
        //此方法只适用于非系统播放器
        if (player != null && !isSystemMediaPlayer()) {
            if (decoderType == PlayerParamsHelper.HARDWARE_DECODER) {
                player.f(0);
            } else if (decoderType == PlayerParamsHelper.SOFTWARE_DECODER) {
                player.f(1);
            }

        }
    }

    public void setLogLevel(int logLevel) {
        if (player != null)
            player.e(logLevel);
    }
}
