/*
 * Connects GiftWinningTopView's four @BindView fields to the matching views in its inflated
 * layout, and nulls them again on unbind.
 */
package com.teltaria.zhanqiAndroid.prirotix.live.gift;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

import pl.droidsonroids.gif.GifImageView;

public class GiftWinningTopView_ViewBinding implements Unbinder {
  private GiftWinningTopView target;

  @UiThread
  public GiftWinningTopView_ViewBinding(GiftWinningTopView target) {
    // The one-argument form searches the target's own view hierarchy for the ids.
    this(target, target);
  }

  @UiThread
  public GiftWinningTopView_ViewBinding(GiftWinningTopView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, quoting the field
    // name, so a layout mismatch fails here at bind time rather than at first use.
    target.gvOtherPrize = Utils.findRequiredViewAsType(source, R.id.gv_other_prize, "field 'gvOtherPrize'", GifImageView.class);
    target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tvTopName'", TextView.class);
    target.tvTopCoins = Utils.findRequiredViewAsType(source, R.id.tv_top_coins, "field 'tvTopCoins'", TextView.class);
    target.flOtherPrize = Utils.findRequiredViewAsType(source, R.id.fl_other_prize, "field 'flOtherPrize'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftWinningTopView target = this.target;
    // A second unbind is rejected; after the first call the target's view fields are null and must
    // not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvOtherPrize = null;
    target.tvTopName = null;
    target.tvTopCoins = null;
    target.flOtherPrize = null;
  }
}
