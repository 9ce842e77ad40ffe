/*
 * Supplies the root ViewGroup through its single getter method.
 */
package player.listener;

import android.view.ViewGroup;

public interface RootLayoutProvider {

    ViewGroup getRootLayout();

}
