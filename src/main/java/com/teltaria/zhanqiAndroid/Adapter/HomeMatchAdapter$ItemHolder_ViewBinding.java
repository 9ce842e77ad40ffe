/*
 * Implements ButterKnife's Unbinder for HomeMatchAdapter.ItemHolder. The constructor finds the
 * card container, cover image, title, description, state icon and mask in the row view, and
 * assigns them to the holder. unbind nulls each field and then drops the holder reference, so the
 * views are no longer reachable through it.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public class HomeMatchAdapter$ItemHolder_ViewBinding implements Unbinder {
  private HomeMatchAdapter.ItemHolder b;

  @UiThread
  public HomeMatchAdapter$ItemHolder_ViewBinding(HomeMatchAdapter.ItemHolder target, View source) {
    this.b = target;

    target.containerView = Utils.findRequiredViewAsType(source, R.id.container_view, "field 'containerView'", CardView.class);
    target.fiMatchCover = Utils.findRequiredViewAsType(source, R.id.fi_match_cover, "field 'fiMatchCover'", FrescoImage.class);
    target.tvMatchTitle = Utils.findRequiredViewAsType(source, R.id.tv_match_title, "field 'tvMatchTitle'", TextView.class);
    target.tvMatchDesc = Utils.findRequiredViewAsType(source, R.id.tv_match_desc, "field 'tvMatchDesc'", CustomDrawableTextView.class);
    target.ivMatchState = Utils.findRequiredViewAsType(source, R.id.iv_match_state, "field 'ivMatchState'", ImageView.class);
    // The mask is only shown or hidden, so it is bound as a plain View.
    target.viewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMatchAdapter.ItemHolder b = this.b;
    if (b == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind throws "Bindings already cleared."
    this.b = null;

    b.containerView = null;
    b.fiMatchCover = null;
    b.tvMatchTitle = null;
    b.tvMatchDesc = null;
    b.ivMatchState = null;
    b.viewMask = null;
  }
}
