/*
 * Holds two public ints, start and offset, both zero after construction.
 */
package app.live.bean2;

public class Range {
    public Range(){
        this.offset = 0;
    }
    public int start;
    public int offset;
}
