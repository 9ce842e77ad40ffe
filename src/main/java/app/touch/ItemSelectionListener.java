/*
 * View holders implement it to receive onSelected and onCleared from SwipeTouchCallback.
 */
package app.touch;

public abstract interface ItemSelectionListener
{
  public abstract void onCleared();

  public abstract void onSelected();
}
