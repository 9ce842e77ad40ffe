/*
 * Holds a fixed table of four ARGB colours, looked up by index, plus a two-value direction enum.
 */
package cn.com.dalsano.zalrivik.norvarex.theme;

public class LiveTheme {

    private static final int[] colors = {
            0xB3000000,//0
            0xFFDF831F,//1
            0xFF258FF2,//2
            0xFFF2259E,//3
    };

    public static int getColor(int index) {
        try {

            // An index outside 0 to 3 throws, and the catch falls back to entry 0.
            return colors[index];
        } catch (Exception e) {
            return colors[0];
        }
    }

    public enum ANIMATION_DIRECTION {
        LEFT,
        RIGHT
    }

}
