/*
 * Binds the views of ESportDetailActivity's layout into its public fields and routes clicks on the
 * right navigation button and the back icon to onClickRightButton and onClickBack. The constructor
 * does all lookups and wiring; unbind clears the fields and click listeners and may run only once.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.NestedViewPager;
import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class ESportDetailActivity_ViewBinding implements Unbinder {
  private ESportDetailActivity target;

  private View rightButtonView;

  private View backButtonView;

  @UiThread
  public ESportDetailActivity_ViewBinding(ESportDetailActivity target) {
    // Uses the window's decor view as the search root, so all lookups cover the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ESportDetailActivity_ViewBinding(final ESportDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvNavigationTitle = Utils.findRequiredViewAsType(source, R.id.tv_navigation_title, "field 'tvNavigationTitle'", TextView.class);
    // A single lookup serves both the field and the click method: the view is found once, cast for
    // the field, then given the listener.
    view = Utils.findRequiredView(source, R.id.ctv_right_button, "field 'ctvRightButton' and method 'onClickRightButton'");
    target.ctvRightButton = Utils.castView(view, R.id.ctv_right_button, "field 'ctvRightButton'", CustomDrawableTextView.class);
    // Kept so unbind can detach the listener.
    rightButtonView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // double tap opens only one share dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRightButton();
      }
    });
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", RelativeLayout.class);
    target.tabEsportDetail = Utils.findRequiredViewAsType(source, R.id.tab_esport_detail, "field 'tabEsportDetail'", PagerSlidingTabStrip.class);
    target.pagerDetails = Utils.findRequiredViewAsType(source, R.id.pager_details, "field 'pagerDetails'", NestedViewPager.class);
    // The back icon has no field, only a click method, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.iv_navigation_back, "method 'onClickBack'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ESportDetailActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNavigationTitle = null;
    target.ctvRightButton = null;
    target.navigationBar = null;
    target.tabEsportDetail = null;
    target.pagerDetails = null;

    // Clearing the listeners drops the views' references to the activity through the anonymous
    // click handlers.
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
