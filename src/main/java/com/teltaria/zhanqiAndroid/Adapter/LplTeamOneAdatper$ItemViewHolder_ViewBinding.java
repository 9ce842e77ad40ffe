/*
 * Wires an LplTeamOneAdatper.ItemViewHolder to the avatar and name views of its row, then detaches
 * them. The constructor looks up each view by id in the source view and stores it in the holder's
 * field; unbind clears those fields and may run only once.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public class LplTeamOneAdatper$ItemViewHolder_ViewBinding implements Unbinder {
  private LplTeamOneAdatper.ItemViewHolder target;

  @UiThread
  public LplTeamOneAdatper$ItemViewHolder_ViewBinding(LplTeamOneAdatper.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the source view lacks the id or the view found there has a
    // different class, so the row layout must contain both views.
    target.ivAvator = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'ivAvator'", FrescoImage.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LplTeamOneAdatper.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvator = null;
    target.tvName = null;
  }
}
