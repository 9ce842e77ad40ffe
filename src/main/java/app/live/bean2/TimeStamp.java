/*
 * Holds one public long timestamp, passed to its only constructor.
 */
package app.live.bean2;

public class TimeStamp {

    public TimeStamp(long timestamp){
        this.timestamp = timestamp;
    }

    public long timestamp;
}
