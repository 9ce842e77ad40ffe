/*
 * Boxes one int state set at construction; the field is public and is also reachable through
 * getState and setState.
 */
package app.live.model;

public class StateHolder {
    public int state;

    public StateHolder(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

}
