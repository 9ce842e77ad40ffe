/*
 * Connects the panel's bound fields to its inflated views and routes delete-button clicks to
 * onDelete. The one-argument constructor uses the panel itself as the root for the lookups. Each
 * required view is found by id, and the lookup fails if it is missing or of the wrong type. unbind
 * nulls the fields, detaches the click listener, and throws if called a second time.
 */
package com.teltaria.zhanqiAndroid.prirotix.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.NestedViewPager;
import com.teltaria.zhanqiAndroid.R;

public class PrirotixEmotView_ViewBinding implements Unbinder {
  private PrirotixEmotView target;

  private View deleteView;

  @UiThread
  public PrirotixEmotView_ViewBinding(PrirotixEmotView target) {
    this(target, target);
  }

  @UiThread
  public PrirotixEmotView_ViewBinding(final PrirotixEmotView target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NestedViewPager.class);
    target.switchPoint = Utils.findRequiredViewAsType(source, R.id.switch_point, "field 'switchPoint'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onDelete'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    // Kept so that unbind can remove the click listener after the target fields are cleared.
    deleteView = view;
    // The debouncing listener filters rapid repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrirotixEmotView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.switchPoint = null;
    target.ivDelete = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
