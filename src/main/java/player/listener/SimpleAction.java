/*
 * Deprecated action taking no arguments, invoked through its single run method.
 */
package player.listener;

@Deprecated
public interface SimpleAction {

    void run();
}
