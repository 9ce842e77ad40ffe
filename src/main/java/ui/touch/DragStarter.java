/*
 * Single callback that takes the view holder whose drag should start.
 */
package ui.touch;

import androidx.recyclerview.widget.RecyclerView;

public interface DragStarter {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
