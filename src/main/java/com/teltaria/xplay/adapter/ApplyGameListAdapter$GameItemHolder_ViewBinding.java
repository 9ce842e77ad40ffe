/*
 * Assigns the cover image view of a game row to the holder's field when a holder is bound, and
 * clears it on unbind, which may run only once.
 */
package com.teltaria.xplay.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.xplay.R;

public class ApplyGameListAdapter$GameItemHolder_ViewBinding implements Unbinder {
  private ApplyGameListAdapter.GameItemHolder target;

  @UiThread
  public ApplyGameListAdapter$GameItemHolder_ViewBinding(
      ApplyGameListAdapter.GameItemHolder target, View source) {
    this.target = target;

    // Throws if the row layout has no view with this id or the view is not a FrescoImage.
    target.gameItemImage = Utils.findRequiredViewAsType(source, R.id.game_item_image, "field 'gameItemImage'", FrescoImage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyGameListAdapter.GameItemHolder target = this.target;
    // Because target was nulled on the first unbind, a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameItemImage = null;
  }
}
