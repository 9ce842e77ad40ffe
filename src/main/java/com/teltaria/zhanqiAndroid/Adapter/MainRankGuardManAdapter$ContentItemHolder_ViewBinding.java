/*
 * Binds a MainRankGuardManAdapter.ContentItemHolder to the five views of a compact guard ranking
 * row: rank number, rank badge, name, content text and trend image. Each view is found by id in
 * the source view and assigned to the holder's field. unbind drops the holder reference and then
 * nulls all five fields.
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

public class MainRankGuardManAdapter$ContentItemHolder_ViewBinding implements Unbinder {
  private MainRankGuardManAdapter.ContentItemHolder target;

  @UiThread
  public MainRankGuardManAdapter$ContentItemHolder_ViewBinding(
      MainRankGuardManAdapter.ContentItemHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw, so the row layout must
    // provide every one of these views.
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.ivNo = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'ivNo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvUpOrDown = Utils.findRequiredViewAsType(source, R.id.tv_up_or_down, "field 'tvUpOrDown'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainRankGuardManAdapter.ContentItemHolder target = this.target;
    // Once target has been cleared, a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNo = null;
    target.ivNo = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvUpOrDown = null;
  }
}
