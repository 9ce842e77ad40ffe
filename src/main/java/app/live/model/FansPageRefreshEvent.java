/*
 * Carries one public int value, which is 0 until assigned.
 */
package app.live.model;

public class FansPageRefreshEvent {
    public int value;
}
