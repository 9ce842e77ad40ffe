package app.common.live.feature;

/**
 * Sends gifts in the live room. The live room only holds a Callback field and calls no member
 * of it.
 */
public class GiftSender {

    public interface Callback {
    }
}
