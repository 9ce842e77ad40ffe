/*
 * Holds a single public int count, which is zero until set.
 */
package app.live.bean2;

public class ViewCounter {

    public int count;
}
