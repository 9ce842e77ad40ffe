// Stand-in for the PLDroid camera streaming SDK (com.pili.pldroid.streaming), written from this app's callers.
// What and where to push: encoding quality, orientation, sending buffer, stream and DNS.
package com.pili.pldroid.streaming;

import com.qiniu.android.dns.DnsManager;

import org.json.JSONObject;

public class StreamingProfile {

    public enum EncoderRCModes {
        QUALITY_PRIORITY
    }

    public enum ENCODING_ORIENTATION {
        LAND, PORT
    }

    /** How much unsent data may queue before the stream drops frames or gives up. */
    public static class SendingBufferProfile {
        public final float lowThreshold;
        public final float highThreshold;
        public final float durationLimit;
        public final long lowThresholdTimeout;

        public SendingBufferProfile(float lowThreshold, float highThreshold, float durationLimit, long lowThresholdTimeout) {
            this.lowThreshold = lowThreshold;
            this.highThreshold = highThreshold;
            this.durationLimit = durationLimit;
            this.lowThresholdTimeout = lowThresholdTimeout;
        }
    }

    /** The stream to publish, described by its JSON (id, hub, title, publishKey, publishSecurity, hosts). */
    public static class Stream {
        private final JSONObject mJson;

        public Stream(JSONObject json) {
            mJson = json;
        }

        public String getPublishSecurity() {
            return mJson.optString("publishSecurity", null);
        }
    }

    private int mVideoQuality;
    private int mEncodingSizeLevel;
    private int mAudioQuality;
    private EncoderRCModes mEncoderRCMode;
    private SendingBufferProfile mSendingBufferProfile;
    private ENCODING_ORIENTATION mEncodingOrientation = ENCODING_ORIENTATION.PORT;
    private Stream mStream;
    private DnsManager mDnsManager;

    public StreamingProfile setVideoQuality(int quality) {
        mVideoQuality = quality;
        return this;
    }

    public StreamingProfile setEncodingSizeLevel(int level) {
        mEncodingSizeLevel = level;
        return this;
    }

    public StreamingProfile setAudioQuality(int quality) {
        mAudioQuality = quality;
        return this;
    }

    public StreamingProfile setEncoderRCMode(EncoderRCModes mode) {
        mEncoderRCMode = mode;
        return this;
    }

    public StreamingProfile setSendingBufferProfile(SendingBufferProfile profile) {
        mSendingBufferProfile = profile;
        return this;
    }

    public StreamingProfile setEncodingOrientation(ENCODING_ORIENTATION orientation) {
        mEncodingOrientation = orientation;
        return this;
    }

    public StreamingProfile setStream(Stream stream) {
        mStream = stream;
        return this;
    }

    public StreamingProfile setDnsManager(DnsManager dnsManager) {
        mDnsManager = dnsManager;
        return this;
    }
}
