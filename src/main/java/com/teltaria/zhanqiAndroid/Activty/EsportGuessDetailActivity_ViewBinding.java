/*
 * Binds the detail screen's layout views to the activity's fields, wires three click handlers, and
 * undoes all of it in unbind. The constructor looks up each view by id under a source view, casts
 * it to the field's type and stores it on the target. It also keeps its own reference to each
 * clickable view so that unbind can detach that view's listener. The back icon and the fake back
 * view both call the same back handler, while the record text calls the record handler. A binding
 * can be released once; a second unbind throws.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.CustomView.TouchableToolbar;
import com.teltaria.zhanqiAndroid.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class EsportGuessDetailActivity_ViewBinding implements Unbinder {
  /**
   * Target activity, set by the constructor and cleared first in unbind, so null here marks the
   * binding as already released.
   */
  private EsportGuessDetailActivity activity;
  
  /**
   * The clickable views are held here as well as on the activity, so unbind can still reach them
   * after it has nulled the activity's fields.
   */
  private View ivBackView;
  
  private View fakeBackView;
  
  private View tvGuessRecordView;

  @UiThread
  public EsportGuessDetailActivity_ViewBinding(EsportGuessDetailActivity target) {
    // Searches the whole window through its decor view, so the activity's content view must
    // already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    EsportGuessDetailActivity target = this.activity;
    // The activity reference is the only marker of a live binding, so a repeated unbind fails here
    // instead of dereferencing nulls below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    target.ivBack = null;
    target.tvEsportGuessTitle = null;
    target.fiIconTeam1 = null;
    target.tvNameTeam1 = null;
    target.llTeam1 = null;
    target.tvMatchScore = null;
    target.fiIconTeam2 = null;
    target.tvNameTeam2 = null;
    target.llTeam2 = null;
    target.llEsportGuessInfo = null;
    target.flEsportGuessTop = null;
    target.fakeBackView = null;
    target.tvEsportGuessTitleTop = null;
    target.fakeTitleView = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.tvGuessRecord = null;
    target.rcvGuessGroup = null;
    target.guessItemViewPager = null;
    // Listeners are detached through this class's own references, which lets the anonymous
    // listeners stop holding the target activity.
    this.ivBackView.setOnClickListener(null);
    this.ivBackView = null;
    this.fakeBackView.setOnClickListener(null);
    this.fakeBackView = null;
    this.tvGuessRecordView.setOnClickListener(null);
    this.tvGuessRecordView = null;
  }

  @UiThread
  public EsportGuessDetailActivity_ViewBinding(final EsportGuessDetailActivity target,
      View source) {
    this.activity = target;
    View view;
    // Throws IllegalStateException with this description if the id is absent under source, so a
    // layout missing any bound id fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
    // Checks that the found view is an ImageView; any other class throws, naming the field.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    this.ivBackView = view;
    // The debouncing listener ignores further clicks until its re-enable runs on the main thread,
    // so a fast double tap calls onBackClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    // Views without handlers are found and cast in one call, with the same failures for a missing
    // id or a wrong type.
    target.tvEsportGuessTitle = Utils.findRequiredViewAsType(source, R.id.tv_esport_guess_title, "field 'tvEsportGuessTitle'", TextView.class);
    target.fiIconTeam1 = Utils.findRequiredViewAsType(source, R.id.fi_icon_team_1, "field 'fiIconTeam1'", FrescoImage.class);
    target.tvNameTeam1 = Utils.findRequiredViewAsType(source, R.id.tv_name_team_1, "field 'tvNameTeam1'", TextView.class);
    target.llTeam1 = Utils.findRequiredViewAsType(source, R.id.ll_team1, "field 'llTeam1'", LinearLayout.class);
    target.tvMatchScore = Utils.findRequiredViewAsType(source, R.id.tv_match_score, "field 'tvMatchScore'", TextView.class);
    target.fiIconTeam2 = Utils.findRequiredViewAsType(source, R.id.fi_icon_team_2, "field 'fiIconTeam2'", FrescoImage.class);
    target.tvNameTeam2 = Utils.findRequiredViewAsType(source, R.id.tv_name_team_2, "field 'tvNameTeam2'", TextView.class);
    target.llTeam2 = Utils.findRequiredViewAsType(source, R.id.ll_team2, "field 'llTeam2'", LinearLayout.class);
    target.llEsportGuessInfo = Utils.findRequiredViewAsType(source, R.id.ll_esport_guess_info, "field 'llEsportGuessInfo'", LinearLayout.class);
    target.flEsportGuessTop = Utils.findRequiredViewAsType(source, R.id.fl_esport_guess_top, "field 'flEsportGuessTop'", FrameLayout.class);
    // A second route to onBackClick; both back views reach the same handler, which receives the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.fake_back_view, "field 'fakeBackView' and method 'onBackClick'");
    target.fakeBackView = Utils.castView(view, R.id.fake_back_view, "field 'fakeBackView'", ImageView.class);
    this.fakeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    target.tvEsportGuessTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_esport_guess_title_top, "field 'tvEsportGuessTitleTop'", TextView.class);
    target.fakeTitleView = Utils.findRequiredViewAsType(source, R.id.fake_title_view, "field 'fakeTitleView'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TouchableToolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    // The record text is both a bound field and the trigger for onRecordClick.
    view = Utils.findRequiredView(source, R.id.tv_guess_record, "field 'tvGuessRecord' and method 'onRecordClick'");
    target.tvGuessRecord = Utils.castView(view, R.id.tv_guess_record, "field 'tvGuessRecord'", TextView.class);
    this.tvGuessRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecordClick(p0);
      }
    });
    target.rcvGuessGroup = Utils.findRequiredViewAsType(source, R.id.rcv_guess_group, "field 'rcvGuessGroup'", RecyclerView.class);
    target.guessItemViewPager = Utils.findRequiredViewAsType(source, R.id.guess_item_view_pager, "field 'guessItemViewPager'", ViewPager.class);
  }
}
