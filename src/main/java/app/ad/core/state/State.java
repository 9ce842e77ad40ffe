/*
 * One state of an ad state machine, reacting to a byte command and optional payload.
 */
package app.ad.core.state;

public interface State {
    void handle(byte command, Object o);
}
