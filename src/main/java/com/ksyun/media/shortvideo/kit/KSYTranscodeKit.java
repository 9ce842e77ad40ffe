/*
 * Transcodes a media file by wiring a demuxer into separate audio and video decoders, a resampler
 * or scaler on each branch, encoders, and a file publisher. The constructor builds the
 * buffer-based video branch, and setVideoEncodeMethod can swap it for a GL texture branch before
 * encoding starts. start only validates the URLs and asks for an auth check. The auth callback
 * then sets the publisher URL and starts the demuxer. When the demuxer reports the source format,
 * both encoders are configured from source values merged with the user's settings. Events from
 * every stage are posted to the main looper and delivered through OnInfoListener and
 * OnErrorListener.
 */
package com.ksyun.media.shortvideo.kit;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ksyun.media.shortvideo.utils.AuthInfoManager;
import com.ksyun.media.shortvideo.utils.FileUtils;
import com.ksyun.media.streamer.decoder.AVCodecAudioDecoder;
import com.ksyun.media.streamer.decoder.AVCodecVideoDecoder;
import com.ksyun.media.streamer.decoder.Decoder;
import com.ksyun.media.streamer.decoder.MediaCodecVideoDecoder;
import com.ksyun.media.streamer.demuxer.AVDemuxerCapture;
import com.ksyun.media.streamer.encoder.AVCodecAudioEncoder;
import com.ksyun.media.streamer.encoder.AVCodecVideoEncoder;
import com.ksyun.media.streamer.encoder.AudioEncodeFormat;
import com.ksyun.media.streamer.encoder.Encoder;
import com.ksyun.media.streamer.encoder.MediaCodecSurfaceEncoder;
import com.ksyun.media.streamer.encoder.VideoEncodeFormat;
import com.ksyun.media.streamer.filter.audio.AudioResampleFilter;
import com.ksyun.media.streamer.filter.imgbuf.ImgBufScaleFilter;
import com.ksyun.media.streamer.filter.imgbuf.ImgPreProcessWrap;
import com.ksyun.media.streamer.filter.imgtex.ImgTexScaleFilter;
import com.ksyun.media.streamer.framework.AudioBufFormat;
import com.ksyun.media.streamer.publisher.FilePublisher;
import com.ksyun.media.streamer.publisher.Publisher;
import com.ksyun.media.streamer.util.gles.GLRender;

public class KSYTranscodeKit {
    public static final String TAG = "KSYTranscodeKit";
    /**
     * Codes passed as the "what" argument of OnErrorListener; for the publisher code the "msg"
     * argument carries a value from -4000 to -4004.
     */
    public static final int ERROR_PUBLISHER_FAILED = -2000;
    public static final int ERROR_DECODER_FAILED = -1000;
    public static final int ERROR_DEMUXER_FAILED = -100;
    /**
     * Codes passed as the "what" argument of OnInfoListener; only INFO_PUBLISHER_COMPLETED carries
     * a message, the output path.
     */
    public static final int INFO_PUBLISHER_ABORTED = 2002;
    public static final int INFO_PUBLISHER_COMPLETED = 2001;
    public static final int INFO_PUBLISHER_STARTED = 2000;
    public static final int INFO_DECODER_STOPPED = 1001;
    public static final int INFO_DECODER_STARTED = 1000;
    public static final int INFO_DEMUXER_STOPPED = 101;
    public static final int INFO_DEMUXER_STARTED = 100;
    public static final float DEFAULT_IFRAME_INTERVAL = 1.0f;

    public String srcUrl;
    public String desUrl;
    /**
     * Set by stop() and read when the publisher reports info 4, so that a stopped run is reported
     * as aborted and not as completed; it is cleared again at that point.
     */
    public boolean stopped;
    /**
     * Stays null until setVideoEncodeMethod leaves method 3; once created it backs the MediaCodec
     * decoder, the texture scaler and the surface encoder, and release() frees it.
     */
    public GLRender glRender;
    public float iframeInterval = DEFAULT_IFRAME_INTERVAL;
    public int videoCodecId = 1;
    public int videoEncodeProfile = 2;
    public int audioEncodeProfile = 1;
    public int videoEncodeMethod = 3;
    /**
     * Used as the encoder frame rate unless it is zero, in which case the source rate is used; it
     * is also handed to the publisher unchanged.
     */
    public float videoFps = 15.0f;
    /**
     * Zero keeps the source bitrate reported by the demuxer.
     */
    public int videoBitrate = 0; // bps
    /**
     * Zero keeps the source audio bitrate reported by the demuxer.
     */
    public int audioBitrate = 0; // bps
    /**
     * Zero in either dimension makes the demuxer callback use the source size for that dimension.
     */
    public int targetWidth = 0;
    public int targetHeight = 0;
    /**
     * Zero here and in audioChannels means the source value is adopted; the demuxer callback
     * writes the source value back into these fields.
     */
    public int audioSampleRate = 0;
    public int audioChannels = 0;
    public int crf = 24;
    /**
     * Exists only on the texture path built by setVideoEncodeMethod; setTargetResolution and the
     * demuxer callback check it for null.
     */
    public ImgTexScaleFilter texScaleFilter;

