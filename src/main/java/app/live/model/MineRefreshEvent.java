/*
 * Carries one public int value, left at 0 unless a sender assigns it.
 */
package app.live.model;

public class MineRefreshEvent {
    public int value;
}
