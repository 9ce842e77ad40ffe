/*
 * Describes how one list entry changed, as a type code plus old and new positions built by the
 * static factories.
 */
package app.chat.db;

public class ListChange
{
  public static final int TYPE_INSERT = 1;
  public static final int TYPE_MOVE = 2;
  public static final int TYPE_NONE = 0;
  public static final int TYPE_REMOVE = 3;
  public static final int TYPE_RESET = 4;
  private int newPosition;
  private int oldPosition;
  private int type;
  
  private ListChange(int type)
  {
    this.type = type;
  }
  
  /**
   * Insert, none and reset carry no positions, so both getters return 0 for them.
   */
  public static ListChange createInsert()
  {
    return new ListChange(1);
  }
  
  public static ListChange createMove(int oldPos, int newPos)
  {
    ListChange change = new ListChange(2);
    change.oldPosition = oldPos;
    change.newPosition = newPos;
    return change;
  }
  
  public static ListChange createNone()
  {
    return new ListChange(0);
  }
  
  /**
   * Both positions are set to pos, so either getter gives the removed index.
   */
  public static ListChange createRemove(int pos)
  {
    ListChange change = new ListChange(3);
    change.oldPosition = pos;
    change.newPosition = pos;
    return change;
  }
  
  public static ListChange createReset()
  {
    return new ListChange(4);
  }
  
  /**
   * A move whose old and new positions are both pos, so the entry keeps its index.
   */
  public static ListChange createStable(int pos)
  {
    return createMove(pos, pos);
  }
  
  public int getNewPosition()
  {
    return newPosition;
  }
  
  public int getOldPosition()
  {
    return oldPosition;
  }
  
  public int getType()
  {
    return type;
  }
  
  public void setNewPosition(int newPosition)
  {
    this.newPosition = newPosition;
  }
  
  public void setOldPosition(int oldPosition)
  {
    this.oldPosition = oldPosition;
  }
}