    public OnInfoListener onInfoListener;
    public OnErrorListener onErrorListener;
    /**
     * Bound to the main looper so listener callbacks run on the UI thread; release() nulls it,
     * after which dispatchInfo and dispatchError post nothing.
     */
    public Handler handler;
    public ImgPreProcessWrap imgPreProcessWrap;
    public ImgBufScaleFilter imgBufScaleFilter;
    public AudioResampleFilter audioResampleFilter;
    public AVDemuxerCapture demuxer;
    public AVCodecAudioDecoder audioDecoder;
    public Decoder videoDecoder;
    public AVCodecAudioEncoder audioEncoder;
    public Encoder videoEncoder;
    public FilePublisher publisher;


    /**
     * Builds the default pipeline, in which the video branch uses software buffer decoding, buffer
     * scaling and an AVCodec encoder, so videoEncodeMethod starts at 3.
     */
    public KSYTranscodeKit() {
        handler = new Handler(Looper.getMainLooper());
        imgPreProcessWrap = new ImgPreProcessWrap();
        imgBufScaleFilter = new ImgBufScaleFilter(imgPreProcessWrap);
        audioResampleFilter = new AudioResampleFilter();

        demuxer = new AVDemuxerCapture();
        demuxer.setOnInfoListener(demuxerInfoListener);
        demuxer.setOnErrorListener(demuxerErrorListener);


        audioDecoder = new AVCodecAudioDecoder();
        audioDecoder.setAutoWork(true);
        audioDecoder.setDecoderInfoListener(audioDecoderInfoListener);
        audioDecoder.setDecoderErrorListener(audioDecoderErrorListener);

        videoDecoder = new AVCodecVideoDecoder();
        videoDecoder.setAutoWork(true);
        videoDecoder.setDecoderInfoListener(videoDecoderInfoListener);
        videoDecoder.setDecoderErrorListener(videoDecoderErrorListener);

        audioEncoder = new AVCodecAudioEncoder();
        audioEncoder.setAutoWork(true);
        audioEncoder.setUseSyncMode(true);
        videoEncoder = new AVCodecVideoEncoder();
        videoEncoder.setAutoWork(true);
        videoEncoder.setUseSyncMode(true);

        publisher = new FilePublisher();
        publisher.setPubListener(mFilePublisherListener);

        // Audio flows demuxer, decoder, resampler, encoder, publisher. The avcVideoDecoder cast
        // holds here because videoDecoder was just created as an AVCodecVideoDecoder.
        demuxer.getAudioSrcPin().connect(audioDecoder.mSinkPin);
        demuxer.getVideoSrcPin().connect(avcVideoDecoder().mSinkPin);
        audioDecoder.mSrcPin.connect(audioResampleFilter.getSinkPin());
        audioResampleFilter.getSrcPin().connect(audioEncoder.mSinkPin);
        avcVideoDecoder().mSrcPin.connect(imgBufScaleFilter.getSinkPin());
        imgBufScaleFilter.getSrcPin().connect(videoEncoder.mSinkPin);
        audioEncoder.mSrcPin.connect(publisher.getAudioSink());
        videoEncoder.mSrcPin.connect(publisher.getVideoSink());

    }

    public int getAudioBitrate() {
        return audioBitrate;
    }

    /**
     * Scales the demuxer's progress by 100, so a demuxer value of 0.25 returns 25.
     */
    public float getProgress(){
        return demuxer.getProgress()*100;
    }

    public int getVideoBitrate() {

        return videoBitrate;
    }

    public int getVideoCodecId() {
        return videoCodecId;
    }

