/*
 * Plain holder for a label with a count and an index; the two-argument constructor sets only count
 * and label, leaving index at 0.
 */
package app.data;

public class IndexedLabel
{
  public int index;
  public int count;
  public String label;

  public IndexedLabel(int paramInt, String paramString)
  {
    this.count = paramInt;
    this.label = paramString;
  }

  public int getCount()
  {
    return this.count;
  }

  public int getIndex()
  {
    return this.index;
  }

  public String getLabel()
  {
    return this.label;
  }

  public IndexedLabel(int paramInt1, int paramInt2, String paramString)
  {
    this.index = paramInt1;
    this.count = paramInt2;
    this.label = paramString;
  }
}
