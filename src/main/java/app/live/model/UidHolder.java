/*
 * Wraps a single public uid string supplied to the constructor.
 */
package app.live.model;

public class UidHolder {
    public String uid;

    public UidHolder(String uid) {
        this.uid = uid;
    }
}
