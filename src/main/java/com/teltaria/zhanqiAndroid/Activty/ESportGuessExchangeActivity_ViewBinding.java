/*
 * Binds the exchange activity's back button and two tab views by id, casts them to their widget
 * types and stores them in the activity's fields. It wires debounced click listeners to the
 * activity's no-argument handlers. The three clickable views are kept so unbind can detach their
 * listeners and clear the fields exactly once.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ESportGuessExchangeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null means the bindings have already been cleared.
   */
  private ESportGuessExchangeActivity target;

  private View backView;

  private View tabZhanqiView;

  private View tabThirdView;

  @UiThread
  public ESportGuessExchangeActivity_ViewBinding(ESportGuessExchangeActivity target) {
    // Searches from the window's decor view so any view in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ESportGuessExchangeActivity_ViewBinding(final ESportGuessExchangeActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the id is missing or the view has a different widget
    // type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClickBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is ignored because the handler takes no parameters.
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_zhanqi, "field 'tabZhanqi' and method 'onClickTabZhanqi'");
    target.tabZhanqi = Utils.castView(view, R.id.tab_zhanqi, "field 'tabZhanqi'", TextView.class);
    tabZhanqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTabZhanqi();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_third, "field 'tabThird' and method 'onClickTabThird'");
    target.tabThird = Utils.castView(view, R.id.tab_third, "field 'tabThird'", TextView.class);
    tabThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTabThird();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ESportGuessExchangeActivity target = this.target;
    // A repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tabZhanqi = null;
    target.tabThird = null;

    // Detaching the listeners drops the references that lead back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    tabZhanqiView.setOnClickListener(null);
    tabZhanqiView = null;
    tabThirdView.setOnClickListener(null);
    tabThirdView = null;
  }
}
