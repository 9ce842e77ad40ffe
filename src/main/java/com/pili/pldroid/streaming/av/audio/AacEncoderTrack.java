/*
 * AAC-LC encoder track whose format comes from the session's audio profile. Construction registers
 * the track with the muxer, creates a MediaCodec encoder and starts the codec, so the track
 * accepts input as soon as the constructor returns.
 */
package com.pili.pldroid.streaming.av.audio;

import android.annotation.TargetApi;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.pili.pldroid.streaming.av.MediaTrack;
import com.pili.pldroid.streaming.av.encoder.MediaCodecEncoder;
import com.pili.pldroid.streaming.av.muxer.Muxer;

@TargetApi(16)
public class AacEncoderTrack extends MediaTrack {

    public AacEncoderTrack(Muxer muxer) {
        super(muxer);
        // The track is registered before its encoder exists; the session is then read from the
        // same muxer.
        muxer.addTrack(this);

        AudioProfile audioProfile = muxer.getSession().getAudioProfile();

        MediaFormat format = MediaFormat.createAudioFormat(
                MediaFormat.MIMETYPE_AUDIO_AAC, audioProfile.getSampleRate(), audioProfile.getChannelConfig());

        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_SAMPLE_RATE, audioProfile.getSampleRate());
        // Replaces the channel value passed to createAudioFormat with getChannelCount.
        format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, audioProfile.getChannelCount());
        format.setInteger(MediaFormat.KEY_BIT_RATE, audioProfile.getBitrate());
        // Input buffers of 16384 bytes leave room for the 2048-byte reads that MicrophoneTransfer
        // queues into them.
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 16384);
        encoder = new MediaCodecEncoder(format, MediaFormat.MIMETYPE_AUDIO_AAC, false);
        // The codec is started here because MicrophoneTransfer dequeues input buffers from it
        // without starting it.
        getMediaCodec().start();
        trackIndex = 0;
    }
}
