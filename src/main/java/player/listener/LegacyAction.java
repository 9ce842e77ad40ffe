/*
 * Deprecated action taking no arguments and returning nothing, run through execute.
 */
package player.listener;

@Deprecated
public interface LegacyAction {

    void execute();

}
