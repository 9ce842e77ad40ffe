/*
 * Binds the three views of a match list row (image, title, text) to the public fields of its
 * holder, and unbind clears them again.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class SportHomeFragment$MatchListAdapter$ItemHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, and that is how a second unbind is detected.
   */
  private SportHomeFragment.MatchListAdapter.ItemHolder target;

  @UiThread
  public SportHomeFragment$MatchListAdapter$ItemHolder_ViewBinding(SportHomeFragment.MatchListAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the row layout lacks the id or holds a view of
    // another type, so the layout and the holder must stay in step.
    target.ivItemImage = Utils.findRequiredViewAsType(source, R.id.iv_item_image, "field 'ivItemImage'", FrescoImage.class);
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.tvItemText = Utils.findRequiredViewAsType(source, R.id.tv_item_text, "field 'tvItemText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportHomeFragment.MatchListAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemImage = null;
    target.tvItemTitle = null;
    target.tvItemText = null;
  }
}
