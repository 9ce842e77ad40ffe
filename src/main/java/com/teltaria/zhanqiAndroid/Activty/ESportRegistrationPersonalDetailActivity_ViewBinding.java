/*
 * Connects ESportRegistrationPersonalDetailActivity's annotated fields and click handlers to views
 * in its layout. The constructor looks up each view by id, casts it to the field's type and stores
 * it on the activity. The exit, right and back views are also kept in this object's own fields, so
 * unbind can detach their listeners. unbind clears the activity's fields, removes those listeners
 * and can run only once.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.CustomView.ESportRegisterFormView;
import com.teltaria.zhanqiAndroid.R;

public class ESportRegistrationPersonalDetailActivity_ViewBinding implements Unbinder {
  private ESportRegistrationPersonalDetailActivity target;

  /**
   * Together with the two fields below, holds the exit, right and back views only so that unbind
   * can remove their click listeners.
   */
  private View view2131299381;

  private View view2131296619;

  private View view2131297414;

  @UiThread
  public ESportRegistrationPersonalDetailActivity_ViewBinding(
      ESportRegistrationPersonalDetailActivity target) {
    // With no explicit source, the activity's decor view is searched, so the ids are resolved
    // against the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ESportRegistrationPersonalDetailActivity_ViewBinding(
      final ESportRegistrationPersonalDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has a different type, so a layout mismatch appears at bind time.
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.lv_loading, "field 'mLoadingView'", LoadingView.class);
    target.mReasonView = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mReasonView'", TextView.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.fi_avatar, "field 'mAvatarView'", FrescoImage.class);
    target.mNickNameView = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mNickNameView'", TextView.class);
    target.mRegisterStatusView = Utils.findRequiredViewAsType(source, R.id.tv_register_status, "field 'mRegisterStatusView'", TextView.class);
    target.mMatchCoverView = Utils.findRequiredViewAsType(source, R.id.fi_cover, "field 'mMatchCoverView'", FrescoImage.class);
    target.mMatchNameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mMatchNameView'", TextView.class);
    target.mAwardView = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'mAwardView'", TextView.class);
    target.mTypeView = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTypeView'", TextView.class);
    target.mFormView = Utils.findRequiredViewAsType(source, R.id.fv_detail, "field 'mFormView'", ESportRegisterFormView.class);
    // A view that has both a field and a click method is found once, cast for the field, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'mExitView' and method 'onExitClick'");
    target.mExitView = Utils.castView(view, R.id.tv_exit, "field 'mExitView'", TextView.class);
    view2131299381 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which helps stop a quick double tap
    // from running onExitClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.ctv_right_button, "field 'mEditView' and method 'onEditClick'");
    target.mEditView = Utils.castView(view, R.id.ctv_right_button, "field 'mEditView'", TextView.class);
    view2131296619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick(p0);
      }
    });

    // The back arrow has no field; only its click is bound, to onBackClick.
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
    ESportRegistrationPersonalDetailActivity target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's bound fields read null, so any code that touches them after
    // unbind sees null.
    target.mLoadingView = null;
    target.mReasonView = null;
    target.mAvatarView = null;
    target.mNickNameView = null;
    target.mRegisterStatusView = null;
    target.mMatchCoverView = null;
    target.mMatchNameView = null;
    target.mAwardView = null;
    target.mTypeView = null;
    target.mFormView = null;
    target.mExitView = null;
    target.mEditView = null;

    // Each listener is removed so the view no longer holds the anonymous handler that references
    // the activity.
    view2131299381.setOnClickListener(null);
    view2131299381 = null;
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131297414.setOnClickListener(null);
    view2131297414 = null;
  }
}
