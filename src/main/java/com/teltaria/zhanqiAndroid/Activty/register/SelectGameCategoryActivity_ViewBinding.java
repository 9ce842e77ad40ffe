/*
 * Binds the category picker's title and grid fields and its back-button click handler to the
 * activity through ButterKnife, and releases them in unbind.
 */
package com.teltaria.zhanqiAndroid.Activty.register;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;

public class SelectGameCategoryActivity_ViewBinding implements Unbinder {
  private SelectGameCategoryActivity target;

  private View backView;

  @UiThread
  public SelectGameCategoryActivity_ViewBinding(SelectGameCategoryActivity target) {
    // Uses the window decor view as the lookup root, which requires the content view to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectGameCategoryActivity_ViewBinding(final SelectGameCategoryActivity target, View source) {
    this.target = target;

    View view;
    target.tvNavigationTitle = Utils.findRequiredViewAsType(source, R.id.tv_navigation_title, "field 'tvNavigationTitle'", TextView.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_navigation_back, "method 'onBackClick'");
    // Only the back view is remembered, since it is the one view whose listener unbind must
    // remove.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectGameCategoryActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvNavigationTitle = null;
    target.rvCategory = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