    public int getVideoEncodeMethod() {
        return videoEncodeMethod;
    }

    public int getVideoEncodeProfile() {
        return videoEncodeProfile;
    }

    public float getVideoFps() {
        return videoFps;
    }

    /**
     * Removes pending posts first, so no listener call queued by a running pipeline arrives after
     * release. The auth listener is removed in case the check started by start() never answered.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        AuthInfoManager.getInstance().removeAuthResultListener(authResultListener);
        imgBufScaleFilter.release();
        demuxer.release();
        publisher.release();
        if (glRender != null){
            glRender.release();
        }
    }


    /**
     * Zero is allowed and means the source bitrate is kept.
     */
    public void setAudioBitrate(int audioBitrate) {
        if (audioBitrate < 0) {
            throw new IllegalArgumentException("the AudioBitrate must >=0");
        }
        this.audioBitrate = audioBitrate;
    }

    /**
     * Zero means the source channel count is adopted when the demuxer reports the format.
     */
    public void setAudioChannels(int audioChannels) {
        if (audioChannels != 0 && audioChannels != 1 && audioChannels != 2) {
            throw new IllegalArgumentException("the AudioChannels must be mono or stereo");
        }

        this.audioChannels = audioChannels;
        updateAudioFormat();

    }

    /**
     * The multiplication is int arithmetic, so 128 gives 128000, while values above 2147483 wrap
     * around before setAudioBitrate checks the sign.
     */
    public void setAudioKBitrate(int kBitrate) {
        setAudioBitrate(kBitrate * 1000);
    }

    /**
     * Zero is accepted and means the source sample rate is adopted.
     */
    public void setAudioSampleRate(int sampleRate) {
        if (sampleRate < 0) {
            throw new IllegalArgumentException("the AudioSampleRate must > 0");
        }
        this.audioSampleRate = sampleRate;

        //update audio resample sink format
        updateAudioFormat();
    }

    /**
     * Delegates to setVideoEncodeMethod, which rebuilds the video branch if the method changes;
     * checkEncodeMethod then repeats the range check.
     */
    public void setEncodeMethod(int encodeMethod) {
        if (!isValidEncodeMethod(encodeMethod)) {
            throw new IllegalArgumentException();
        }

        setVideoEncodeMethod(encodeMethod);
        checkEncodeMethod(encodeMethod);
    }

