/*
 * Runs when PrirotixGiftListView binds itself, right after it inflates its layout. The fields stay
 * set until unbind clears them.
 */
package com.teltaria.zhanqiAndroid.prirotix.live;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.NestedViewPager;
import com.teltaria.zhanqiAndroid.R;

/**
 * Binding for PrirotixGiftListView; it fills viewPager, switchPoint and loadingView, and throws if
 * an id is missing.
 */
public class PrirotixGiftListView_ViewBinding implements Unbinder {
  private PrirotixGiftListView target;

  @UiThread
  public PrirotixGiftListView_ViewBinding(PrirotixGiftListView target) {
    // Uses the view as its own search root, which works because initView inflates the layout into
    // the view itself.
    this(target, target);
  }

  @UiThread
  public PrirotixGiftListView_ViewBinding(PrirotixGiftListView target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NestedViewPager.class);
    target.switchPoint = Utils.findRequiredViewAsType(source, R.id.switch_point, "field 'switchPoint'", LinearLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrirotixGiftListView target = this.target;
    // Guards against a repeated unbind, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any access to these fields from the view would see null.
    target.viewPager = null;
    target.switchPoint = null;
    target.loadingView = null;
  }
}
