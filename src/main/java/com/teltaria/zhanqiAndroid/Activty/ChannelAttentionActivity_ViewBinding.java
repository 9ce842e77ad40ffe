/*
 * Connects ChannelAttentionActivity's annotated fields and click handlers to its views. The
 * constructor finds each required view by id, casts it, stores it on the activity, and hooks the
 * right button and back button to onRightBtnClick and onBackClick through debouncing listeners.
 * unbind reverses this by clearing the activity fields and both listeners, and works only once per
 * instance.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;
import com.google.android.material.tabs.TabLayout;

public class ChannelAttentionActivity_ViewBinding implements Unbinder {
  private ChannelAttentionActivity target;

  private View viewRightButton;

  private View viewBack;

  @UiThread
  public ChannelAttentionActivity_ViewBinding(ChannelAttentionActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChannelAttentionActivity_ViewBinding(final ChannelAttentionActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with the given description if the id is missing from the layout or the
    // view has the wrong type.
    target.tvNavigationTitle = Utils.findRequiredViewAsType(source, R.id.tv_navigation_title, "field 'tvNavigationTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ctv_right_button, "field 'ctvRightButton' and method 'onRightBtnClick'");
    target.ctvRightButton = Utils.castView(view, R.id.ctv_right_button, "field 'ctvRightButton'", CustomDrawableTextView.class);
    // Kept so unbind can remove its click listener.
    viewRightButton = view;
    // The debouncing listener drops repeated taps that arrive before the first one is handled, so
    // one quick double tap toggles edit mode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightBtnClick();
      }
    });
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.rcvSubscribed = Utils.findRequiredViewAsType(source, R.id.rcv_subscribed, "field 'rcvSubscribed'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.rcvGameList = Utils.findRequiredViewAsType(source, R.id.rcv_game_list, "field 'rcvGameList'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.iv_navigation_back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelAttentionActivity target = this.target;
    // A second unbind call throws, because target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNavigationTitle = null;
    target.ctvRightButton = null;
    target.tvPrompt = null;
    target.rcvSubscribed = null;
    target.tabLayout = null;
    target.rcvGameList = null;
    target.loadingView = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // click handlers.
    viewRightButton.setOnClickListener(null);
    viewRightButton = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
