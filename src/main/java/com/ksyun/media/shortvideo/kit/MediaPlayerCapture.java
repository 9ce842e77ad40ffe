/*
 * Wraps a KSYMediaPlayer so that a data source is played out as frames on source pins. Decoded PCM
 * goes to audioSrcPin. Video goes either through a SurfaceTexture bound to an OES texture onto
 * texOutPin or, in fast play mode, through copied raw buffers handed to texSrcPin. startPlayback
 * and replay configure and open the player, preparedHandler sizes formats and buffers before
 * starting it, and completionHandler either replays or ends the streams. The audio and video
 * callbacks share videoPts, audioPts and syncCondition, and each waits a bounded time when it runs
 * too far ahead of the other, while GL work is queued onto glRender, whose listener creates the
 * texture and surface.
 */
package com.ksyun.media.shortvideo.kit;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.ConditionVariable;
import android.util.Log;
import android.view.Surface;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaMeta;
import com.ksyun.media.player.KSYMediaPlayer;
import com.ksyun.media.streamer.capture.ImgTexSrcPin;
import com.ksyun.media.streamer.framework.AVConst;
import com.ksyun.media.streamer.framework.AudioBufFormat;
import com.ksyun.media.streamer.framework.AudioBufFrame;
import com.ksyun.media.streamer.framework.ImgBufFormat;
import com.ksyun.media.streamer.framework.ImgBufFrame;
import com.ksyun.media.streamer.framework.ImgTexFormat;
import com.ksyun.media.streamer.framework.ImgTexFrame;
import com.ksyun.media.streamer.framework.SrcPin;
import com.ksyun.media.streamer.util.gles.GLRender;
import com.ksyun.media.streamer.util.gles.GlUtil;

import java.nio.ByteBuffer;

/**
 * 视频播放器，播放出的音视频通过 {@link SrcPin} 输出
 */
public class MediaPlayerCapture implements SurfaceTexture.OnFrameAvailableListener {
    public static String TAG = "MediaPlayerCapture";
    public static final boolean DEBUG = false;

    /**
     * Receives the pts of each raw video frame in fast play mode, called from videoRawListener
     * after the frame has been pushed to texSrcPin.
     */
    public interface OnVideoPtsChangedListener {
        void onVideoPtsChanged(long videoPts);
    }

    public Context context;
    public KSYMediaPlayer player;
    public String dataSource;
    public Surface surface;
    public PlayableRange playableRange;
    public boolean muted;
    public boolean looping;
    public boolean fastPlay;
    /**
     * Volatile because stop and the completion handler write it while the player's audio and video
     * callbacks read it; it starts as true and only startPlayback clears it.
     */
    public volatile boolean stopped;

    /**
     * Built from the first raw video frame after each prepare; sendEndOfStream sends a raw end
     * frame only once this exists.
     */
    public ImgBufFormat rawFrameFormat;
    public ImgBufFormat yuvFormat;
    public ImgTexFormat texFormat;
    public AudioBufFormat audioFormat;

    public SurfaceTexture surfaceTexture;
    /**
     * Created by glRenderListener.onReady on the GL thread and deleted in release2; every texture
     * frame from the surface path carries this id.
     */
    public int oesTextureId;

    public IMediaPlayer.OnPreparedListener preparedListener;
    public IMediaPlayer.OnErrorListener errorListener;
    public IMediaPlayer.OnCompletionListener completionListener;
    public IMediaPlayer.OnInfoListener infoListener;
    public OnVideoPtsChangedListener videoPtsListener;

    public float volume;
    public float playbackSpeed;
    public int muteMode;
    public int rotation;
    public long videoPts;
    public long audioPts;
    /**
     * Largest lead in ms one stream may have over the other before its callback waits;
     * preparedHandler recomputes it from the frame rate.
     */
    public long avMaxDiff = 500;
    /**
     * When true, the callbacks neither record their pts nor wait on syncCondition.
     */
    public boolean syncSuspended = false;
    /**
     * Serves both as the gate a leading stream blocks on and as the monitor guarding the pts
     * comparison; stop and sendEndOfStream open it to release a waiting callback.
     */
    public final ConditionVariable syncCondition = new ConditionVariable();

