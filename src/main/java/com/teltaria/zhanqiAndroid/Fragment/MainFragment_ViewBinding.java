/*
 * Wires MainFragment's views and click handlers into the view tree passed in, and later undoes
 * that wiring. The constructor looks up each id under source, stores typed views in the fragment's
 * fields, and gives some views a debouncing click listener that forwards to a fragment method.
 * Each view that gets a listener is also kept in a private field here. unbind may run once after
 * construction: it nulls the fragment's view fields, then uses the kept views to detach their
 * listeners so they no longer reach the fragment.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.R;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private MainFragment target;

  /**
   * The view fields here exist only so unbind can remove the click listeners set in the
   * constructor; the first four hold the same views as fragment fields, the last three have no
   * fragment field.
   */
  private View viewIbLiving;

  private View viewIbShortVideo;

  private View viewIbMore;

  private View viewZqStartLive;

  private View viewSearchBtn;

  private View viewGameSortBtn;

  private View viewRank;

  /**
   * Runs on the UI thread. Each findRequiredView call throws an exception naming the quoted field
   * or method when the id is absent under source, so a layout missing any of these ids stops
   * binding at that point.
   */
  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.rootView = butterknife.internal.Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.navigationBar = butterknife.internal.Utils
        .findRequiredView(source, R.id.main_fragment_top_layout, "field 'navigationBar'");
    target.navDivider = butterknife.internal.Utils.findRequiredView(source, R.id.nav_divider, "field 'navDivider'");
    target.navGameSort = butterknife.internal.Utils
        .findRequiredView(source, R.id.nav_game_sort, "field 'navGameSort'");
    // The AsType lookups also check that the found view is a PagerSlidingTabStrip or ViewPager
    // before it is assigned.
    target.mTabStrip = butterknife.internal.Utils
        .findRequiredViewAsType(source, R.id.main_fragment_tab_layout, "field 'mTabStrip'", PagerSlidingTabStrip.class);
    target.mainChildViewPager = butterknife.internal.Utils
        .findRequiredViewAsType(source, R.id.main_fragment_child_view_pager, "field 'mainChildViewPager'",
            ViewPager.class);
    // The view is found once and used three ways: cast to ImageButton for ibStartLive, remembered
    // for unbind, then given a click listener.
    view = butterknife.internal.Utils
        .findRequiredView(source, R.id.ib_living, "field 'ibStartLive' and method 'onStartLiveClick'");
    target.ibStartLive = butterknife.internal.Utils.castView(view, R.id.ib_living, "field 'ibStartLive'", ImageButton.class);
    viewIbLiving = view;
    // DebouncingOnClickListener drops rapid repeat clicks and calls doClick, which passes the
    // clicked view on to the fragment.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartLiveClick(v);
      }
    });
    view = butterknife.internal.Utils
        .findRequiredView(source, R.id.ib_short_video, "field 'ibShortVideo' and method 'onShortVideoClick'");
    target.ibShortVideo = butterknife.internal.Utils
        .castView(view, R.id.ib_short_video, "field 'ibShortVideo'", ImageButton.class);
    viewIbShortVideo = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShortVideoClick(v);
      }
    });
    view = butterknife.internal.Utils
        .findRequiredView(source, R.id.ib_more, "field 'ibMore' and method 'onMoreClick'");
    target.ibMore = butterknife.internal.Utils.castView(view, R.id.ib_more, "field 'ibMore'", ImageButton.class);
    viewIbMore = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreClick(v);
      }
    });
    // Both ib_living and zq_start_live forward to onStartLiveClick, so either button reaches the
    // same fragment handler.
    view = butterknife.internal.Utils
        .findRequiredView(source, R.id.zq_start_live, "field 'ivStartLive' and method 'onStartLiveClick'");
    target.ivStartLive = butterknife.internal.Utils.castView(view, R.id.zq_start_live, "field 'ivStartLive'", ImageView.class);
    viewZqStartLive = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartLiveClick(v);
      }
    });
    // The search, game sort and rank views are bound only for clicks; the fragment gets no field
    // for them.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.main_entry_search_btn, "method 'onSearchClick'");
    viewSearchBtn = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.main_entry_game_sort_btn, "method 'onGameSortClick'");
    viewGameSortBtn = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGameSortClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.main_entry_rank, "method 'onRankClick'");
    viewRank = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRankClick(v);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call because target is already null; target is
   * cleared before the other steps, so the binding counts as done from this point.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.navigationBar = null;
    target.navDivider = null;
    target.navGameSort = null;
    target.mTabStrip = null;
    target.mainChildViewPager = null;
    target.ibStartLive = null;
    target.ibShortVideo = null;
    target.ibMore = null;
    target.ivStartLive = null;

    // Removing each listener drops the anonymous class that captured target, so the views stop
    // referring to the fragment.
    viewIbLiving.setOnClickListener(null);
    viewIbLiving = null;
    viewIbShortVideo.setOnClickListener(null);
    viewIbShortVideo = null;
    viewIbMore.setOnClickListener(null);
    viewIbMore = null;
    viewZqStartLive.setOnClickListener(null);
    viewZqStartLive = null;
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
    viewGameSortBtn.setOnClickListener(null);
    viewGameSortBtn = null;
    viewRank.setOnClickListener(null);
    viewRank = null;
  }
}
