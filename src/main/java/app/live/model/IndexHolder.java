/*
 * Mutable box for a single public int index, 0 until set.
 */
package app.live.model;

public class IndexHolder {

    public int index;
}
