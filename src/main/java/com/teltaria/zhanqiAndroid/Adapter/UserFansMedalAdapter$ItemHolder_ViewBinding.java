/*
 * Connects each fan medal row holder to the views in its row layout, then detaches them later. The
 * constructor finds four views by id in the row's root view and stores them in the holder's public
 * fields. unbind clears those fields and can succeed only once per binding.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class UserFansMedalAdapter$ItemHolder_ViewBinding implements Unbinder {
  private UserFansMedalAdapter.ItemHolder target;

  @UiThread
  public UserFansMedalAdapter$ItemHolder_ViewBinding(UserFansMedalAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // Each lookup is optional, so a row layout without this id leaves the field null instead of
    // failing. The quoted field name only labels the error raised when a found view has the wrong
    // type.
    target.ivCurrentStatus = Utils.findOptionalViewAsType(source, R.id.iv_current_status, "field 'ivCurrentStatus'", ImageView.class);
    target.fciImage = Utils.findOptionalViewAsType(source, R.id.fci_image, "field 'fciImage'", FrescoImage.class);
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewOverDueMask = Utils.findOptionalViewAsType(source, R.id.view_over_due_mask, "field 'viewOverDueMask'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFansMedalAdapter.ItemHolder target = this.target;
    // The first unbind clears target, so a second call throws here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCurrentStatus = null;
    target.fciImage = null;
    target.tvTitle = null;
    target.viewOverDueMask = null;
  }
}
