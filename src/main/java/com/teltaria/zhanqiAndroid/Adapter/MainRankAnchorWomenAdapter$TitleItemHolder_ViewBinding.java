/*
 * Connects a MainRankAnchorWomenAdapter.TitleItemHolder to the top card's FrescoImage avatar, name
 * TextView and level ImageView. The constructor finds each view by id in the source view and
 * stores it on the holder. unbind releases the three fields and the holder reference.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public class MainRankAnchorWomenAdapter$TitleItemHolder_ViewBinding implements Unbinder {
  private MainRankAnchorWomenAdapter.TitleItemHolder target;

  @UiThread
  public MainRankAnchorWomenAdapter$TitleItemHolder_ViewBinding(
      MainRankAnchorWomenAdapter.TitleItemHolder target, View source) {
    this.target = target;

    target.fciAvator = Utils.findRequiredViewAsType(source, R.id.fci_avator, "field 'fciAvator'", FrescoImage.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainRankAnchorWomenAdapter.TitleItemHolder target = this.target;
    // A repeated unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fciAvator = null;
    target.tvName = null;
    target.ivLevel = null;
  }
}
