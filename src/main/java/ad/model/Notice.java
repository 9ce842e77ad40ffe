/*
 * Holds a notice's title, content and program; hasTitle is false for a null or empty title.
 */
package ad.model;

import android.text.TextUtils;

public class Notice {
  public String title;
  public String content;
  public LiveProgram program;

  public boolean hasTitle() {
    return !TextUtils.isEmpty(title);
  }
}
