/*
 * Looks up the five views of one account-detail row by id and stores them in the holder's public
 * fields, so that AccountDetailListAdapter.setData can fill them. unbind clears those fields again
 * and may run only once.
 */
package com.teltaria.xplay.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.xplay.R;

public class AccountDetailListAdapter$AccountItemHolder_ViewBinding implements Unbinder {
  private AccountDetailListAdapter.AccountItemHolder target;

  @UiThread
  public AccountDetailListAdapter$AccountItemHolder_ViewBinding(
      AccountDetailListAdapter.AccountItemHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout has no view with this id or the view is not of the
    // requested type, so the layout and these field types must stay in step.
    target.fiAvatar = Utils.findRequiredViewAsType(source, R.id.fi_avatar, "field 'fiAvatar'", FrescoImage.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_user_total_price, "field 'tvUserTotalPrice'", TextView.class
    );
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvCreatTime = Utils.findRequiredViewAsType(source, R.id.tv_creat_time, "field 'tvCreatTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDetailListAdapter.AccountItemHolder target = this.target;
    // Because target is cleared first, a second unbind call throws here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping the row's views reachable after unbinding.
    target.fiAvatar = null;
    target.tvUserName = null;
    target.tvUserTotalPrice = null;
    target.tvGameName = null;
    target.tvCreatTime = null;
  }
}
