/*
 * Wires a RecordItemHolder to the views inside one record row. The constructor looks up each id in
 * the source view, stores the view in the holder's field, and attaches a debounced click listener
 * to the trinket-detail text that calls the holder's onClickTrinketDetail. unbind later clears
 * those fields and the listener, and it may run only once per binding.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;

public class ESportGuessRecordFragment$RecordItemHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ESportGuessRecordFragment.RecordItemHolder target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was set on.
   */
  private View clickView;

  @UiThread
  public ESportGuessRecordFragment$RecordItemHolder_ViewBinding(
      final ESportGuessRecordFragment.RecordItemHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the row layout lacks this id
    // or the view has another type, so the layout and the holder must stay in step.
    target.tvMatchName = Utils.findRequiredViewAsType(source, R.id.tv_match_name, "field 'tvMatchName'", TextView.class);
    target.tvMyGuess = Utils.findRequiredViewAsType(source, R.id.tv_my_guess, "field 'tvMyGuess'", TextView.class);
    target.tvGuessAmount = Utils.findRequiredViewAsType(source, R.id.tv_guess_amount, "field 'tvGuessAmount'", TextView.class);
    target.ivBean = Utils.findRequiredViewAsType(source, R.id.iv_bean, "field 'ivBean'", ImageView.class);
    View view;
    // One lookup serves both the field and the click handler, so the view is found with
    // findRequiredView and then cast.
    view = Utils.findRequiredView(source, R.id.tv_trinket_detail, "field 'tvTrinketDetail' and method 'onClickTrinketDetail'");
    target.tvTrinketDetail = Utils.castView(view, R.id.tv_trinket_detail, "field 'tvTrinketDetail'", TextView.class);
    clickView = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread has run its re-enable
    // step, so a quick double tap reaches onClickTrinketDetail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTrinketDetail(p0);
      }
    });
    target.tvGuessName = Utils.findRequiredViewAsType(source, R.id.tv_guess_name, "field 'tvGuessName'", TextView.class);
    target.tvResultName = Utils.findRequiredViewAsType(source, R.id.tv_result_name, "field 'tvResultName'", TextView.class);
    target.tvResultAmount = Utils.findRequiredViewAsType(source, R.id.tv_result_amount, "field 'tvResultAmount'", TextView.class);
    target.tvGuessTime = Utils.findRequiredViewAsType(source, R.id.tv_guess_time, "field 'tvGuessTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ESportGuessRecordFragment.RecordItemHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields below so that any later unbind on this object fails at the check
    // above.
    this.target = null;

    target.tvMatchName = null;
    target.tvMyGuess = null;
    target.tvGuessAmount = null;
    target.ivBean = null;
    target.tvTrinketDetail = null;
    target.tvGuessName = null;
    target.tvResultName = null;
    target.tvResultAmount = null;
    target.tvGuessTime = null;

    // Removing the listener drops the anonymous class that holds target, so the row view no longer
    // keeps the holder reachable through it.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
