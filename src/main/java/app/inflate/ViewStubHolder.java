/*
 * Takes a ViewStub in its constructor and stores nothing, so it holds no state.
 */
package app.inflate;

import android.view.ViewStub;

public class ViewStubHolder
{
  public ViewStubHolder(ViewStub paramViewStub)
  {
  }
}
