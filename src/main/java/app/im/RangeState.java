/*
 * Value object that pairs a kind code from the STATE_ constants with lower and upper ints, built
 * through static factories.
 */
package app.im;

public class RangeState {
    public static final int STATE_IDLE = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_DONE = 2;
    public static final int STATE_SINGLE = 3;
    public static final int STATE_RANGE = 4;

    public int lower;
    public int upper;
    public int kind;

    public RangeState(int kind) {
        this.kind = kind;
    }

    /**
     * Gives kind STATE_DONE, not STATE_RANGE, and does not check whether lower is at most upper.
     */
    public static RangeState range(int lower, int upper) {
        RangeState state = new RangeState(STATE_DONE);
        state.lower = lower;
        state.upper = upper;
        return state;
    }

    /**
     * Same bounds as point but a different kind. exact(5) has kind 3 with lower = upper = 5, while
     * point(5) has kind 2 with the same bounds.
     */
    public static RangeState exact(int number) {
        RangeState state = new RangeState(STATE_SINGLE);
        state.lower = number;
        state.upper = number;
        return state;
    }

    public static RangeState idle() {
        return new RangeState(STATE_IDLE);
    }

    public static RangeState connecting() {
        return new RangeState(STATE_CONNECTING);
    }

    /**
     * Kind STATE_RANGE, with lower and upper left at 0.
     */
    public static RangeState done() {
        return new RangeState(STATE_RANGE);
    }

    public void setLower(int lower) {
        this.lower = lower;
    }

    public static RangeState point(int number) {
        return range(number, number);
    }

    public int getLower() {
        return lower;
    }

    public void setUpper(int upper) {
        this.upper = upper;
    }

    public int getKind() {
        return kind;
    }

    public int getUpper() {
        return upper;
    }
}
