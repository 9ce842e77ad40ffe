/*
 * Binds the nine child views of a PrirotixBigGiftDisplayView to its public fields and clears them
 * again on unbind. The constructor must run after the layout is inflated, because every lookup is
 * required. Unbind may run only once.
 */
package com.teltaria.zhanqiAndroid.prirotix.live;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public class PrirotixBigGiftDisplayView_ViewBinding implements Unbinder {
  private PrirotixBigGiftDisplayView target;

  @UiThread
  public PrirotixBigGiftDisplayView_ViewBinding(PrirotixBigGiftDisplayView target) {
    // The view is its own source because its layout is inflated into itself.
    this(target, target);
  }

  @UiThread
  public PrirotixBigGiftDisplayView_ViewBinding(PrirotixBigGiftDisplayView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.fiBigGiftAnim = Utils.findRequiredViewAsType(source, R.id.fi_big_gift_anim, "field 'fiBigGiftAnim'", FrescoImage.class);
    target.fiAvatarFrom = Utils.findRequiredViewAsType(source, R.id.fi_avatar_from, "field 'fiAvatarFrom'", FrescoImage.class);
    target.tvNickNameFrom = Utils.findRequiredViewAsType(source, R.id.tv_nickName_from, "field 'tvNickNameFrom'", TextView.class);
    target.fiAvatarTo = Utils.findRequiredViewAsType(source, R.id.fi_avatar_to, "field 'fiAvatarTo'", FrescoImage.class);
    target.tvNickNameTo = Utils.findRequiredViewAsType(source, R.id.tv_nickName_to, "field 'tvNickNameTo'", TextView.class);
    target.tvGiftInfo = Utils.findRequiredViewAsType(source, R.id.tv_gift_info, "field 'tvGiftInfo'", TextView.class);
    target.fiGiftIcon = Utils.findRequiredViewAsType(source, R.id.fi_gift_icon, "field 'fiGiftIcon'", FrescoImage.class);
    target.tvGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'tvGiftNum'", TextView.class);
    target.panelContent = Utils.findRequiredViewAsType(source, R.id.panel_content, "field 'panelContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrirotixBigGiftDisplayView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the display view's references to its child views.
    target.fiBigGiftAnim = null;
    target.fiAvatarFrom = null;
    target.tvNickNameFrom = null;
    target.fiAvatarTo = null;
    target.tvNickNameTo = null;
    target.tvGiftInfo = null;
    target.fiGiftIcon = null;
    target.tvGiftNum = null;
    target.panelContent = null;
  }
}
