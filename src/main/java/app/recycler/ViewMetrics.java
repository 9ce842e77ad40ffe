/*
 * Holds layout values shared as static fields, which stay zero until init runs with a Context.
 */
package app.recycler;

import android.content.Context;
import android.util.TypedValue;

public class ViewMetrics {
    public static float scaleFactor;
    public static int columnCount;
    public static int paddingPx;

    /**
     * Initializes the shared view metrics.
     */
    public static void init(Context context) {

        columnCount = 3;

        scaleFactor = 0.05f;

        // Converts 12 dp to pixels for the device density, for example 24 at density 2.0.
        paddingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
    }
}
