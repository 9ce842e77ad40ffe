/*
 * Connects a MedalManagerActivity to the views in its layout and routes their clicks to the
 * activity's handler methods. The constructor looks up each view by id, assigns it to an activity
 * field and attaches debounced click listeners that call the activity. The four clickable views
 * are also kept in this object so that unbind can later clear the activity's view fields, remove
 * those listeners and drop its own references.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MedalManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings are already cleared.
   */
  private MedalManagerActivity target;

  /**
   * The clickable views are held here, not only on the activity, because the back and privilege
   * views have no activity field and unbind must still reach them to remove their listeners.
   */
  private View activiBtnView;

  private View fansBtnView;

  private View backView;

  private View fansPrivilegeView;

  @UiThread
  public MedalManagerActivity_ViewBinding(MedalManagerActivity target) {
    // Uses the window's decor view as the lookup root, so any id in the activity's whole window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedalManagerActivity_ViewBinding(final MedalManagerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.rvActiviMedal = Utils.findRequiredViewAsType(source, R.id.rv_activi_medal, "field 'rvActiviMedal'", RecyclerView.class);
    target.viewActiviMedal = Utils.findRequiredViewAsType(source, R.id.view_activi_medal, "field 'viewActiviMedal'", RelativeLayout.class);
    target.prlActiviView = Utils.findRequiredViewAsType(source, R.id.prl_activi_view, "field 'prlActiviView'", PullRefreshLayout.class);
    View view;
    // Both title buttons share onTitleClick and pass in the clicked view, so the handler must use
    // that argument to tell the activity tab from the fans tab.
    view = Utils.findRequiredView(source, R.id.tv_medal_activi_btn, "field 'tvMedalActiviBtn' and method 'onTitleClick'");
    target.tvMedalActiviBtn = Utils.castView(view, R.id.tv_medal_activi_btn, "field 'tvMedalActiviBtn'", TextView.class);
    activiBtnView = view;
    // The debouncing listener drops a click that follows another too quickly, so one tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_medal_fans_btn, "field 'tvMedalFansBtn' and method 'onTitleClick'");
    target.tvMedalFansBtn = Utils.castView(view, R.id.tv_medal_fans_btn, "field 'tvMedalFansBtn'", TextView.class);
    fansBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick(p0);
      }
    });
    target.viewTopAnchor = Utils.findRequiredView(source, R.id.view_top_anchor, "field 'viewTopAnchor'");
    target.rvFansMedal = Utils.findRequiredViewAsType(source, R.id.rv_fans_medal, "field 'rvFansMedal'", RecyclerView.class);
    target.prlFansView = Utils.findRequiredViewAsType(source, R.id.prl_fans_view, "field 'prlFansView'", PullRefreshLayout.class);
    target.viewContent = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'viewContent'", RelativeLayout.class);
    target.viewFansMedal = Utils.findRequiredViewAsType(source, R.id.view_fans_medal, "field 'viewFansMedal'", RelativeLayout.class);
    target.loadingActiviyView = Utils.findRequiredViewAsType(source, R.id.loading_activi_view, "field 'loadingActiviyView'", LoadingView.class);
    target.loadingFansView = Utils.findRequiredViewAsType(source, R.id.loading_fans_view, "field 'loadingFansView'", LoadingView.class);
    // This view is bound only for its click, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fan_privilege, "method 'entryFansPrivilegePage'");
    fansPrivilegeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, this one is called with no view argument.
        target.entryFansPrivilegePage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MedalManagerActivity target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvActiviMedal = null;
    target.viewActiviMedal = null;
    target.prlActiviView = null;
    target.tvMedalActiviBtn = null;
    target.tvMedalFansBtn = null;
    target.viewTopAnchor = null;
    target.rvFansMedal = null;
    target.prlFansView = null;
    target.viewContent = null;
    target.viewFansMedal = null;
    target.loadingActiviyView = null;
    target.loadingFansView = null;

    // Removing each listener keeps the views from still holding the inner listeners, which capture
    // the activity after unbind.
    activiBtnView.setOnClickListener(null);
    activiBtnView = null;
    fansBtnView.setOnClickListener(null);
    fansBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
    fansPrivilegeView.setOnClickListener(null);
    fansPrivilegeView = null;
  }
}
