package app.common.live.util;

/**
 * Helper type of the live room's chat messages. The live room only holds a field of this type
 * and calls no member of it.
 */
public class ChatMessageHelper {
}
