/*
 * Click callback whose single method receives the Android View that was clicked.
 */
package player.listener;

import android.view.View;

public interface ViewClickListener<Info> {
    void onViewClick(View view);
}
