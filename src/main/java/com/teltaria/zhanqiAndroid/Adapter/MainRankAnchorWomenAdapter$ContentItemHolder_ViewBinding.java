/*
 * Connects a MainRankAnchorWomenAdapter.ContentItemHolder to the five views of a compact ranking
 * row: rank text, rank badge, name, detail text and trend image. The constructor resolves each
 * view by id from the row view and writes it into the holder. unbind drops the holder reference
 * and nulls the same five fields.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;

public class MainRankAnchorWomenAdapter$ContentItemHolder_ViewBinding implements Unbinder {
  private MainRankAnchorWomenAdapter.ContentItemHolder target;

  @UiThread
  public MainRankAnchorWomenAdapter$ContentItemHolder_ViewBinding(
      MainRankAnchorWomenAdapter.ContentItemHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class, so the source
    // layout must supply all five views.
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.ivNo = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'ivNo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvUpOrDown = Utils.findRequiredViewAsType(source, R.id.tv_up_or_down, "field 'tvUpOrDown'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainRankAnchorWomenAdapter.ContentItemHolder target = this.target;
    // Because target is set to null before the fields are cleared, a second unbind throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNo = null;
    target.ivNo = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvUpOrDown = null;
  }
}
