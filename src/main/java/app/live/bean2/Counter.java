/*
 * Holds one public int count, which is zero until set.
 */
package app.live.bean2;

public class Counter {

    public int count;

}
