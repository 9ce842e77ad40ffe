/*
 * Deprecated callback pairing a string message method with an argument-less trigger method.
 */
package player.listener;

@Deprecated
public interface LegacyTextListener {

    void onMessage(String text);

    void onTrigger();

}
