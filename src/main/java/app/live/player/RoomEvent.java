/*
 * Event names for live start, live stop and coin changes, held as a name string that can be read
 * or changed.
 */
package app.live.player;

public class RoomEvent {

    public static final String LIVE_START = "live_start";
    public static final String LIVE_STOP = "live_stop";
    public static final String COINS_CHANGE = "coins_change";


    private String name;

    public RoomEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
