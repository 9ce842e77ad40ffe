package com.teltaria.zhanqiAndroid.prirotix.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;

/**
 * Binds the two tabs of PrirotixHomeFollowFragment and their clicks. unbind nulls the fields,
 * removes the listeners and throws IllegalStateException if called a second time.
 */
public class PrirotixHomeFollowFragment_ViewBinding implements Unbinder {
  private PrirotixHomeFollowFragment target;

  private View followTabView;
  private View watchedTabView;

  @UiThread
  public PrirotixHomeFollowFragment_ViewBinding(final PrirotixHomeFollowFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.prirotix_follow_bnt, "field 'tabFollow' and method 'onClickTabFollow'");
    target.tabFollow = Utils.castView(view, R.id.prirotix_follow_bnt, "field 'tabFollow'", TextView.class);
    followTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTabFollow();
      }
    });
    view = Utils.findRequiredView(source, R.id.prirotix_watch_live_btn, "field 'tabWatched' and method 'onClickTabWatched'");
    target.tabWatched = Utils.castView(view, R.id.prirotix_watch_live_btn, "field 'tabWatched'", TextView.class);
    watchedTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTabWatched();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrirotixHomeFollowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabFollow = null;
    target.tabWatched = null;

    followTabView.setOnClickListener(null);
    followTabView = null;
    watchedTabView.setOnClickListener(null);
    watchedTabView = null;
  }
}
