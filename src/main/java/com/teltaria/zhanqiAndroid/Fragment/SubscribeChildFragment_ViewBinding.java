/*
 * Connects SubscribeChildFragment's annotated fields and click methods to views in its inflated
 * layout. The constructor finds each id in the source view and assigns the fragment's fields. It
 * then attaches click listeners that call the fragment's two handler methods, and keeps those two
 * views so unbind can detach the listeners. unbind clears every assignment and may run only once.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.CustomView.LoadingView;
import com.teltaria.zhanqiAndroid.R;

public class SubscribeChildFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; null means the bindings are already
   * released.
   */
  private SubscribeChildFragment target;

  /**
   * Kept so unbind can remove the listener attached to this view.
   */
  private View viewEntryLogin;

  /**
   * Kept for the same reason, for the subscribe-entry button.
   */
  private View viewEntrySubscribe;

  @UiThread
  public SubscribeChildFragment_ViewBinding(final SubscribeChildFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with a message naming the field if the id is missing from the layout or
    // the view has the wrong type, so the fragment never gets a null bound view.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.subscribe_child_fragment_loading_view, "field 'loadingView'", LoadingView.class);
    target.titleBarAnonymous = Utils.findRequiredView(source, R.id.title_bar_anonymous, "field 'titleBarAnonymous'");
    target.anonymousView = Utils.findRequiredView(source, R.id.subscribe_child_fragment_anonymous_view, "field 'anonymousView'");
    target.recommendListView = Utils.findRequiredViewAsType(source, R.id.subscribe_child_fragment_anonymous_recommend_grid_view, "field 'recommendListView'", ListView.class);
    target.titleBarLogin = Utils.findRequiredView(source, R.id.title_bar_login, "field 'titleBarLogin'");
    target.loginInView = Utils.findRequiredView(source, R.id.subscribe_child_fragment_login_in_view, "field 'loginInView'");
    target.subscribeTabLayout = Utils.findRequiredViewAsType(source, R.id.subscribe_child_fragment_tab_layout, "field 'subscribeTabLayout'", TabLayout.class);
    target.subscribeViewPager = Utils.findRequiredViewAsType(source, R.id.subscribe_child_fragment_view_pager, "field 'subscribeViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.subscribe_child_fragment_anonymous_entry_login_btn, "method 'onEntryLoginClick'");
    viewEntryLogin = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // dispatched, so quick repeat taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEntryLoginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_entry_subscribe_btn, "method 'onEntrySubscribeClick'");
    viewEntrySubscribe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEntrySubscribeClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeChildFragment target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.titleBarAnonymous = null;
    target.anonymousView = null;
    target.recommendListView = null;
    target.titleBarLogin = null;
    target.loginInView = null;
    target.subscribeTabLayout = null;
    target.subscribeViewPager = null;

    // Removing the listeners drops their references to the fragment, so these views no longer hold
    // it.
    viewEntryLogin.setOnClickListener(null);
    viewEntryLogin = null;
    viewEntrySubscribe.setOnClickListener(null);
    viewEntrySubscribe = null;
  }
}
