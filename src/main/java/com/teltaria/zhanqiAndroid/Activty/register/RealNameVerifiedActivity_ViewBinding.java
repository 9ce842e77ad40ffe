/*
 * Connects the real-name verification screen's views to its activity fields and click handlers
 * through ButterKnife, and undoes that link on unbind. The constructor looks up each view by id in
 * the source view and assigns the typed fields on the target. It also keeps private references to
 * the clickable views so that unbind can later detach their listeners. unbind must run at most
 * once, after which the target no longer holds these views.
 */
package com.teltaria.zhanqiAndroid.Activty.register;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;

public class RealNameVerifiedActivity_ViewBinding implements Unbinder {
  private RealNameVerifiedActivity target;

  private View artificialVerifiedView;

  private View backView;

  private View verifyView;

  @UiThread
  public RealNameVerifiedActivity_ViewBinding(RealNameVerifiedActivity target) {
    // Without an explicit root, lookups search the activity's whole window decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameVerifiedActivity_ViewBinding(final RealNameVerifiedActivity target, View source) {
    this.target = target;

    View view;
    target.tvNavigationTitle = Utils.findRequiredViewAsType(source, R.id.tv_navigation_title, "field 'tvNavigationTitle'", TextView.class);
    // This view is both a field and a click source, so it is looked up once and then cast; a
    // missing id makes ButterKnife throw with the quoted description in the message.
    view = Utils.findRequiredView(source, R.id.tv_artificial_verified, "field 'tvArtificialVerified' and method 'onArtificialClick'");
    target.tvArtificialVerified = Utils.castView(view, R.id.tv_artificial_verified, "field 'tvArtificialVerified'", TextView.class);
    artificialVerifiedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArtificialClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_navigation_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_verify, "method 'onVerifiedClick'");
    verifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerifiedClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameVerifiedActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvNavigationTitle = null;
    target.tvArtificialVerified = null;

    artificialVerifiedView.setOnClickListener(null);
    artificialVerifiedView = null;
    backView.setOnClickListener(null);
    backView = null;
    verifyView.setOnClickListener(null);
    verifyView = null;
  }
}
