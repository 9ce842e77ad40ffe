/*
 * Plain holder of public, mutable audio and video settings with fixed defaults; it has no
 * behaviour, so callers read and overwrite the fields directly.
 */
package app.util3;

public class AudioConfig {
    public int audioChannels = 1;

    public int audioSampleRate = 48000;
    public int bitsPerSample = 24;
    public int channelCount = 1;
    public int encoderProfile = 1;
    public int fallbackSampleRate = 44100;
    public float frameRate = 15.0f;
    public int height = 480;
    public boolean enabled = false;
    public int qualityLevel = 3;
    public int qualityPreset = 3;
    public int videoBitrate = 600000;
    public int width = 480;
}
