/*
 * Plain mutable holder of default numeric settings: gain, channel and sample rates, 480×480 size,
 * bit depth, frame and channel bounds, and a 600000 ms (ten-minute) duration.
 */
package app.core;

public class EncoderConfig {
	
	public boolean enabled = false;
	public float gain = 15.0f;
	public int channelMode = 1;
	public int sampleRate = 48000;
	public int altSampleRate = 44100;
	public int width = 480;
	public int height = 480;
	public int bitDepth = 24;
	public int durationMillis = 10 * 60 * 1000;
	
	public int maxFrames = 3;
	public int minFrames = 3;
	public int minChannels = 1;
	public int maxChannels = 1;
}
