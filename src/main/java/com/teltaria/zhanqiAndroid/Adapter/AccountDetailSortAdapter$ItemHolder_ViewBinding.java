/*
 * Binds ItemHolder's title TextView from the inflated row and releases it on unbind, which drops
 * the holder reference before nulling the field, so a second call throws IllegalStateException.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class AccountDetailSortAdapter$ItemHolder_ViewBinding implements Unbinder {
  private AccountDetailSortAdapter.ItemHolder holder;

  @UiThread
  public AccountDetailSortAdapter$ItemHolder_ViewBinding(AccountDetailSortAdapter.ItemHolder target,
      View source) {
    this.holder = target;

    // Fails with an exception naming tvTitle when R.id.tv_title is absent from the row or is not a
    // TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AccountDetailSortAdapter.ItemHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvTitle = null;
  }
}
