/*
 * Wires an audience row's ItemHolder to the views of its inflated row and later releases them. The
 * constructor looks up five views by id in source and stores each one on the holder, cast to its
 * field type. unbind nulls the same five fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.teltaria.zhanqiAndroid.prirotix.live;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class PrirotixRoomInfoView$ItemHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private PrirotixRoomInfoView.ItemHolder target;

  @UiThread
  public PrirotixRoomInfoView$ItemHolder_ViewBinding(PrirotixRoomInfoView.ItemHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, and the quoted field name appears in that error.
    target.fiAudienceAvatar = Utils.findRequiredViewAsType(source, R.id.fi_audience_avatar, "field 'fiAudienceAvatar'", FrescoImage.class);
    target.ivAudienceWardLevelIcon = Utils.findRequiredViewAsType(source, R.id.iv_audience_ward_level_icon, "field 'ivAudienceWardLevelIcon'", ImageView.class);
    target.flAudienceWardLevel = Utils.findRequiredViewAsType(source, R.id.fl_audience_ward_level, "field 'flAudienceWardLevel'", FrameLayout.class);
    target.ivAudienceWealthLevel = Utils.findRequiredViewAsType(source, R.id.iv_audience_wealth_level, "field 'ivAudienceWealthLevel'", ImageView.class);
    target.audienceView = Utils.findRequiredViewAsType(source, R.id.audience_view, "field 'audienceView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrirotixRoomInfoView.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fiAudienceAvatar = null;
    target.ivAudienceWardLevelIcon = null;
    target.flAudienceWardLevel = null;
    target.ivAudienceWealthLevel = null;
    target.audienceView = null;
  }
}
