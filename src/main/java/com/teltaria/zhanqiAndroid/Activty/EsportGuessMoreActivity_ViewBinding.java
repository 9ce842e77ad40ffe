/*
 * Binds the menu screen's nine views to the activity's fields and gives eight of them click
 * listeners that forward to the activity's handlers. The constructor finds each view by id under a
 * source view, casts it to the field's type, and keeps a private reference to every clickable
 * view. unbind later uses those references to remove the listeners after nulling the activity's
 * fields. The count text is the only bound view with no handler. A binding can be released once; a
 * second unbind throws.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.CustomView.ItemView;
import com.teltaria.zhanqiAndroid.R;

public class EsportGuessMoreActivity_ViewBinding implements Unbinder {
  /**
   * Target activity, set by the constructor and cleared first in unbind, so null here marks the
   * binding as already released.
   */
  private EsportGuessMoreActivity activity;
  
  /**
   * One private reference per clickable view, so unbind can clear its listener even though the
   * matching activity field is nulled first.
   */
  private View ivBackView;
  
  private View tvRechargeView;
  
  private View tvDetailView;
  
  private View itemMyGuessView;
  
  private View itemShopView;
  
  private View itemShopRecordView;
  
  private View itemWarehouseView;
  
  private View itemSteamView;

  @UiThread
  public EsportGuessMoreActivity_ViewBinding(EsportGuessMoreActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must be set before
    // this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    EsportGuessMoreActivity target = this.activity;
    // A second unbind fails fast here, because the activity reference is the only sign that the
    // binding is still live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    target.ivBack = null;
    target.tvQidouNum = null;
    target.tvRecharge = null;
    target.tvDetail = null;
    target.itemMyGuess = null;
    target.itemShop = null;
    target.itemShopRecord = null;
    target.itemWarehouse = null;
    target.itemSteam = null;
    // Removing each listener drops the anonymous class that holds the target activity, so the
    // views no longer keep it reachable.
    this.ivBackView.setOnClickListener(null);
    this.ivBackView = null;
    this.tvRechargeView.setOnClickListener(null);
    this.tvRechargeView = null;
    this.tvDetailView.setOnClickListener(null);
    this.tvDetailView = null;
    this.itemMyGuessView.setOnClickListener(null);
    this.itemMyGuessView = null;
    this.itemShopView.setOnClickListener(null);
    this.itemShopView = null;
    this.itemShopRecordView.setOnClickListener(null);
    this.itemShopRecordView = null;
    this.itemWarehouseView.setOnClickListener(null);
    this.itemWarehouseView = null;
    this.itemSteamView.setOnClickListener(null);
    this.itemSteamView = null;
  }

  @UiThread
  public EsportGuessMoreActivity_ViewBinding(final EsportGuessMoreActivity target, View source) {
    this.activity = target;
    View view;
    // Throws IllegalStateException with this description when the id is missing under source, so
    // every id listed here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
    // Fails with the field named if the view is not an ImageView.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    this.ivBackView = view;
    // The debouncing listener drops repeated clicks until its re-enable runs on the main thread,
    // so a quick double tap starts one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    // The count text has no handler, so it is found and cast in one step and no listener reference
    // is kept.
    target.tvQidouNum = Utils.findRequiredViewAsType(source, R.id.tv_qidou_num, "field 'tvQidouNum'", TextView.class);
    // Each clickable view follows the same order: find, cast into the field, remember it for
    // unbind, then attach a listener forwarding the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onRechargeClick'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    this.tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRechargeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onDetailClick'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    this.tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailClick(p0);
      }
    });
    // The menu items are cast to ItemView; a layout using another class for these ids fails at
    // bind time.
    view = Utils.findRequiredView(source, R.id.item_my_guess, "field 'itemMyGuess' and method 'onMyGuessClick'");
    target.itemMyGuess = Utils.castView(view, R.id.item_my_guess, "field 'itemMyGuess'", ItemView.class);
    this.itemMyGuessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyGuessClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_shop, "field 'itemShop' and method 'onShopClick'");
    target.itemShop = Utils.castView(view, R.id.item_shop, "field 'itemShop'", ItemView.class);
    this.itemShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShopClick(p0);
      }
    });
    // Forwards to the handler that opens the exchange record page in the web view.
    view = Utils.findRequiredView(source, R.id.item_shop_record, "field 'itemShopRecord' and method 'onShopRecordClick'");
    target.itemShopRecord = Utils.castView(view, R.id.item_shop_record, "field 'itemShopRecord'", ItemView.class);
    this.itemShopRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShopRecordClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_warehouse, "field 'itemWarehouse' and method 'onWarehouseClick'");
    target.itemWarehouse = Utils.castView(view, R.id.item_warehouse, "field 'itemWarehouse'", ItemView.class);
    this.itemWarehouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWarehouseClick(p0);
      }
    });
    // The last clickable view; unbind detaches these eight listeners in the same order they are
    // attached here.
    view = Utils.findRequiredView(source, R.id.item_steam, "field 'itemSteam' and method 'onSteamClick'");
    target.itemSteam = Utils.castView(view, R.id.item_steam, "field 'itemSteam'", ItemView.class);
    this.itemSteamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSteamClick(p0);
      }
    });
  }
}
