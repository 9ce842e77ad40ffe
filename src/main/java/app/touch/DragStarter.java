/*
 * One-method callback that receives a RecyclerView.ViewHolder through onStartDrag.
 */
package app.touch;

import androidx.recyclerview.widget.RecyclerView;

public abstract interface DragStarter
{
  public abstract void onStartDrag(RecyclerView.ViewHolder paramViewHolder);
}
