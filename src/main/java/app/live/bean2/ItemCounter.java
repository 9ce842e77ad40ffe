/*
 * Holds a single public int count, which starts at zero.
 */
package app.live.bean2;

public class ItemCounter {

    public int count;
}
