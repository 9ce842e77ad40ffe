/*
 * Binds RoomInformationFragment's views from the inflated layout and sends clicks on the comment
 * count, share and back views to its onClick. The required lookups throw if an id is missing or
 * the view has the wrong type. unbind reverses every assignment and listener, and may be called
 * only once.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;
import com.google.android.material.tabs.TabLayout;

public class RoomInformationFragment_ViewBinding implements Unbinder {
  private RoomInformationFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners; iv_back has no field on the
   * fragment and is reachable only through backView.
   */
  private View commentCountView;
  private View shareView;
  private View backView;

  @UiThread
  public RoomInformationFragment_ViewBinding(final RoomInformationFragment fragment, View source) {
    this.target = fragment;

    fragment.tl_nav = Utils.findRequiredViewAsType(source, R.id.tl_nav, "field 'tl_nav'", TabLayout.class);
    fragment.vp_information = Utils.findRequiredViewAsType(source, R.id.vp_information, "field 'vp_information'", ViewPager.class);
    fragment.ll_detail = Utils.findRequiredView(source, R.id.ll_detail, "field 'll_detail'");
    fragment.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_comment_cnt, "field 'tv_comment_cnt' and method 'onClick'");
    fragment.tv_comment_cnt = Utils.castView(view, R.id.tv_comment_cnt, "field 'tv_comment_cnt'", TextView.class);
    commentCountView = view;
    // The debouncing listener ignores rapid repeat taps before calling onClick, and all three
    // views share that one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onClick'");
    fragment.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onClick(view);
      }
    });
    // The back arrow is looked up only to attach the click listener; no fragment field receives
    // it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomInformationFragment fragment = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    fragment.tl_nav = null;
    fragment.vp_information = null;
    fragment.ll_detail = null;
    fragment.tv_title = null;
    fragment.tv_comment_cnt = null;
    fragment.tv_share = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbind.
    commentCountView.setOnClickListener(null);
    commentCountView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
