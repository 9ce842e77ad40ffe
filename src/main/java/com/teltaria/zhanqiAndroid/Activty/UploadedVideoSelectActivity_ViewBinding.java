/*
 * Connects UploadedVideoSelectActivity to its layout. Each annotated field is filled with the view
 * that has its id. The back and confirm views get click listeners that call onClickBack and
 * onClickRight. unbind undoes this: it clears the fields and listeners so the views no longer
 * reach the activity.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UploadedVideoSelectActivity_ViewBinding implements Unbinder {
  private UploadedVideoSelectActivity target;

  private View backView;

  private View rightView;

  @UiThread
  public UploadedVideoSelectActivity_ViewBinding(UploadedVideoSelectActivity target) {
    // With no root given, views are looked up under the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadedVideoSelectActivity_ViewBinding(final UploadedVideoSelectActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is absent, and castView throws
    // if the view has another type. Either way, a layout mismatch shows up when binding.
    view = Utils.findRequiredView(source, R.id.iv_navigation_back, "field 'ivNavigationBack' and method 'onClickBack'");
    target.ivNavigationBack = Utils.castView(view, R.id.iv_navigation_back, "field 'ivNavigationBack'", ImageView.class);
    backView = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap
    // calls onClickBack or onClickRight only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.tvNavigationTitle = Utils.findRequiredViewAsType(source, R.id.tv_navigation_title, "field 'tvNavigationTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ctv_right_button, "field 'ctvRightButton' and method 'onClickRight'");
    target.ctvRightButton = Utils.castView(view, R.id.ctv_right_button, "field 'ctvRightButton'", CustomDrawableTextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight();
      }
    });
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", RelativeLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.rcvVideoList = Utils.findRequiredViewAsType(source, R.id.rcv_video_list, "field 'rcvVideoList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadedVideoSelectActivity target = this.target;
    // A second unbind throws here instead of failing later on the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNavigationBack = null;
    target.tvNavigationTitle = null;
    target.ctvRightButton = null;
    target.navigationBar = null;
    target.loadingView = null;
    target.rcvVideoList = null;

    // The kept views lose their listeners, because those listeners hold the activity.
    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
