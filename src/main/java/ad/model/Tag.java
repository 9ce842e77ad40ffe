/*
 * Holds one tag's id, name, type, color, status, order and level.
 */
package ad.model;

public class Tag {
  public String tagId;
  public String tagName;
  public int tagType;
  public String tagColor;
  public int tagStatus;
  public int tagOrder;
  public int tagLevel;
}
