package ui.popup;

import android.view.View;

/**
 * The bottom popups' window fills the screen unclipped; their content keeps clear of the system
 * bars.
 */
public class ViewUtils {

    public static void fitContent(View view) {
        view.setFitsSystemWindows(true);
        view.requestApplyInsets();
    }
}
