/*
 * Mutable box for a single public long, given its first value at construction.
 */
package app.live.model;

public class LongHolder {
    public long value;

    public LongHolder(long value) {
        this.value = value;
    }
}
