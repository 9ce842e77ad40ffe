/*
 * Binds the four views of a ranking content row into a ContentItemHolder's fields by id, and
 * clears them again. The constructor looks up each id under source and requires it to exist with
 * the given type, so a layout that lacks one fails at bind time rather than on first use. unbind
 * drops the stored holder before nulling its fields, so a second call throws IllegalStateException
 * instead of clearing twice.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class MainRankRichManAdapter$ContentItemHolder_ViewBinding implements Unbinder {
  private MainRankRichManAdapter.ContentItemHolder holder;

  @UiThread
  public MainRankRichManAdapter$ContentItemHolder_ViewBinding(MainRankRichManAdapter.ContentItemHolder target,
      View source) {
    this.holder = target;

    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.ivNo = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'ivNo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The holder's field tvUpOrDown is an ImageView despite its name, so it is looked up with that
    // type.
    target.tvUpOrDown = Utils.findRequiredViewAsType(source, R.id.tv_up_or_down, "field 'tvUpOrDown'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainRankRichManAdapter.ContentItemHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvNo = null;
    holder.ivNo = null;
    holder.tvName = null;
    holder.tvUpOrDown = null;
  }
}
