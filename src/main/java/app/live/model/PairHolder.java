/*
 * Two public ints, first and second, both starting at 0.
 */
package app.live.model;

public class PairHolder {
    public int first;
    public int second = 0;
}
