/*
 * Finds each bound view of PrirotixSelectWardUserActivity inside a root view and stores it in the
 * activity's public fields. It attaches debounced click listeners that forward to onBack,
 * onFollows and onFans. The three clickable views are also kept in this binder's fields, so unbind
 * can detach their listeners after it nulls the activity's fields.
 */
package com.teltaria.zhanqiAndroid.prirotix.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views and click handlers of PrirotixSelectWardUserActivity; unbind undoes every binding
 * made here.
 */
public class PrirotixSelectWardUserActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private PrirotixSelectWardUserActivity target;

  /**
   * Kept only so unbind can remove the listener set in the constructor.
   */
  private View ivBackView;

  private View tvTypeFollowsView;

  private View tvTypeFansView;

  @UiThread
  public PrirotixSelectWardUserActivity_ViewBinding(PrirotixSelectWardUserActivity target) {
    // Searches the window's decor view, so it has to run after setContentView, as ButterKnife.bind
    // does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrirotixSelectWardUserActivity_ViewBinding(final PrirotixSelectWardUserActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is absent from the layout, so every
    // view bound here must exist.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that follows right after another, so a quick double
    // tap on back calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_follows, "field 'tvTypeFollows' and method 'onFollows'");
    target.tvTypeFollows = Utils.castView(view, R.id.tv_type_follows, "field 'tvTypeFollows'", TextView.class);
    tvTypeFollowsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollows(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_fans, "field 'tvTypeFans' and method 'onFans'");
    target.tvTypeFans = Utils.castView(view, R.id.tv_type_fans, "field 'tvTypeFans'", TextView.class);
    tvTypeFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFans(v);
      }
    });
    // These views get no listener, so the binder keeps no field for them.
    target.rcvUsers = Utils.findRequiredViewAsType(source, R.id.rcv_users, "field 'rcvUsers'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.ivTypeFollowsIndicator = Utils.findRequiredViewAsType(source, R.id.iv_type_follows_indicator, "field 'ivTypeFollowsIndicator'", ImageView.class);
    target.ivTypeFansIndicator = Utils.findRequiredViewAsType(source, R.id.iv_type_fans_indicator, "field 'ivTypeFansIndicator'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrirotixSelectWardUserActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call has already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTypeFollows = null;
    target.tvTypeFans = null;
    target.rcvUsers = null;
    target.loadingView = null;
    target.ivTypeFollowsIndicator = null;
    target.ivTypeFansIndicator = null;

    // Listeners are removed through the views stored here, since the activity's fields were nulled
    // just above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTypeFollowsView.setOnClickListener(null);
    tvTypeFollowsView = null;
    tvTypeFansView.setOnClickListener(null);
    tvTypeFansView = null;
  }
}
