package app.common.live.util;

/**
 * Helper type of the live room's video player. The live room only holds a field of this type
 * and calls no member of it.
 */
public class VideoPlayerHelper {
}
