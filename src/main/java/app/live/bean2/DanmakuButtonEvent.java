/*
 * Declares no members; an instance conveys nothing but its own class.
 */
package app.live.bean2;

public class DanmakuButtonEvent {
}
