/*
 * Connects an ESportRegisterActivity to the views in its layout. The constructor looks up each
 * required view by resource id, casts it to the widget type of the matching activity field and
 * stores it there. It also attaches debounced click listeners that send back and submit taps to
 * the activity's onClickBack and onClickSubmit. unbind reverses all of this: it clears the
 * activity's view fields and detaches both listeners, and it works only once per binding.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.CustomView.ESportRegisterFormView;
import com.teltaria.zhanqiAndroid.R;

public class ESportRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, and that null is what makes a second unbind
   * call fail.
   */
  private ESportRegisterActivity target;

  /**
   * Kept only so unbind can remove the back listener after the activity's own field has been
   * cleared.
   */
  private View backView;

  private View submitView;

  @UiThread
  public ESportRegisterActivity_ViewBinding(ESportRegisterActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have called
    // setContentView or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ESportRegisterActivity_ViewBinding(final ESportRegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source; the description string names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_navigation_back, "field 'ivNavigationBack' and method 'onClickBack'");
    target.ivNavigationBack = Utils.castView(view, R.id.iv_navigation_back, "field 'ivNavigationBack'", ImageView.class);
    backView = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // quick double tap on back calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // findRequiredViewAsType combines the lookup and the cast, failing with an error if the view
    // is missing or is not a TextView.
    target.tvNavigationTitle = Utils.findRequiredViewAsType(source, R.id.tv_navigation_title, "field 'tvNavigationTitle'", TextView.class);
    target.ctvRightButton = Utils.findRequiredViewAsType(source, R.id.ctv_right_button, "field 'ctvRightButton'", CustomDrawableTextView.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", RelativeLayout.class);
    target.fiMatchCover = Utils.findRequiredViewAsType(source, R.id.fi_match_cover, "field 'fiMatchCover'", FrescoImage.class);
    target.tvMatchName = Utils.findRequiredViewAsType(source, R.id.tv_match_name, "field 'tvMatchName'", TextView.class);
    target.tvMatchType = Utils.findRequiredViewAsType(source, R.id.tv_match_type, "field 'tvMatchType'", TextView.class);
    target.tvAwardType = Utils.findRequiredViewAsType(source, R.id.tv_award_type, "field 'tvAwardType'", TextView.class);
    target.tvRegistrationFee = Utils.findRequiredViewAsType(source, R.id.tv_registration_fee, "field 'tvRegistrationFee'", TextView.class);
    target.llRegistrationFee = Utils.findRequiredViewAsType(source, R.id.ll_registration_fee, "field 'llRegistrationFee'", FrameLayout.class);
    target.registerItemList = Utils.findRequiredViewAsType(source, R.id.register_item_list, "field 'registerItemList'", ESportRegisterFormView.class);
    // Same pattern as the back button: the view is stored on the activity, kept for unbind, and
    // given a debounced listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClickSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.panelNotice = Utils.findRequiredViewAsType(source, R.id.panel_notice, "field 'panelNotice'", LinearLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ESportRegisterActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views; any later access to them in
    // the activity gets null.
    target.ivNavigationBack = null;
    target.tvNavigationTitle = null;
    target.ctvRightButton = null;
    target.navigationBar = null;
    target.fiMatchCover = null;
    target.tvMatchName = null;
    target.tvMatchType = null;
    target.tvAwardType = null;
    target.tvRegistrationFee = null;
    target.llRegistrationFee = null;
    target.registerItemList = null;
    target.btnSubmit = null;
    target.tvNotice = null;
    target.panelNotice = null;
    target.loadingView = null;

    // Removing the listener releases the anonymous listener, which holds a reference to the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
