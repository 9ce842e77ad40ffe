/*
 * Connects ESportRegistrationTeamDetailActivity's fields and click handlers to views in its
 * layout, looked up by id in the given source view or in the activity's decor view. Plain fields
 * are found and cast in one step. The logo, exit, edit, right and back views are also stored here
 * and given debounced listeners that call onLogoClick, onExitClick, onEditClick, onInviteClick and
 * onBackClick. unbind reverses all of this once: it nulls the activity's fields, detaches the five
 * listeners and rejects a second call.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;

public class ESportRegistrationTeamDetailActivity_ViewBinding implements Unbinder {
  private ESportRegistrationTeamDetailActivity target;

  /**
   * Together with the four fields below, holds the views that get click listeners, kept only so
   * that unbind can detach them.
   */
  private View view2131297384;

  private View view2131299381;

  private View view2131296530;

  private View view2131296619;

  private View view2131297414;

  @UiThread
  public ESportRegistrationTeamDetailActivity_ViewBinding(
      ESportRegistrationTeamDetailActivity target) {
    // With no explicit source, the ids are resolved against the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ESportRegistrationTeamDetailActivity_ViewBinding(
      final ESportRegistrationTeamDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.lv_loading, "field 'mLoadingView'", LoadingView.class);
    target.mReasonView = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mReasonView'", TextView.class);
    // The team logo is both a field and the trigger for onLogoClick.
    view = Utils.findRequiredView(source, R.id.fi_logo, "field 'mTeamLogoView' and method 'onLogoClick'");
    target.mTeamLogoView = Utils.castView(view, R.id.fi_logo, "field 'mTeamLogoView'", FrescoImage.class);
    view2131297384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoClick(p0);
      }
    });

    // The team name is bound as an EditText, unlike the TextViews around it.
    target.mTeamNameView = Utils.findRequiredViewAsType(source, R.id.et_team_name, "field 'mTeamNameView'", EditText.class);
    target.mTeamNumView = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTeamNumView'", TextView.class);
    target.mRegisterStatusView = Utils.findRequiredViewAsType(source, R.id.tv_register_status, "field 'mRegisterStatusView'", TextView.class);
    target.mMatchCoverView = Utils.findRequiredViewAsType(source, R.id.fi_cover, "field 'mMatchCoverView'", FrescoImage.class);
    target.mMatchNameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mMatchNameView'", TextView.class);
    target.mAwardView = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'mAwardView'", TextView.class);
    target.mTeamMemberRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_team_member, "field 'mTeamMemberRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'mExitView' and method 'onExitClick'");
    target.mExitView = Utils.castView(view, R.id.tv_exit, "field 'mExitView'", TextView.class);
    view2131299381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitClick(p0);
      }
    });

    // The edit button is assigned without a cast, so the activity's mEditView field must accept a
    // plain View.
    view = Utils.findRequiredView(source, R.id.ib_edit, "field 'mEditView' and method 'onEditClick'");
    target.mEditView = view;
    view2131296530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick(p0);
      }
    });

    // Here ctv_right_button is bound as mInviteView and calls onInviteClick, while the personal
    // detail binding uses the same id for mEditView and onEditClick.
    view = Utils.findRequiredView(source, R.id.ctv_right_button, "field 'mInviteView' and method 'onInviteClick'");
    target.mInviteView = Utils.castView(view, R.id.ctv_right_button, "field 'mInviteView'", TextView.class);
    view2131296619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_navigation_back, "method 'onBackClick'");
    view2131297414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });

  }

  @Override
  @CallSuper
  public void unbind() {
    ESportRegistrationTeamDetailActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field on the activity reads null.
    target.mLoadingView = null;
    target.mReasonView = null;
    target.mTeamLogoView = null;
    target.mTeamNameView = null;
    target.mTeamNumView = null;
    target.mRegisterStatusView = null;
    target.mMatchCoverView = null;
    target.mMatchNameView = null;
    target.mAwardView = null;
    target.mTeamMemberRecyclerView = null;
    target.mExitView = null;
    target.mEditView = null;
    target.mInviteView = null;

    // Each stored view loses its listener, so it no longer references the activity through the
    // anonymous click handler.
    view2131297384.setOnClickListener(null);
    view2131297384 = null;
    view2131299381.setOnClickListener(null);
    view2131299381 = null;
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131297414.setOnClickListener(null);
    view2131297414 = null;
  }
}
