/*
 * Looks up four child views of an entry row by id and stores them in the row holder's public
 * fields, then clears them again on unbind. The holder reference kept from construction is what
 * unbind checks and nulls, so unbind can run only once.
 */
package com.teltaria.zhanqiAndroid.prirotix.live;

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

public class PrirotixRoomEnterNotifyView$RoomInItemHolder_ViewBinding implements Unbinder {
  private PrirotixRoomEnterNotifyView.RoomInItemHolder holder;

  @UiThread
  public PrirotixRoomEnterNotifyView$RoomInItemHolder_ViewBinding(PrirotixRoomEnterNotifyView.RoomInItemHolder target,
                                                                View source) {
    holder = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class, so
    // the layout and the holder's field types must stay in step.
    target.fiAvatar = Utils.findRequiredViewAsType(source, R.id.fi_avatar, "field 'fiAvatar'", FrescoImage.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvWealthLevel = Utils.findRequiredViewAsType(source, R.id.iv_wealth_level, "field 'tvWealthLevel'", ImageView.class);
    target.panelContent = Utils.findRequiredViewAsType(source, R.id.panel_content, "field 'panelContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrirotixRoomEnterNotifyView.RoomInItemHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.fiAvatar = null;
    holder.tvText = null;
    holder.tvWealthLevel = null;
    holder.panelContent = null;
  }
}
