/*
 * Declares no members, so every instance carries no data of its own.
 */
package app.live.bean2;

public class RecordEvent {
}
