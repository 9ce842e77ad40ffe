/*
 * Declares a check for whether the object is active and a release call.
 */
package app.live.player2;

public interface Playable {

    boolean isActive();

    void release();

}
