/*
 * Binds and releases the image view of one emoticon grid cell. The constructor looks up
 * prirotix_emot_item in the given source view and stores it in the holder, and unbind clears that
 * reference.
 */
package com.teltaria.zhanqiAndroid.prirotix.live;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;

public class PrirotixEmotView$ItemHolder_ViewBinding implements Unbinder {
  private PrirotixEmotView.ItemHolder target;

  @UiThread
  public PrirotixEmotView$ItemHolder_ViewBinding(PrirotixEmotView.ItemHolder target, View source) {
    this.target = target;

    target.prirotixEmotItem = Utils.findRequiredViewAsType(source, R.id.prirotix_emot_item, "field 'prirotixEmotItem'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrirotixEmotView.ItemHolder target = this.target;
    // A second unbind call fails here, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prirotixEmotItem = null;
  }
}
