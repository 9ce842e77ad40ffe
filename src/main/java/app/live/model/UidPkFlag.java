/*
 * Pairs an int uid with a pk flag; the one-argument constructor leaves ifPk false.
 */
package app.live.model;

public class UidPkFlag {

    public int uid;
    public boolean ifPk;

    public UidPkFlag(int uid, boolean ifPk) {
        this.uid = uid;
        this.ifPk = ifPk;
    }

    public UidPkFlag(int uid) {
        this.uid = uid;
    }

}