    public static final String ASSETS_PREFIX = "assets://";
    public static final int SYNC_WAIT_MS = 500;

    public GLRender glRender;
    /**
     * Long.MIN_VALUE marks that no base is fixed yet; the surface path subtracts the base from
     * each texture timestamp, while the raw path adds it to build displayPts.
     */
    public long baseTimestamp = Long.MIN_VALUE;
    /**
     * Starts as Long.MIN_VALUE because it copies baseTimestamp, which is initialised just above; a
     * negative start keeps startPlayback from applying a range, and being non-zero it makes the
     * audio callback drop buffers stamped 0.
     */
    public long rangeStart = baseTimestamp;
    public long rangeEnd = 0;
    /**
     * Written only by the raw video path and read through getDisplayPts.
     */
    public long displayPts = 0;

    /**
     * Reused direct copies of non-direct audio data and of raw video arrays; each grows only when
     * a larger size arrives and is refilled in place, so the next callback overwrites the previous
     * contents.
     */
    public ByteBuffer directAudioBuffer;
    public ByteBuffer directVideoBuffer;
    /**
     * Last frame sent on texOutPin, kept for redrawLastFrame; stop and sendEndOfStream replace it
     * with their empty frames.
     */
    public ImgTexFrame lastTexFrame;

    public SrcPin<AudioBufFrame> audioSrcPin;
    public SrcPin<ImgBufFrame> rawVideoSrcPin;
    /**
     * texSrcPin takes YUV frames in fast play mode and runs in sync mode; texOutPin carries OES
     * texture frames from the surface path and the empty frames of stop and end of stream.
     */
    public ImgTexSrcPin texSrcPin;
    public SrcPin<ImgTexFrame> texOutPin;

    /**
     * Defaults are stopped, normal speed, volume 0.4, no looping and no mute. Registering
     * glRenderListener lets onReady create the texture and surface once the GL side is ready; with
     * a null glRender no texture path is set up.
     */
    public MediaPlayerCapture(Context context, GLRender glRender) {
        this.context = context;
        this.stopped = true;
        this.fastPlay = false;
        this.muteMode = 0;
        this.playbackSpeed = 1.0f;
        this.looping = false;
        this.muted = false;
        this.volume = 0.4f;
        this.glRender = glRender;

        audioSrcPin = new SrcPin<AudioBufFrame>();
        rawVideoSrcPin = new SrcPin<ImgBufFrame>();
        texSrcPin = new ImgTexSrcPin(glRender);
        texSrcPin.setUseSyncMode(true);
        texOutPin = new SrcPin<ImgTexFrame>();

        if (this.glRender != null) {
            this.glRender.addListener(glRenderListener);
        }
    }

    /**
     * 获取初始化的 {@link KSYMediaPlayer} 对象
     *
     * @return KSYMediaPlayer
     */
    public KSYMediaPlayer getOrCreatePlayer() {
        // Builds the player on first use only; later calls return the same instance until release2
        // clears it.
        if (player== null) {
            player = new KSYMediaPlayer.Builder(this.context).build();
        }
        return player;
    }

