/*
 * Single-method source of a current position, returned as a long.
 */
package player.listener;

public interface PositionProvider {

    long getCurrentPosition();

}
