package lib.sdk.plus.core;

/**
 * The host's video source as a video-plus view hands it to its controller.
 */
public abstract class VideoPlusAdapter {
}
