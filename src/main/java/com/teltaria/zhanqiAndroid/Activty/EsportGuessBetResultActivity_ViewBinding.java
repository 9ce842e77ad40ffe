/*
 * Binds the bet-result screen's eight ItemView rows onto the activity's fields and routes clicks
 * on the back arrow to onBackClick. The two-argument constructor takes any root view, and the
 * one-argument form uses the window's decor view. unbind nulls the rows, removes the click
 * listener and rejects a second call.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.CustomView.ItemView;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EsportGuessBetResultActivity_ViewBinding implements Unbinder {
  private EsportGuessBetResultActivity target;

  /**
   * The activity has no field for iv_back, so the binder keeps the view itself in order to remove
   * its listener later.
   */
  private View ivBackView;

  @UiThread
  public EsportGuessBetResultActivity_ViewBinding(EsportGuessBetResultActivity target) {
    // Requires the layout to be set already, since every lookup below is required and searches the
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EsportGuessBetResultActivity_ViewBinding(final EsportGuessBetResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.resultItemCode = Utils.findRequiredViewAsType(source, R.id.result_item_code, "field 'resultItemCode'", ItemView.class);
    target.resultItemTime = Utils.findRequiredViewAsType(source, R.id.result_item_time, "field 'resultItemTime'", ItemView.class);
    target.resultItemMatchName = Utils.findRequiredViewAsType(source, R.id.result_item_match_name, "field 'resultItemMatchName'", ItemView.class);
    target.resultItemEventName = Utils.findRequiredViewAsType(source, R.id.result_item_event_name, "field 'resultItemEventName'", ItemView.class);
    target.resultItemUserSelect = Utils.findRequiredViewAsType(source, R.id.result_item_user_select, "field 'resultItemUserSelect'", ItemView.class);
    target.resultItemResultSelect = Utils.findRequiredViewAsType(source, R.id.result_item_result_select, "field 'resultItemResultSelect'", ItemView.class);
    target.resultItemBetNum = Utils.findRequiredViewAsType(source, R.id.result_item_bet_num, "field 'resultItemBetNum'", ItemView.class);
    target.resultItemResult = Utils.findRequiredViewAsType(source, R.id.result_item_result, "field 'resultItemResult'", ItemView.class);
    // The description names only the method because this view is wired for clicks but is not
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    ivBackView = view;
    // Debounced, so a quick double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Passes the clicked view on, because onBackClick takes a View parameter.
        target.onBackClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EsportGuessBetResultActivity target = this.target;
    // Throws on a second unbind so a repeated teardown is noticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultItemCode = null;
    target.resultItemTime = null;
    target.resultItemMatchName = null;
    target.resultItemEventName = null;
    target.resultItemUserSelect = null;
    target.resultItemResultSelect = null;
    target.resultItemBetNum = null;
    target.resultItemResult = null;

    // Removing the listener stops the view from calling back into the activity after teardown.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