    /**
     * 开始播放
     *
     * @param dataSource 播放源地址
     */
    public void startPlayback(String dataSource) {
        Log.d(TAG, "start " + dataSource);
        // Clearing audioFormat makes the next audio buffer announce its format on audioSrcPin
        // again, and resetting the base lets the first frame of this source fix it.
        this.dataSource = dataSource;
        audioFormat = null;
        baseTimestamp = Long.MIN_VALUE;

        getOrCreatePlayer();
        // reset comes first so the settings below apply to the new source. Auto play is off
        // because preparedHandler starts the player after its own setup, and player looping is off
        // because completionHandler loops through replay.
        player.reset();
        player.setDecodeMode(KSYMediaPlayer.KSYDecodeMode.KSY_DECODE_MODE_SOFTWARE);
        setMuted(muted);
        player.setSpeed(playbackSpeed);
        player.shouldAutoPlay(false);
        player.setLooping(false);
        player.enableFastPlayMode(fastPlay);
        player.setPlayerMute(muteMode);
        player.setBufferTimeMax(1.0f);
        // A range is applied only when valid, for example start 1000 and end 5000; with the
        // default start of Long.MIN_VALUE nothing is set.
        if (rangeStart >= 0 && rangeEnd > rangeStart) {
            player.setPlayableRanges(rangeStart, rangeEnd);
        }
        player.setOnAudioPCMAvailableListener(audioPcmListener);
        // The raw data listener feeds video only in fast play mode; otherwise video comes from the
        // surface attached in preparedHandler.
        if (fastPlay) {
            player.setVideoRawDataListener(videoRawListener);
        }
        player.setOnPreparedListener(preparedHandler);
        player.setOnCompletionListener(completionHandler);
        // forward event
        player.setOnInfoListener(infoForwarder);
        player.setOnErrorListener(errorForwarder);

        openDataSource(dataSource);
        // Cleared only after prepareAsync has been requested; until then the callbacks drop data.
        stopped = false;
        rotation = 0;
    }

