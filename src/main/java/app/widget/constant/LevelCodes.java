/*
 * Three integer level codes in rising order: 0 for low, 1 for mid, 2 for high.
 */
package app.widget.constant;

public class LevelCodes {
    public static final int levelLow = 0;
    public static final int levelMid = 1;
    public static final int levelHigh = 2;

}
