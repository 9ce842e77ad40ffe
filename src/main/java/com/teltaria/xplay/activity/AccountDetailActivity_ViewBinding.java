/*
 * Butter Knife binding for AccountDetailActivity. The constructor looks up each required view
 * under a root and stores it in the activity's public fields. It also gives the back view a
 * debounced click listener that calls onBack. unbind reverses this once: it nulls the activity's
 * fields, removes that listener and drops its own references, and a second call throws.
 */
package com.teltaria.xplay.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.xplay.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AccountDetailActivity_ViewBinding implements Unbinder {
  private AccountDetailActivity target;

  /**
   * Kept here because unbind nulls the activity's field before it clears the listener.
   */
  private View viewAccountDetailBack;

  @UiThread
  public AccountDetailActivity_ViewBinding(AccountDetailActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountDetailActivity_ViewBinding(final AccountDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent under source; the description string names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.iv_account_detail_back, "field 'ivAccountDetailBack' and method 'onBack'");
    target.ivAccountDetailBack = Utils.castView(view, R.id.iv_account_detail_back, "field 'ivAccountDetailBack'", ImageView.class);
    viewAccountDetailBack = view;
    // Debouncing drops a click that arrives before the previous click's reset has run, so a quick
    // double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvIngreso = Utils.findRequiredViewAsType(source, R.id.tv_ingreso, "field 'tvIngreso'", TextView.class);
    target.tvExpenditure = Utils.findRequiredViewAsType(source, R.id.tv_expenditure, "field 'tvExpenditure'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDetailActivity target = this.target;
    // Makes a second unbind throw instead of reaching the already nulled view reference below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAccountDetailBack = null;
    target.tvIngreso = null;
    target.tvExpenditure = null;
    target.rvList = null;
    target.loadingView = null;
    target.refreshLayout = null;

    viewAccountDetailBack.setOnClickListener(null);
    viewAccountDetailBack = null;
  }
}
