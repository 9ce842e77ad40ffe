/*
 * Declares no members; instances hold no state of their own.
 */
package app.live.bean2;

public class TreasureBoxEvent {
}
