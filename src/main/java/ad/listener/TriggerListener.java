/*
 * Callback with no arguments, run when a trigger fires.
 */
package ad.listener;

public interface TriggerListener {
    void onTrigger();
}
