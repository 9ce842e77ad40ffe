/*
 * Connects PrirotixCoinDetailActivity to its layout. The constructor looks up each required view
 * by id under the given root, casts it into the activity's public fields, and attaches debounced
 * click listeners that forward to onBack, onRecharge, onAll, onExpend and onIncome. The clickable
 * views are also kept in fields so unbind can detach their listeners. unbind clears every field it
 * set and may run only once; a second call throws IllegalStateException.
 */
package com.teltaria.zhanqiAndroid.prirotix.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;

public class PrirotixCoinDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which is how a repeated unbind is detected.
   */
  private PrirotixCoinDetailActivity target;

  private View backView;

  private View rechargeView;

  private View allView;

  private View expendView;

  private View incomeView;

  @UiThread
  public PrirotixCoinDetailActivity_ViewBinding(PrirotixCoinDetailActivity target) {
    // With only the activity given, the window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrirotixCoinDetailActivity_ViewBinding(final PrirotixCoinDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout; the description string names
    // the field and method for that failure message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a quick double tap does
    // not, for example, start the recharge screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    // Views with no click handler are found and cast in one step and need no stored reference.
    target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tvCoinNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onRecharge'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecharge(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coin_detail_all, "field 'tvCoinDetailAll' and method 'onAll'");
    target.tvCoinDetailAll = Utils.castView(view, R.id.tv_coin_detail_all, "field 'tvCoinDetailAll'", TextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAll(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coin_detail_expend, "field 'tvCoinDetailExpend' and method 'onExpend'");
    target.tvCoinDetailExpend = Utils.castView(view, R.id.tv_coin_detail_expend, "field 'tvCoinDetailExpend'", TextView.class);
    expendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpend(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coin_detail_income, "field 'tvCoinDetailIncome' and method 'onIncome'");
    target.tvCoinDetailIncome = Utils.castView(view, R.id.tv_coin_detail_income, "field 'tvCoinDetailIncome'", TextView.class);
    incomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIncome(p0);
      }
    });
    target.rcvCoinDetail = Utils.findRequiredViewAsType(source, R.id.rcv_coin_detail, "field 'rcvCoinDetail'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrirotixCoinDetailActivity target = this.target;
    // A second unbind fails here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCoinNum = null;
    target.tvRecharge = null;
    target.tvCoinDetailAll = null;
    target.tvCoinDetailExpend = null;
    target.tvCoinDetailIncome = null;
    target.rcvCoinDetail = null;
    target.loadingView = null;

    // Listeners are removed from the stored views so those views no longer hold the activity
    // through the anonymous listeners.
    backView.setOnClickListener(null);
    backView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    allView.setOnClickListener(null);
    allView = null;
    expendView.setOnClickListener(null);
    expendView = null;
    incomeView.setOnClickListener(null);
    incomeView = null;
  }
}
