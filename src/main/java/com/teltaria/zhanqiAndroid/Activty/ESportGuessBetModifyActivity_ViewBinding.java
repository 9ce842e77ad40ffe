/*
 * Binds the views of the bet-modify activity by resource id, casts each to its declared widget
 * type and stores it in the activity's public fields. Six views also get debounced click listeners
 * that call the matching handler. Each of those six is kept in a field so unbind can detach its
 * listener. unbind nulls every bound field and may run only once per binding.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ESportGuessBetModifyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the bindings as already cleared.
   */
  private ESportGuessBetModifyActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners.
   */
  private View backView;

  private View allRecordView;

  private View modifySelectView;

  private View options1View;

  private View options2View;

  private View modifyNumView;

  @UiThread
  public ESportGuessBetModifyActivity_ViewBinding(ESportGuessBetModifyActivity target) {
    // Uses the window's decor view as the search root, so any view in the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ESportGuessBetModifyActivity_ViewBinding(final ESportGuessBetModifyActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing, and castView
    // checks the widget type. The view is found once and reused for both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_record, "field 'tvAllRecord' and method 'onAllRecordClick'");
    target.tvAllRecord = Utils.castView(view, R.id.tv_all_record, "field 'tvAllRecord'", TextView.class);
    allRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllRecordClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_select, "field 'tvModifySelect' and method 'onModifySelectClick'");
    target.tvModifySelect = Utils.castView(view, R.id.tv_modify_select, "field 'tvModifySelect'", TextView.class);
    modifySelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifySelectClick(p0);
      }
    });
    // Views without handlers are found and cast in one step and are not kept for unbinding.
    target.tvNameTeam1 = Utils.findRequiredViewAsType(source, R.id.tv_name_team_1, "field 'tvNameTeam1'", TextView.class);
    target.tvGuessPercent1 = Utils.findRequiredViewAsType(source, R.id.tv_guess_percent1, "field 'tvGuessPercent1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_options_1, "field 'llOptions1' and method 'onSelectOptions1'");
    target.llOptions1 = Utils.castView(view, R.id.ll_options_1, "field 'llOptions1'", LinearLayout.class);
    options1View = view;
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
    options2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectOptions2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_num, "field 'tvModifyNum' and method 'onAddBetNumClick'");
    target.tvModifyNum = Utils.castView(view, R.id.tv_modify_num, "field 'tvModifyNum'", TextView.class);
    modifyNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddBetNumClick(p0);
      }
    });
    target.tvQidouNumber = Utils.findRequiredViewAsType(source, R.id.tv_qidou_number, "field 'tvQidouNumber'", TextView.class);
    target.tvBetNumber = Utils.findRequiredViewAsType(source, R.id.tv_bet_number, "field 'tvBetNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ESportGuessBetModifyActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvAllRecord = null;
    target.tvModifySelect = null;
    target.tvNameTeam1 = null;
    target.tvGuessPercent1 = null;
    target.llOptions1 = null;
    target.tvNameTeam2 = null;
    target.tvGuessPercent2 = null;
    target.llOptions2 = null;
    target.tvModifyNum = null;
    target.tvQidouNumber = null;
    target.tvBetNumber = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    allRecordView.setOnClickListener(null);
    allRecordView = null;
    modifySelectView.setOnClickListener(null);
    modifySelectView = null;
    options1View.setOnClickListener(null);
    options1View = null;
    options2View.setOnClickListener(null);
    options2View = null;
    modifyNumView.setOnClickListener(null);
    modifyNumView = null;
  }
}
