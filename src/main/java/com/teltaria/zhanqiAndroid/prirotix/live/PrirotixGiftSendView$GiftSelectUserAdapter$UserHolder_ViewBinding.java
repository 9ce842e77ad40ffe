/*
 * Wires a recipient row holder to its layout. The constructor looks up the avatar image, the
 * selection check mark and the name text by id within the row view and assigns them to the
 * holder's fields. unbind drops all three references and clears the target, so the holder can no
 * longer be reached through this object.
 */
package com.teltaria.zhanqiAndroid.prirotix.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class PrirotixGiftSendView$GiftSelectUserAdapter$UserHolder_ViewBinding implements Unbinder {
  private PrirotixGiftSendView.GiftSelectUserAdapter.UserHolder target;

  @UiThread
  public PrirotixGiftSendView$GiftSelectUserAdapter$UserHolder_ViewBinding(
      PrirotixGiftSendView.GiftSelectUserAdapter.UserHolder target, View source) {
    this.target = target;

    target.fiAnchorAvatar = Utils.findRequiredViewAsType(source, R.id.fi_anchor_avatar, "field 'fiAnchorAvatar'", FrescoImage.class);
    target.ivAnchorSelect = Utils.findRequiredViewAsType(source, R.id.iv_anchor_select, "field 'ivAnchorSelect'", ImageView.class);
    target.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrirotixGiftSendView.GiftSelectUserAdapter.UserHolder target = this.target;
    // A null target marks an object that has already been unbound, so a second unbind call throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fiAnchorAvatar = null;
    target.ivAnchorSelect = null;
    target.tvAnchorName = null;
  }
}
