/*
 * Binds every view of ESportGuessBetActivity's layout into its public fields and connects seven of
 * those views to its click methods. The constructor looks up each view by id; views that also
 * carry a click method are found once, cast for the field, stored in a private reference and given
 * a DebouncingOnClickListener that passes the clicked view on. unbind nulls every field, then
 * detaches and drops each stored click view, and throws if called a second time.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class ESportGuessBetActivity_ViewBinding implements Unbinder {
  private ESportGuessBetActivity target;

  /**
   * Each of these private references holds a clickable view only so unbind can remove its
   * listener; there is one per click method.
   */
  private View ivBackView;

  private View tvAllRecordView;

  private View llOptions1View;

  private View llOptions2View;

  private View tvRechargeView;

  private View tvAllInView;

  private View tvSubmitView;

  @UiThread
  public ESportGuessBetActivity_ViewBinding(ESportGuessBetActivity target) {
    // Searches from the window's decor view, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ESportGuessBetActivity_ViewBinding(final ESportGuessBetActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a missing view reports
    // everything that depended on it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debouncing drops repeat taps that arrive before the listener re-enables itself, so a fast
    // double tap on back calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_record, "field 'tvAllRecord' and method 'onAllRecordClick'");
    target.tvAllRecord = Utils.castView(view, R.id.tv_all_record, "field 'tvAllRecord'", TextView.class);
    tvAllRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllRecordClick(p0);
      }
    });
    // The team name and odds views are display-only and are looked up and cast in one step with no
    // listener.
    target.tvNameTeam1 = Utils.findRequiredViewAsType(source, R.id.tv_name_team_1, "field 'tvNameTeam1'", TextView.class);
    target.tvGuessPercent1 = Utils.findRequiredViewAsType(source, R.id.tv_guess_percent1, "field 'tvGuessPercent1'", TextView.class);
    // The two option panels both take a field, because the activity swaps their backgrounds, and a
    // click method, because tapping one sets selectedOption.
    view = Utils.findRequiredView(source, R.id.ll_options_1, "field 'llOptions1' and method 'onSelectOptions1'");
    target.llOptions1 = Utils.castView(view, R.id.ll_options_1, "field 'llOptions1'", LinearLayout.class);
    llOptions1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectOptions1(p0);
      }
    });
    target.tvNameTeam2 = Utils.findRequiredViewAsType(source, R.id.tv_name_team_2, "field 'tvNameTeam2'", TextView.class);
    target.tvGuessPercent2 = Utils.findRequiredViewAsType(source, R.id.tv_guess_percent2, "field 'tvGuessPercent2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_options_2, "field 'llOptions2' and method 'onSelectOptions2'");
    target.llOptions2 = Utils.castView(view, R.id.ll_options_2, "field 'llOptions2'", LinearLayout.class);
    llOptions2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectOptions2(p0);
      }
    });
    // The balance label is display-only; loadBalance writes to it.
    target.tvQidouNumber = Utils.findRequiredViewAsType(source, R.id.tv_qidou_number, "field 'tvQidouNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onRechargeClick'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRechargeClick(p0);
      }
    });
    // The all-in button fills the amount field from the current balance.
    view = Utils.findRequiredView(source, R.id.tv_all_in, "field 'tvAllIn' and method 'onAllInClick'");
    target.tvAllIn = Utils.castView(view, R.id.tv_all_in, "field 'tvAllIn'", TextView.class);
    tvAllInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllInClick(p0);
      }
    });
    // The amount field gets no click binding; the activity attaches its text watcher itself in
    // initView.
    target.etBetNumber = Utils.findRequiredViewAsType(source, R.id.et_bet_number, "field 'etBetNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onSubmitClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // Debouncing the submit button adds to the activity's own setEnabled(false), so two fast taps
    // send only one bet request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ESportGuessBetActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, including views with no listener, so the activity holds no view
    // references after unbind.
    target.ivBack = null;
    target.tvAllRecord = null;
    target.tvNameTeam1 = null;
    target.tvGuessPercent1 = null;
    target.llOptions1 = null;
    target.tvNameTeam2 = null;
    target.tvGuessPercent2 = null;
    target.llOptions2 = null;
    target.tvQidouNumber = null;
    target.tvRecharge = null;
    target.tvAllIn = null;
    target.etBetNumber = null;
    target.tvSubmit = null;

    // Detaching each listener removes the view's reference to the activity through the anonymous
    // click handler; the order matches the stored references.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAllRecordView.setOnClickListener(null);
    tvAllRecordView = null;
    llOptions1View.setOnClickListener(null);
    llOptions1View = null;
    llOptions2View.setOnClickListener(null);
    llOptions2View = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
    tvAllInView.setOnClickListener(null);
    tvAllInView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
