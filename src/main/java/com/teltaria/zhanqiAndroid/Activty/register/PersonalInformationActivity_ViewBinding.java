/*
 * Binds the activity's form views. The constructor fills the title, the name and ID inputs, the
 * upload ViewStub, the submit button, the location row and the radio group from the source view.
 * It wires the submit button to onBtnClick and the back arrow to onBackClick. Only those two
 * clickable views are kept here, so that unbind can remove their listeners; unbind clears every
 * bound field and may run only once.
 */
package com.teltaria.zhanqiAndroid.Activty.register;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.CustomView.CodeEditLayout;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  private PersonalInformationActivity target;

  private View viewBtSubmit;

  private View viewNavigationBack;

  /**
   * Uses the window's decor view as the search root, so it must run after setContentView has
   * placed the layout, or the required lookups throw.
   */
  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvNavigationTitle = Utils.findRequiredViewAsType(source, R.id.tv_navigation_title, "field 'tvNavigationTitle'", TextView.class);
    target.celName = Utils.findRequiredViewAsType(source, R.id.cel_name, "field 'celName'", CodeEditLayout.class);
    target.celIdCard = Utils.findRequiredViewAsType(source, R.id.cel_id_card, "field 'celIdCard'", CodeEditLayout.class);
    target.vsUploadIdCard = Utils.findRequiredViewAsType(source, R.id.vs_upload_id_card, "field 'vsUploadIdCard'", ViewStub.class);
    // One lookup serves both the btSubmit field and the debounced click listener.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onBtnClick'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    viewBtSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    target.llCertLocation = Utils.findRequiredViewAsType(source, R.id.ll_cert_location, "field 'llCertLocation'", LinearLayout.class);
    target.rgLocation = Utils.findRequiredViewAsType(source, R.id.rg_location, "field 'rgLocation'", RadioGroup.class);
    // The back arrow is looked up only to attach its click handler; the activity keeps no field
    // for it.
    view = Utils.findRequiredView(source, R.id.iv_navigation_back, "method 'onBackClick'");
    viewNavigationBack = view;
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
    PersonalInformationActivity target = this.target;
    // A second unbind fails here instead of reaching the already-null listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNavigationTitle = null;
    target.celName = null;
    target.celIdCard = null;
    target.vsUploadIdCard = null;
    target.btSubmit = null;
    target.llCertLocation = null;
    target.rgLocation = null;

    viewBtSubmit.setOnClickListener(null);
    viewBtSubmit = null;
    viewNavigationBack.setOnClickListener(null);
    viewNavigationBack = null;
  }
}
