/*
 * SwipeTouchCallback reports moves to it as two adapter positions and swipes as one.
 */
package app.touch;

public abstract interface ItemMoveListener
{
  public abstract boolean onMove(int paramInt1, int paramInt2);

  public abstract void onSwipe(int paramInt);
}
