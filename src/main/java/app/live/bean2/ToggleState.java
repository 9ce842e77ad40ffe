/*
 * Holds one public boolean enabled, which is false after construction.
 */
package app.live.bean2;

public class ToggleState {

    public boolean enabled;
    public ToggleState(){

    }
}