    /**
     * 停止播放
     */
    public void stop() {
        if (player != null) {
            Log.d(TAG, "stop called");
            // The flag is set before the condition is opened, so a callback woken from its wait
            // sees it and drops its frame instead of pushing it.
            stopped = true;
            // release blocking thread
            syncCondition.open();
            // clean surface and listener
            if (surface != null) {
                player.setSurface(null);
            }
            player.setVideoRawDataListener(null);
            player.setOnVideoTextureListener(null);
            player.setOnAudioPCMAvailableListener(null);
            // stop
            player.stop();
            if (surfaceTexture != null) {
                surfaceTexture.setOnFrameAvailableListener(null);
            }
            if (glRender != null) {
                // Queued on the GL thread: an empty frame with texture id -1 goes out on texOutPin
                // and becomes lastTexFrame.
                glRender.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        ImgTexFrame texFrame = new ImgTexFrame(
                                texFormat, -1,(float[]) null, 0
                        );
                        texOutPin.onFrameAvailable(texFrame);
                        lastTexFrame = texFrame;
                    }
                });
            }
            // Then every pin whose format is known gets an end-of-stream frame.
            sendEndOfStream();
        }
    }

    /**
     * 重新播放
     */
    public void replay() {
        // Repeats the configuration of startPlayback on the same dataSource but leaves stopped,
        // rotation and audioFormat as they are, so the audio format is not announced again;
        // completionHandler calls this when looping is on.
        if (player != null) {
            player.stop();
            player.reset();
            baseTimestamp = Long.MIN_VALUE;
            player.setDecodeMode(KSYMediaPlayer.KSYDecodeMode.KSY_DECODE_MODE_SOFTWARE);
            setMuted(muted);
            player.setSpeed(playbackSpeed);
            player.shouldAutoPlay(false);
            player.setLooping(false);
            player.enableFastPlayMode(fastPlay);
            player.setPlayerMute(muteMode);
            player.setBufferTimeMax(1.0f);
            if (rangeStart >= 0 && rangeEnd > rangeStart) {
                player.setPlayableRanges(rangeStart, rangeEnd);
            }
            player.setOnAudioPCMAvailableListener(audioPcmListener);
            if (fastPlay) {
                player.setVideoRawDataListener(videoRawListener);
            }
            player.setOnPreparedListener(preparedHandler);
            player.setOnCompletionListener(completionHandler);
            // forward event
            player.setOnInfoListener(infoForwarder);
            player.setOnErrorListener(errorForwarder);

            openDataSource(dataSource);
        }
    }

    /**
     * 释放资源
     */
    public void release2() {
        // disconnect all out pin
        audioSrcPin.disconnect(true);
        texOutPin.disconnect(true);
        texSrcPin.disconnect(true);
        rawVideoSrcPin.disconnect(true);
        // release internal resources
        if (texSrcPin != null) {
            texSrcPin.release();
        }
        // The player is released and cleared, so getOrCreatePlayer builds a new one on the next
        // start.
        if (player != null) {
            player.release();
            player = null;
        }
        // The listener is removed first; the queued cleanup then runs onReleased on the GL thread
        // itself to drop the surface pair before deleting the OES texture.
        if (glRender != null) {
            glRender.removeListener(glRenderListener);
            glRender.queueEvent(new Runnable() {
                @Override
                public void run() {
                    glRenderListener.onReleased();
                    GLES20.glDeleteTextures(1, new int[]{oesTextureId}, 0);
                }
            });
        }
    }

    /**
     * 获取视频旋转角度
     *
     * @return int
     */
    public int getRotation() {
        return rotation;
    }

    /**
     * 转发错误回调
     */
    public IMediaPlayer.OnErrorListener errorForwarder = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
            // Always returns false after forwarding, whatever the outer listener returns.
            if (errorListener != null) {
                errorListener.onError(iMediaPlayer, what, extra);
            }
            return false;
        }
    };

    /**
     * 转发信息回调，并记录视频旋转角度
     */
    public IMediaPlayer.OnInfoListener infoForwarder = new IMediaPlayer.OnInfoListener() {

        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
            // 10001: video rotation angle
            if (what == 10001) {
                // Quarter turns are inverted: extra 90 gives 270 and extra 270 gives 90, while 0
                // and 180 are kept unchanged.
                if (extra % 180 != 0) {
                    rotation = 360 - (extra % 360);
                } else {
                    rotation = extra;
                }
            }
            if (infoListener != null) {
                infoListener.onInfo(iMediaPlayer, what, extra);
            }
            return false;
        }
    };

    /**
     * 准备完成回调
     */
    public IMediaPlayer.OnPreparedListener preparedHandler = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            // setup media player
            if (surface != null) {
                // The surface is attached only after prepare; in fast play mode onReady makes
                // none, so video arrives through videoRawListener instead.
                player.setSurface(surface);
            }

            // The limit is one frame time plus SYNC_WAIT_MS, for example 25 fps gives 40 + 500 =
            // 540 ms; if either fps field is missing or zero the default of 500 stays.
            avMaxDiff = 500;// 500 is the default
            KSYMediaMeta mediaMeta = player.getMediaInfo().mMeta;
            KSYMediaMeta.KSYStreamMeta videoStreamMeta = mediaMeta.mVideoStream;
            if (videoStreamMeta != null) {
                int fpsDen = videoStreamMeta.getInt("fps_den", 0);
                int fpsNum = videoStreamMeta.getInt("fps_num", 0);
                float fps = (fpsDen != 0 && fpsNum != 0) ? ((float) fpsNum / fpsDen) : 0;
                if (fps > 0) {
                    avMaxDiff = (long) (1000.0f / fps) + SYNC_WAIT_MS;
                }
            }
            Log.d(TAG, "AVMaxDiff=" + avMaxDiff);
            int width = player.getVideoWidth();
            int height = player.getVideoHeight();
            Log.d(TAG, "video prepared, " + width + "x" + height + " rotation: " + rotation);
            // Buffer size and frame listener matter only on the surface path.
            if (surfaceTexture != null && !fastPlay) {
                surfaceTexture.setDefaultBufferSize(width, height);
                surfaceTexture.setOnFrameAvailableListener(MediaPlayerCapture.this);
            }

            boolean exactRotation = rotation % 180 == 0;
            // Rebuilt only when the size changes, so replaying the same clip keeps the existing
            // format.
            if (yuvFormat == null || yuvFormat.width != width || yuvFormat.height != height) {
                int[] strides = {0};
                strides[0] = width * 4; // 4 bytes per pixel
                yuvFormat = new ImgBufFormat(5, width, height, 0, strides);
            }
            if (glRender != null) {
                // At 90 or 270 degrees the texture size swaps, for example a 1280x720 video
                // becomes a 720x1280 texture.
                int texWidth = exactRotation ? width : height;
                int texHeight = exactRotation ? height : width;
                texFormat = new ImgTexFormat(3, texWidth, texHeight);
                texOutPin.onFormatChanged(texFormat);
            }
            // Both pts are zeroed, and the sync check needs both above zero, so neither side waits
            // until each stream has reported again.
            videoPts = 0;
            audioPts = 0;
            // set video format on decode
            rawFrameFormat = null;
            // allocate only one buffer
            int stride_width = ((width + 15) / 16) * 16;
            int stride_height = height;
            int src_buffer_len = stride_width * stride_height + ((stride_width / 2 + 15) / 16) * 16 * stride_height; // YV12 buffer size
            byte videoSample[] = new byte[src_buffer_len];
            Log.d(TAG, "array size: " + videoSample.length);
            // This array is the only raw video buffer the player has, so videoRawListener hands it
            // back after each frame.
            player.addVideoRawBuffer(videoSample);
            // set play speed
            player.setSpeed(playbackSpeed);
            // forward prepared callback event
            if (preparedListener != null) {
                // The outer prepared listener runs before start, so it can still adjust the player
                // before playback begins.
                preparedListener.onPrepared(iMediaPlayer);
            }
            // start playing
            player.start();
        }
    };

    /**
     * 原始视频数据回调
     */
    public KSYMediaPlayer.OnVideoRawDataListener videoRawListener = new KSYMediaPlayer.OnVideoRawDataListener() {
        @Override
        public void onVideoRawDataAvailable(IMediaPlayer iMediaPlayer, byte[] bytes, int size, int width, int height, int format, long pts) {
            if (bytes == null || bytes.length == 0) {
                return;
            }
            if (stopped) {
                return;
            }
            // The first callback from raw video, surface, or audio in fast play mode, fixes the
            // base. startPlayback and replay both reset it.
            if (baseTimestamp == Long.MIN_VALUE) {
                baseTimestamp = pts;
            }
            // Takes its size from the first frame and keeps that frame's rotation until the next
            // prepare clears it.
            if (rawFrameFormat == null) {
                rawFrameFormat = new ImgBufFormat(5, width, height, rotation);
            }

            // wait on audio frame
            synchronized (syncCondition) {
                // Video records its pts; if audio has reported and video leads it by more than
                // avMaxDiff, the gate closes and this thread waits at most SYNC_WAIT_MS. When
                // audio is at or behind video, for example audio 1000 and video 1200, the gate is
                // opened again.
                if (!syncSuspended) {
                    videoPts = pts;
                    if (audioPts > 0 && pts > 0 && pts - audioPts > avMaxDiff && !stopped) {
                        syncCondition.close();
                        syncCondition.block(SYNC_WAIT_MS);
                    }
                    if (audioPts - videoPts <= 0) {
                        syncCondition.open();
                    }
                }
            }

            // drop frame
            if (stopped) {
                player.addVideoRawBuffer(bytes);
                return;
            }

            // preserve new buffer
            if (directVideoBuffer == null || directVideoBuffer.capacity() < size) {
                directVideoBuffer = ByteBuffer.allocateDirect(size);
                directVideoBuffer.order(java.nio.ByteOrder.nativeOrder());
            }
            directVideoBuffer.clear();
            directVideoBuffer.put(bytes, 0, size);
            directVideoBuffer.flip();
            // For example base 40 and pts 1000 give displayPts 1040.
            displayPts = baseTimestamp + pts;

            // The inverse rotation is passed, so 90 becomes 270 and 0 becomes 360.
            texSrcPin.updateYUVFrame(
                    directVideoBuffer, null,
                    yuvFormat.width, yuvFormat.height,
                    360 - (rotation % 360),
                    pts
            );

            // will put 'bytes' back to player
            player.addVideoRawBuffer(bytes);

            // forward
            if (videoPtsListener != null) {
                videoPtsListener.onVideoPtsChanged(pts);
            }
        }
    };

    /**
     * 音频数据回调
     */
    public KSYMediaPlayer.OnAudioPCMListener audioPcmListener = new KSYMediaPlayer.OnAudioPCMListener() {
        @Override
        public void onAudioPCMAvailable(IMediaPlayer iMediaPlayer, ByteBuffer buffer, long pts, int channel, int rate, int fmt) {
            if (buffer == null) {
                return;
            }
            if (stopped) {
                return;
            }
            // Buffers stamped 0 are skipped whenever rangeStart is not 0, which includes the
            // default Long.MIN_VALUE.
            if (rangeStart != 0 && pts == 0) {
                return;
            }
            // Audio fixes the base only in fast play mode; otherwise the video paths set it.
            if (baseTimestamp == Long.MIN_VALUE && fastPlay) {
                baseTimestamp = pts;
            }
            // Announced once per startPlayback, on the first buffer that gets this far.
            if (audioFormat == null) {
                audioFormat = new AudioBufFormat(fmt, rate, channel);
                audioSrcPin.onFormatChanged(audioFormat);
            }
            // pts of the first sample in this buffer
            pts -= buffer.limit() / AVConst.getBytesPerSample(fmt) / channel * 1000L / rate;
            // Clamped so a buffer longer than its stamp starts at 0.
            if (pts < 0) {
                pts = 0;
            }

            // wait on video frame
            synchronized (syncCondition) {
                // Mirror of the video check: audio waits when it leads video by more than
                // avMaxDiff, and opens the gate once video is not ahead of it.
                if (!syncSuspended) {
                    audioPts = pts;
                    if (videoPts > 0 && pts > 0 && pts - videoPts > avMaxDiff && !stopped) {
                        syncCondition.close();
                        syncCondition.block(SYNC_WAIT_MS);
                    }
                    if (videoPts - audioPts <= 0) {
                        syncCondition.open();
                    }
                }
            }

            // drop frame
            if (stopped) {
                return;
            }

            // directly use direct ByteBuffer
            // preserve new buffer
            if (!buffer.isDirect()) {
                // A direct buffer is passed on as is; any other buffer is first copied into the
                // shared directAudioBuffer.
                int size = buffer.limit();
                if (directAudioBuffer == null || directAudioBuffer.capacity() < size) {
                    directAudioBuffer = ByteBuffer.allocateDirect(size);
                    directAudioBuffer.order(java.nio.ByteOrder.nativeOrder());
                }
                directAudioBuffer.clear();
                directAudioBuffer.put(buffer);
                directAudioBuffer.flip();
                buffer = directAudioBuffer;
            }
            if (audioFormat != null) {
                AudioBufFrame frame = new AudioBufFrame(
                        audioFormat,
                        buffer,
                        pts
                );
                audioSrcPin.onFrameAvailable(frame);
            }
        }
    };

    /**
     * 播放完成回调
     * <p/>
     * 非循环播放时，播放结束后停止音视频流，否则重新播放
     */
    public IMediaPlayer.OnCompletionListener completionHandler = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            // The outer listener runs first; then either the streams end with stopped set, or
            // replay reopens the same source.
            Log.d(TAG, "onCompletion");
            if (completionListener != null) {
                completionListener.onCompletion(iMediaPlayer);
            }
            if (!looping) {
                stopped = true;
                sendEndOfStream();
            } else {
                replay();
            }
        }
    };

    /**
     * 向各输出 pin 发送带有流结束标志的空帧
     */
    private void sendEndOfStream() {
        // Opening the gate first frees any callback still waiting. Each pin gets an empty frame
        // carrying the end-of-stream flag only if its format was ever set, so a stream that
        // produced nothing gets no end frame.
        syncCondition.open();
        if (rawFrameFormat != null) {
            ImgBufFrame endOfStream = new ImgBufFrame(rawFrameFormat, null, 0);
            endOfStream.flags |= 4;
            rawVideoSrcPin.onFrameAvailable(endOfStream);
        }
        if (texFormat != null) {
            ImgTexFrame endOfStream = new ImgTexFrame(texFormat, -1, (float[]) null, 0);
            endOfStream.flags |= 4;
            texOutPin.onFrameAvailable(endOfStream);
            // The texture end frame goes to both texOutPin and texSrcPin.
            texSrcPin.onFrameAvailable(endOfStream);
            lastTexFrame = endOfStream;
        }
        if (audioFormat != null) {
            AudioBufFrame endOfStream = new AudioBufFrame(audioFormat, null, 0);
            endOfStream.flags |= 4;
            audioSrcPin.onFrameAvailable(endOfStream);
        }
    }

    /**
     * 监测SurfaceTexture有新的图像数据
     * <p/>
     * 记录当前图像和音频pts的时间差，如果时间差大于一定的值，则阻塞当前线程，否则打开阻塞线程。
     *
     * @param texture SurfaceTexture
     */
    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        // getTimestamp is in nanoseconds, so dividing twice by 1000 gives ms; the first frame
        // fixes the base, so base 5000 ms and timestamp 5040 ms give pts 40.
        if (baseTimestamp == Long.MIN_VALUE) {
            baseTimestamp = texture.getTimestamp() / 1000 / 1000;
        }
        final long pts = texture.getTimestamp() / 1000 / 1000 - baseTimestamp;

        // wait on audio frame
        synchronized (syncCondition) {
            // Same gate logic as the raw video path, using the relative surface pts.
            if (!syncSuspended) {
                videoPts = pts;
                if (audioPts > 0 && pts > 0 && pts - audioPts > avMaxDiff && !stopped) {
                    syncCondition.close();
                    syncCondition.block(SYNC_WAIT_MS);
                }
                if (audioPts - videoPts <= 0) {
                    syncCondition.open();
                }
            }
        }
        if (stopped) {
            return;
        }

        // updateTexImage must run on the thread that owns the GL context, so the latch, matrix
        // read and push happen in a queued event, with pts captured now.
        glRender.queueEvent(new Runnable() {
            @Override
            public void run() {
                if (glRender != null) {
                    glRender.requestRender();
                }

                surfaceTexture.updateTexImage();
                final float[] transformMatrix = new float[16];
                surfaceTexture.getTransformMatrix(transformMatrix);
                final ImgTexFrame texFrame = new ImgTexFrame(
                        texFormat, oesTextureId, transformMatrix, pts
                );
                // A failing downstream push is logged, and lastTexFrame keeps the previous frame.
                try {
                    texOutPin.onFrameAvailable(texFrame);
                    lastTexFrame = texFrame;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.e(TAG, "Draw player frame failed, ignore");
                }
            }
        });
    }

    /**
     * 在GL线程中重新输出最后一帧
     */
    public void redrawLastFrame() {
        // Re-sends whatever lastTexFrame holds, which after stop or end of stream is the empty
        // frame.
        glRender.queueEvent(new Runnable() {
            @Override
            public void run() {
                try {
                    if (lastTexFrame != null) {
                        texOutPin.onFrameAvailable(lastTexFrame);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.e(TAG, "Draw player frame failed, ignore");
                }
            }
        });
    }

    /**
     * Ties the SurfaceTexture, Surface and OES texture to the GL lifetime of glRender.
     */
    public GLRender.GLRenderListener glRenderListener = new GLRender.GLRenderListener() {

        @Override
        public void onReady() {
            // gen texture & surface
            oesTextureId = GlUtil.createOESTextureObject();
            if (surfaceTexture != null) {
                surfaceTexture.release();
            }
            if (surface != null) {
                surface.release();
            }
            // Only the surface path needs a SurfaceTexture; if the player is already playing,
            // preparedHandler has already run, so the buffer size is set here.
            if (!fastPlay) {
                surfaceTexture = new SurfaceTexture(oesTextureId);
                surfaceTexture.setOnFrameAvailableListener(MediaPlayerCapture.this);

                surface = new Surface(surfaceTexture);
                if (player != null) {
                    player.setSurface(surface);
                    if (player.isPlaying()) {
                        int width = player.getVideoWidth();
                        int height = player.getVideoHeight();
                        Log.d(TAG, "onReady " + width + "x" + height);
                        surfaceTexture.setDefaultBufferSize(width, height);
                    }
                }
            }
        }

        @Override
        public void onSizeChanged(int width, int height) {

        }

        @Override
        public void onDrawFrame() {

        }

        @Override
        public void onReleased() {
            // Detaches the surface from the player before releasing it, and nulls the fields so
            // later null checks skip the released objects.
            if (player != null) {
                player.setSurface(null);
            }
            if (surfaceTexture != null) {
                surfaceTexture.release();
                surfaceTexture = null;
            }
            if (surface != null) {
                surface.release();
                surface = null;
            }
        }
    };

    private void openDataSource(String path) {
        try {
            if (path.startsWith(ASSETS_PREFIX) && context != null) {
                String name = path.substring(ASSETS_PREFIX.length());
                AssetFileDescriptor assetFileDescriptor = context.getAssets().openFd(name);
                player.setDataSource(assetFileDescriptor.getFileDescriptor(),
                        assetFileDescriptor.getStartOffset(),
                        assetFileDescriptor.getLength());
                assetFileDescriptor.close();
            } else {
                player.setDataSource(path);
            }
            player.prepareAsync();
        } catch (Exception ex) {
            ex.printStackTrace();
            errorForwarder.onError(player, IMediaPlayer.MEDIA_ERROR_UNKNOWN, IMediaPlayer.MEDIA_ERROR_IO);
        }
    }

    /**
     * 设置音量[0.0-1.0]
     *
     * @param volume 音量
     */
    public void setVolume(float volume) {
        // The value is stored even while muted, and a later setMuted(false) applies it.
        this.volume = volume;
        if (player != null && !muted) {
            player.setVolume(this.volume, this.volume);
        }
    }

    public void setVideoPtsListener(OnVideoPtsChangedListener listener) {
        this.videoPtsListener = listener;
    }

    public long getDisplayPts() {
        return displayPts;
    }

    public void setSyncSuspended(boolean syncSuspended) {
        this.syncSuspended = syncSuspended;
    }

    public PlayableRange getPlayableRange() {
        return playableRange;
    }

    /**
     * Applied to an existing player at once and kept for startPlayback and replay, which reapply
     * it only when start >= 0 and end > start.
     */
    public void setPlayableRange(long minTime, long maxTime) {
        this.rangeStart = minTime;
        this.rangeEnd = maxTime;
        if (playableRange == null) {
            playableRange = new PlayableRange();
        }
        playableRange.startTime = rangeStart;
        playableRange.endTime = rangeEnd;
        if (player != null) {
            player.setPlayableRanges(playableRange.startTime, playableRange.endTime);
        }
    }

    public void setPreparedListener(IMediaPlayer.OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public void setCompletionListener(IMediaPlayer.OnCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void setInfoListener(IMediaPlayer.OnInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void setErrorListener(IMediaPlayer.OnErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public float getPlaybackSpeedValue() {
        return playbackSpeed;
    }

    /**
     * 设置视频播放速度,默认为1速播放
     *
     * @param speed 播放速度
     */
    public void setPlaybackSpeed(float speed) {
        // Only stored; it reaches the player at the next startPlayback, replay or prepare.
        this.playbackSpeed = speed;
    }

    /**
     * 设置 {@link KSYMediaPlayer} 的静音模式
     *
     * @param mode 静音模式
     */
    public void setMuteMode(int mode) {
        // Only stored; startPlayback and replay pass it to the player.
        this.muteMode = mode;
    }

    /**
     * 点播是否循环播放
     *
     * @param looping true:循环播放视频
     */
    public void setLooping(boolean looping) {
        // Read by completionHandler to choose between replay and end of stream.
        this.looping = looping;
    }

    /**
     * 设置是否静音
     *
     * @param muted true:静音
     */
    public void setMuted(boolean muted) {
        // Muting sets the player volume to 0 but keeps volume, so unmuting restores it.
        this.muted = muted;
        if (player != null) {
            if (this.muted) {
                player.setVolume(0.0f, 0.0f);
            } else {
                player.setVolume(this.volume, this.volume);
            }
        }
    }

    public void setFastPlay(boolean fastPlay) {
        // Takes effect at the next startPlayback and, for surface creation, at the next onReady.
        this.fastPlay = fastPlay;
    }

    /**
     * Mirror of rangeStart and rangeEnd for getPlayableRange, created on the first
     * setPlayableRange, so getPlayableRange returns null before that.
     */
    public class PlayableRange {
        public long startTime;
        public long endTime;
    }
}
