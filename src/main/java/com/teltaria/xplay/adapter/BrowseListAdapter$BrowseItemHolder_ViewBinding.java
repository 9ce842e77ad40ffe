/*
 * Wires the avatar, nickname and time views of a browse-record row into the holder's fields, and
 * clears them again on unbind, which may be called only once.
 */
package com.teltaria.xplay.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.xplay.R;

public class BrowseListAdapter$BrowseItemHolder_ViewBinding implements Unbinder {
  private BrowseListAdapter.BrowseItemHolder target;

  @UiThread
  public BrowseListAdapter$BrowseItemHolder_ViewBinding(
      BrowseListAdapter.BrowseItemHolder target, View source) {
    this.target = target;

    target.fiAvatar = Utils.findRequiredViewAsType(source, R.id.fi_avatar, "field 'fiAvatar'", FrescoImage.class);
    // The nickname view must be a CustomDrawableTextView, because the adapter sets a right-hand
    // gender drawable on it through that type.
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", CustomDrawableTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowseListAdapter.BrowseItemHolder target = this.target;
    // Clearing target before the fields makes any repeated unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fiAvatar = null;
    target.tvNickname = null;
    target.tvTime = null;
  }
}