    public void setOnErrorListener(OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    public void setOnInfoListener(OnInfoListener onInfoListener) {
        this.onInfoListener = onInfoListener;
    }

    /**
     * Both values are stored even when one is zero, but they reach the scalers only when both are
     * nonzero; otherwise the demuxer callback sets the scaler size from the source.
     */
    public void setTargetResolution(int targetWidth, int targetHeight) {

        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;

        if (this.targetWidth == 0 || this.targetHeight == 0) {
            return;
        }

        imgBufScaleFilter.setTargetSize(this.targetWidth, this.targetHeight);

        if (texScaleFilter != null) {
            texScaleFilter.setTargetSize(this.targetWidth, this.targetHeight);
        }
    }

    /**
     * Unlike setAudioBitrate, zero is rejected, so this setter cannot restore the source-bitrate
     * default.
     */
    public void setVideoBitrate(int videoBitrate) {
        if (videoBitrate <= 0) {
            throw new IllegalArgumentException("the VideoBitrate must > 0");
        }
        this.videoBitrate = videoBitrate;
    }

    /**
     * Accepts only 1, 2 or 3; any other value throws and leaves the field unchanged.
     */
    public void setVideoCodecId(int videoCodecId) {
        if (videoCodecId == 1
                || videoCodecId == 2) {
            this.videoCodecId = videoCodecId;
        } else if (videoCodecId == 3) {
            this.videoCodecId = videoCodecId;
        } else {
            throw new IllegalArgumentException("input video codecid error");
        }
    }

    /**
     * Calling with the current method returns early and changes nothing. Otherwise the branch
     * chosen depends only on the current method: from 3 the texture path is built, and from 2 the
     * buffer path is built. Starting from 1, only the stored value changes.
     */
    public void setVideoEncodeMethod(int encodeMethod) {
        if (!isValidEncodeMethod(encodeMethod)) {
            throw new IllegalArgumentException();
        }
        if (videoEncodeMethod == encodeMethod) {
            return;
        }
        // The encoder objects are replaced below, so switching mid-encode would cut the live
        // pipeline.
        if (videoEncoder.isEncoding()) {
            throw new IllegalStateException("Cannot set encode method while composing!");
        }

        // The old video objects are unlinked from the demuxer and publisher before release, so
        // neither end keeps pushing into or pulling from a released component.
        if (videoEncodeMethod == 3) {
            demuxer.getVideoSrcPin().disconnect(avcVideoDecoder().mSinkPin, false);
            avcVideoDecoder().mSrcPin.disconnect(imgBufScaleFilter.getSinkPin(), false);
            imgBufScaleFilter.getSrcPin().disconnect(avcVideoEncoder().mSinkPin, false);
            avcVideoEncoder().mSrcPin.disconnect(publisher.getVideoSink(), false);

            videoEncoder.release();
            avcVideoDecoder().release();

            //GL texture pipeline: MediaCodec decoder -> texture scaler -> surface encoder
            glRender = new GLRender();
            // The one-by-one size only creates the GL context shared by the decoder, scaler and
            // encoder built below.
            glRender.init(1, 1);

            videoDecoder = new MediaCodecVideoDecoder(glRender);
            videoDecoder.setAutoWork(true);
            videoDecoder.setDecoderInfoListener(videoDecoderInfoListener);
            videoDecoder.setDecoderErrorListener(videoDecoderErrorListener);

            texScaleFilter = new ImgTexScaleFilter(glRender);
            // Both dimensions must be set for the size to apply here; otherwise the demuxer
            // callback sets the size once the source size is known.
            if (targetWidth != 0 && targetHeight != 0) {
                texScaleFilter.setTargetSize(targetWidth, targetHeight);
            }

            videoEncoder = new MediaCodecSurfaceEncoder(glRender);
            videoEncoder.setAutoWork(true);
            videoEncoder.setUseSyncMode(true);
            // The texture path needs this mode, and the encoder is started explicitly when the
            // publisher reports info 2.
            videoEncoder.setEnableTransWorkMode(true);

            demuxer.getVideoSrcPin().connect(surfaceDecoder().mSinkPin);
            surfaceDecoder().mSrcPin.connect(texScaleFilter.getSinkPin(0));
            texScaleFilter.getSrcPin().connect(surfaceEncoder().mSinkPin);
            surfaceEncoder().mSrcPin.connect(publisher.getVideoSink());


        } else if (videoEncodeMethod == 2) {

            demuxer.getVideoSrcPin().disconnect(surfaceDecoder().mSinkPin, false);
            surfaceEncoder().mSrcPin.disconnect(publisher.getVideoSink(), false);
            surfaceDecoder().mSrcPin.disconnect(texScaleFilter.getSinkPin(), true);

            // The texture path is torn down before the AVCodec objects are rebuilt; the GL
            // renderer itself stays alive until release().
            videoEncoder.release();
            surfaceDecoder().release();
            texScaleFilter.release();

            videoEncoder = new AVCodecVideoEncoder();
            videoEncoder.setAutoWork(true);
            videoEncoder.setUseSyncMode(true);

            videoDecoder = new AVCodecVideoDecoder();
            videoDecoder.setAutoWork(true);
            videoDecoder.setDecoderInfoListener(videoDecoderInfoListener);
            videoDecoder.setDecoderErrorListener(videoDecoderErrorListener);

            demuxer.getVideoSrcPin().connect(avcVideoDecoder().mSinkPin);
            avcVideoDecoder().mSrcPin.connect(imgBufScaleFilter.getSinkPin());
            imgBufScaleFilter.getSrcPin().connect(avcVideoEncoder().mSinkPin);
            avcVideoEncoder().mSrcPin.connect(publisher.getVideoSink());

        }
        // Recorded only after rewiring, so the next call tears down the branch that is actually
        // connected.
        videoEncodeMethod = encodeMethod;
    }

    public void setVideoEncodeProfile(int encodeProfile) {
        this.videoEncodeProfile = encodeProfile;
    }

    public void setVideoFps(float fps) {
        this.videoFps = fps;
    }

    public void setVideoKBitrate(int kBitrate) {
        setVideoBitrate(kBitrate * 1000);
    }

    /**
     * Returns before any media work. Transcoding begins only when authResultListener hears back
     * and the check succeeds, so a failed check arrives as an error code of -1.
     */
    public void start(final String srcUrl, String desUrl) {


        if (TextUtils.isEmpty(srcUrl) || TextUtils.isEmpty(desUrl)) {
            throw new IllegalArgumentException("srcUrl or desUrl can not be null");
        }
        if (!FileUtils.isSupportedFile(srcUrl)) {
            throw new IllegalArgumentException("the file must be mp4 or 3gpp or mov");
        }

        this.srcUrl = srcUrl;
        this.desUrl = desUrl;

        AuthInfoManager.getInstance().addAuthResultListener(authResultListener);
        AuthInfoManager.getInstance().checkAuth();

    }

    /**
     * The flag is set before the demuxer stops, so when the publisher finishes, its info 4 is
     * handled as an abort and the partial output file is deleted.
     */
    public void stop() {
        stopped = true;
        demuxer.stop();
    }

    public interface OnInfoListener {
        void onInfo(KSYTranscodeKit transcodeKit, int what, String msg);
    }

    public interface OnErrorListener {
        void onError(KSYTranscodeKit transcodeKit, int what, long msg);
    }

    /**
     * Any nonzero error stops the transcode. Codes -4001 to -4004 are passed through as they are,
     * and every other code collapses to -4000; for example, -4010 is reported as -4000.
     */
    public Publisher.PubListener mFilePublisherListener = new Publisher.PubListener() {

        @Override
        public void onError(int error, long arg) {
            if (error != 0) {
                stop();
            }
            if (onErrorListener != null) {
                int publisherError;
                switch (error) {
                    case -4004:
                        publisherError = -4004;
                        break;
                    case -4003:
                        publisherError = -4003;
                        break;
                    case -4002:
                        publisherError = -4002;
                        break;
                    case -4001:
                        publisherError = -4001;
                        break;
                    default:
                        publisherError = -4000;
                        break;
                }
                dispatchError(ERROR_PUBLISHER_FAILED, publisherError);
            }

        }

        @Override
        public void onInfo(int info, long extra) {

            switch (info) {
                case 2:
                    // Only the surface encoder is started here; the AVCodec encoder runs with auto
                    // work enabled and needs no explicit start.
                    if (videoEncoder instanceof MediaCodecSurfaceEncoder) {
                        videoEncoder.start();
                    }
                    break;
                case 1:
                    dispatchInfo(INFO_PUBLISHER_STARTED,null);
                    break;
                case 4:
                    // Completion reports the output path; after stop() the same event becomes an
                    // abort that resets the flag and deletes the output file.
                    if (!stopped){
                        dispatchInfo(INFO_PUBLISHER_COMPLETED,getDesUrl());
                    }else {
                        stopped =false;
                        dispatchInfo(INFO_PUBLISHER_ABORTED, null);
                        FileUtils.deleteFile(getDesUrl());
                    }
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * Type 0 reports start and type 1 reports stop. Type 2 means the source format is known, so
     * both encoders are configured here, before any media flows.
     */
    public AVDemuxerCapture.OnInfoListener demuxerInfoListener = new AVDemuxerCapture.OnInfoListener() {
        @Override
        public void onInfo(AVDemuxerCapture src, int type, String msg) {
            if (type == 0) {
                dispatchInfo(INFO_DEMUXER_STARTED,null);
            } else if (type == 1) {
                dispatchInfo(INFO_DEMUXER_STOPPED,null);
            } else if (type == 2) {
                audioDecoder.setFormatPtr(src.getAVFormatContextPtr());
                int audioBitrate = src.getAudioBitrate();
                int channels = src.getChannels();
                int sampleRate = src.getSampleRate();
                int pixFmt = src.getSampleFormat();

                // User settings override source values only when nonzero.
                if (getAudioBitrateValue() != 0){
                    audioBitrate = getAudioBitrateValue();
                }

                // A zero channel setting takes the source value and stores it in the field, so
                // updateAudioFormat below sees it and later reads keep it.
                if (audioChannels == 0){
                    audioChannels = channels;
                }else {
                    channels = getAudioChannels();
                }

                // As with channels, the source rate is stored when the user gave none.
                if (getAudioSampleRate() != 0) {
                    sampleRate = getAudioSampleRate();
                } else {
                    storeAudioSampleRate(sampleRate);
                }

                //update audio resample sink format
                updateAudioFormat();

                AudioEncodeFormat audioEncodeFormat = new AudioEncodeFormat(
                        256, pixFmt, sampleRate, channels, audioBitrate);

                audioEncodeFormat.setProfile(getAudioEncodeProfile());
                audioEncoder.configure(audioEncodeFormat);

                videoDecoder.setFormatPtr(src.getAVFormatContextPtr());


                int width = src.getWidth();
                int height = src.getHeight();
                int frameRate = src.getFrameRate();

                // falls back to the source's video bitrate when no video bitrate is set
                int targetVideoBitrate = src.getVideoBitrate();

                if (getVideoBitrateValue() != 0){
                    targetVideoBitrate = getVideoBitrateValue();
                }

                int videoCodecID = getVideoCodecIdValue();


                // Each dimension falls back on its own: a target of 640 by 0 with a 1280 by 720
                // source gives 640 by 720.
                int targetwidth = getTargetWidth() == 0 ? width : getTargetWidth();
                int targetheight = getTargetHeight() == 0 ? height : getTargetHeight();

                // The float fps is truncated, so 29.97 becomes 29.
                int targetFramerate = getFrameRate() == 0 ? frameRate : (int) getFrameRate();
                // When both dimensions were set, setTargetResolution or setVideoEncodeMethod has
                // already given the scalers their size, so only the partly unset case is handled
                // here.
                if (getTargetWidth() == 0 || getTargetHeight() == 0) {
                    //a target dimension is unset: scale to the resolved size
                    imgBufScaleFilter.setTargetSize(targetwidth, targetheight);
                    if (texScaleFilter != null) {
                        texScaleFilter.setTargetSize(targetwidth, targetheight);
                    }
                }

                VideoEncodeFormat videoEncodeFormat = new VideoEncodeFormat(
                        videoCodecID, targetwidth, targetheight, targetVideoBitrate);
                videoEncodeFormat.setCrf(getCrf());
                videoEncodeFormat.setFramerate(targetFramerate);
                videoEncodeFormat.setIframeinterval(getIframeInterval());
                videoEncodeFormat.setLiveStreaming(false);
                videoEncodeFormat.setScene(0);
                videoEncodeFormat.setProfile(getVideoEncodeProfileValue());

                videoEncoder.configure(videoEncodeFormat);
                // Unlike the encoder, the publisher gets the raw fps setting, which can be zero.
                publisher.setFramerate(getFrameRate());

            }
        }


    };
    /**
     * Rounds value up to the next multiple of align, which must be positive: 721 with align 16
     * gives (736 / 16) * 16 = 736.
     */
    private static int alignUp(int value, int align){
        return ((value + align - 1) / align) * align;
    }

    public AVDemuxerCapture.OnErrorListener demuxerErrorListener = new AVDemuxerCapture.OnErrorListener() {
        @Override
        public void onError(AVDemuxerCapture src, int error, long arg) {
            dispatchError(ERROR_DEMUXER_FAILED,error);
        }
    };


    /**
     * These casts are valid only for the branch matching videoEncodeMethod; calling one on the
     * other branch throws ClassCastException.
     */
    private AVCodecVideoEncoder avcVideoEncoder() {
        return (AVCodecVideoEncoder) videoEncoder;
    }

    private MediaCodecSurfaceEncoder surfaceEncoder() {
        return (MediaCodecSurfaceEncoder) videoEncoder;
    }

    private AVCodecVideoDecoder avcVideoDecoder() {
        return (AVCodecVideoDecoder) videoDecoder;
    }

    private MediaCodecVideoDecoder surfaceDecoder() {
        return (MediaCodecVideoDecoder) videoDecoder;
    }


    /**
     * Audio and video decoder events map to the same codes, so a listener cannot tell which
     * decoder started, stopped or failed.
     */
    public Decoder.DecoderInfoListener audioDecoderInfoListener = new Decoder.DecoderInfoListener() {
        @Override
        public void onInfo(Decoder decoder, int type, int msg) {
            if (type == 1) {
                dispatchInfo(INFO_DECODER_STARTED,null);
            } else if (type == 2) {
                dispatchInfo(INFO_DECODER_STOPPED,null);
            }
        }
    };
    public Decoder.DecoderErrorListener audioDecoderErrorListener = new Decoder.DecoderErrorListener() {
        @Override
        public void onError(Decoder decoder, int error) {
            dispatchError(ERROR_DECODER_FAILED,error);
        }
    };
    public Decoder.DecoderInfoListener videoDecoderInfoListener = new Decoder.DecoderInfoListener() {
        @Override
        public void onInfo(Decoder decoder, int type, int msg) {
            if (type == 1) {
                dispatchInfo(INFO_DECODER_STARTED,null);
            } else if (type == 2) {
                dispatchInfo(INFO_DECODER_STOPPED,null);
            }
        }
    };
    public Decoder.DecoderErrorListener videoDecoderErrorListener = new Decoder.DecoderErrorListener() {
        @Override
        public void onError(Decoder decoder, int error) {
            dispatchError(ERROR_DECODER_FAILED,error);
        }
    };

    /**
     * The listener removes itself first, so a later start() registers it anew and is not answered
     * twice. On success, the output URL must be set before the demuxer starts, because demuxing
     * drives the publisher.
     */
    public AuthInfoManager.CheckAuthResultListener authResultListener = new AuthInfoManager.CheckAuthResultListener() {
        @Override
        public void onAuthResult(int result) {
            AuthInfoManager.getInstance().removeAuthResultListener(getAuthListener());
            if (AuthInfoManager.getInstance().getAuthState()) {
                Log.d(TAG, "auth success start transcode:" + getSrcUrl());
                // Records the output path on the publisher; it is read again when the publisher
                // finishes or aborts.
                publisher.setUrl(getDesUrl());
                //启动demuxer
                getDemuxer().start(getSrcUrl());

            } else {
                Log.e(TAG, "auth failed");
                // Reports -1 directly rather than one of the ERROR_ constants, with 0 as the
                // argument.
                dispatchError(-1, 0);
            }
        }
    };

    private AVDemuxerCapture getDemuxer() {
        return demuxer;
    }

    private AuthInfoManager.CheckAuthResultListener getAuthListener() {
        return authResultListener;
    }

    private int getVideoEncodeProfileValue() {
        return videoEncodeProfile;
    }

    private float getIframeInterval() {
        return iframeInterval;
    }

    private int getCrf() {
        return crf;
    }

    private int getVideoCodecIdValue() {
        return videoCodecId;
    }

    private float getFrameRate() {
        return videoFps;
    }

    private int getTargetHeight() {
        return targetHeight;
    }
    private int getTargetWidth() {
        return targetWidth;
    }

    private int getVideoBitrateValue() {
        return videoBitrate;
    }

    private int getAudioEncodeProfile() {
        return audioEncodeProfile;
    }

    private void storeAudioSampleRate(int sampleRate) {
        audioSampleRate = sampleRate;
    }

    private int getAudioSampleRate() {
        return audioSampleRate;
    }

    private int getAudioBitrateValue() {
        return audioBitrate;
    }

    private OnErrorListener getOnErrorListener() {
        return onErrorListener;
    }

    private String getDesUrl() {
        return desUrl;
    }

    private String getSrcUrl() {
        return srcUrl;
    }

    private OnInfoListener getOnInfoListener() {
        return onInfoListener;
    }

    /**
     * The listener is looked up when the runnable runs rather than when it is posted, so a
     * listener replaced in between receives the event.
     */
    private void dispatchInfo(final int what, final String msg) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (getOnInfoListener() != null) {
                        getOnInfoListener().onInfo(KSYTranscodeKit.this, what, msg);
                    }
                }
            });
        }
    }

    /**
     * Works like dispatchInfo, but posts to the error listener; nothing is sent after release()
     * has cleared the handler.
     */
    private void dispatchError(final int error, final long arg) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (getOnErrorListener() != null) {
                        getOnErrorListener().onError(KSYTranscodeKit.this, error, arg);
                    }
                }
            });
        }
    }

    private void checkEncodeMethod(int encodeMethod) {
        if (!isValidEncodeMethod(encodeMethod)) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Changes the resampler only once both values are nonzero; for example,
     * setAudioSampleRate(44100) with channels still at 0 waits until the demuxer fills in the
     * channel count.
     */
    public void updateAudioFormat() {
        if (audioSampleRate != 0 && audioChannels != 0){
            audioResampleFilter.setOutFormat(new AudioBufFormat(1, this.audioSampleRate, this.audioChannels));
        }
    }

    private int getAudioChannels() {
        return audioChannels;
    }

    /**
     * Only 1, 2 and 3 are accepted; setVideoEncodeMethod rebuilds the pipeline only when leaving 3
     * or 2.
     */
    private boolean isValidEncodeMethod(int encodeMethod) {
        return encodeMethod == 3
                || encodeMethod == 1
                || encodeMethod == 2;
    }
}
