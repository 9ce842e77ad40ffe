/*
 * Connects its base class's row callbacks to an ItemMoveListener: moves between holders of the
 * same view type, and swipes, are passed on as adapter positions. While its drawing method gets
 * state 1, a row fades as it slides sideways. Clearing restores full opacity, and holders
 * implementing ItemSelectionListener are told when they are selected and when they are cleared.
 */
package app.touch;

import android.graphics.Canvas;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.t.a.m_2;

public class SwipeTouchCallback extends m_2.f_2
{
  public static final float FULL_ALPHA = 1.0F;
  public final ItemMoveListener listener;

  public SwipeTouchCallback(ItemMoveListener paramItemMoveListener)
  {
    this.listener = paramItemMoveListener;
  }

  public void a(Canvas paramCanvas, RecyclerView paramRecyclerView, RecyclerView.ViewHolder paramViewHolder, float paramFloat1, float paramFloat2, int paramInt, boolean paramBoolean)
  {
    if (paramInt == 1)
    {
      // Alpha falls with the horizontal offset: 100 px on a 400 px row gives 0.75, and a
      // full-width slide gives 0.
      float f = 1.0F - Math.abs(paramFloat1) / paramViewHolder.itemView.getWidth();
      paramViewHolder.itemView.setAlpha(f);
      paramViewHolder.itemView.setTranslationX(paramFloat1);
      return;
    }
    super.a(paramCanvas, paramRecyclerView, paramViewHolder, paramFloat1, paramFloat2, paramInt, paramBoolean);
  }

  public boolean b()
  {
    return true;
  }

  public boolean c()
  {
    return true;
  }

  public boolean b(RecyclerView paramRecyclerView, RecyclerView.ViewHolder paramViewHolder1, RecyclerView.ViewHolder paramViewHolder2)
  {
    // Rows of different view types refuse to swap, and the move is not reported.
    if (paramViewHolder1.getItemViewType() != paramViewHolder2.getItemViewType())
      return false;
    this.listener.onMove(paramViewHolder1.getAdapterPosition(), paramViewHolder2.getAdapterPosition());
    return true;
  }

  public int c(RecyclerView paramRecyclerView, RecyclerView.ViewHolder paramViewHolder)
  {
    // Uses one flag pair for a LinearLayoutManager and another for any other layout manager.
    if ((paramRecyclerView.getLayoutManager() instanceof LinearLayoutManager))
      return m_2.f_2.d(3, 48);
    return m_2.f_2.d(15, 0);
  }

  public void b(RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    this.listener.onSwipe(paramViewHolder.getAdapterPosition());
  }

  public void a(RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    if ((paramInt != 0) && ((paramViewHolder instanceof ItemSelectionListener)))
      ((ItemSelectionListener)paramViewHolder).onSelected();
    super.a(paramViewHolder, paramInt);
  }

  public void a(RecyclerView paramRecyclerView, RecyclerView.ViewHolder paramViewHolder)
  {
    super.a(paramRecyclerView, paramViewHolder);
    // Restores the opacity lowered during the slide, because the same item view may be reused.
    paramViewHolder.itemView.setAlpha(1.0F);
    if ((paramViewHolder instanceof ItemSelectionListener))
      ((ItemSelectionListener)paramViewHolder).onCleared();
  }
}
