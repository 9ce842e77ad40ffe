/*
 * Deprecated action taking no arguments and returning nothing, run through perform.
 */
package player.listener;

@Deprecated
public interface LegacyRunnable {

    void perform();

}
