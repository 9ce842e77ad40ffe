/*
 * Binds SteamManageActivity's views through ButterKnife. The constructor looks up the back image,
 * title text and right button in the source view, assigns them to the activity's fields, and wires
 * the back image to onClickBack through a debouncing listener. unbind clears those fields and the
 * click listener, and may be called only once.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.zhanqiAndroid.R;

public class SteamManageActivity_ViewBinding implements Unbinder {
  private SteamManageActivity target;

  private View backButtonView;

  @UiThread
  public SteamManageActivity_ViewBinding(SteamManageActivity target) {
    // With no explicit source view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SteamManageActivity_ViewBinding(final SteamManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the view is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_navigation_back, "field 'ivNavigationBack' and method 'onClickBack'");
    target.ivNavigationBack = Utils.castView(view, R.id.iv_navigation_back, "field 'ivNavigationBack'", ImageView.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.tvNavigationTitle = Utils.findRequiredViewAsType(source, R.id.tv_navigation_title, "field 'tvNavigationTitle'", TextView.class);
    target.ctvRightButton = Utils.findRequiredViewAsType(source, R.id.ctv_right_button, "field 'ctvRightButton'", CustomDrawableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SteamManageActivity target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNavigationBack = null;
    target.tvNavigationTitle = null;
    target.ctvRightButton = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
