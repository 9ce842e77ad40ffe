/*
 * Binds each view field of a fan-club row holder to the view with the matching id in the row
 * layout, and clears those fields again on unbind. The constructor must run first and fills every
 * field from the given source view; ButterKnife's Utils.findRequiredViewAsType fails with an
 * exception if an id is absent or its view is not of the requested class. unbind can succeed only
 * once, because it nulls target and a second call then throws.
 */
package com.teltaria.zhanqiAndroid.prirotix.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class PrirotixFansClubAdapter$ClubHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; set to null by unbind, which is how a repeated unbind
   * is detected.
   */
  private PrirotixFansClubAdapter.ClubHolder target;

  @UiThread
  public PrirotixFansClubAdapter$ClubHolder_ViewBinding(PrirotixFansClubAdapter.ClubHolder target,
      View source) {
    this.target = target;

    target.fiAvatar = Utils.findRequiredViewAsType(source, R.id.fi_avatar, "field 'fiAvatar'", FrescoImage.class);
    target.ivUsing = Utils.findRequiredViewAsType(source, R.id.iv_using, "field 'ivUsing'", ImageView.class);
    target.ivOverdue = Utils.findRequiredViewAsType(source, R.id.iv_overdue, "field 'ivOverdue'", ImageView.class);
    target.llIcons = Utils.findRequiredViewAsType(source, R.id.ll_icons, "field 'llIcons'", LinearLayout.class);
    target.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
    target.ivLiving = Utils.findRequiredViewAsType(source, R.id.iv_living, "field 'ivLiving'", ImageView.class);
    target.tvIntimacyTime = Utils.findRequiredViewAsType(source, R.id.tv_intimacy_time, "field 'tvIntimacyTime'", TextView.class);
    target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", TextView.class);
    target.tvRenewal = Utils.findRequiredViewAsType(source, R.id.tv_renewal, "field 'tvRenewal'", TextView.class);
    target.tvFansMedal = Utils.findRequiredViewAsType(source, R.id.tv_fans_medal, "field 'tvFansMedal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrirotixFansClubAdapter.ClubHolder target = this.target;
    // Guards against a second unbind, which would otherwise silently null fields of a holder
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the guard above.
    this.target = null;

    target.fiAvatar = null;
    target.ivUsing = null;
    target.ivOverdue = null;
    target.llIcons = null;
    target.tvAnchorName = null;
    target.ivLiving = null;
    target.tvIntimacyTime = null;
    target.tvUse = null;
    target.tvRenewal = null;
    target.tvFansMedal = null;
  }
}
