/*
 * Holds a display window as start and end in milliseconds plus a count, all printed by toString.
 */
package ad.model;

public class CustomDisplayDate {
  /** 截止日期 毫秒单位 */
  public long    end;
  /** 起始日期 毫秒单位 */
  public long   start;
  // 次数
  public int count;

  @Override
  public String toString() {
    return "CustomsizeDisplayDate { start : "+ start + ", end : "+ end + ", number : " + count +" }";
  }
}
