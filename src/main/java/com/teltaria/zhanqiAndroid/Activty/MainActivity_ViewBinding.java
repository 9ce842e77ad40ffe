/*
 * Butter Knife binding for MainActivity. The constructor finds three views by id and stores them
 * in the activity's fields. It also wires six buttons to the activity's click handlers through
 * debounced listeners. unbind reverses both steps and may run only once.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind clears it, so a second unbind throws IllegalStateException.
   */
  private MainActivity target;

  /**
   * The clicked views are kept only so unbind can detach their listeners.
   */
  private View prirotixButtonView;

  private View homeButtonView;

  private View liveButtonView;

  private View esportButtonView;

  private View mineButtonView;

  private View newFeatureCloseView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set. Otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout. The description string names
    // the field or method in that error.
    target.flContainer = Utils.findRequiredView(source, R.id.main_fragment_container, "field 'flContainer'");
    // The AsType variant also casts the found view to the given class.
    target.rlNewFeatureTip = Utils.findRequiredViewAsType(source, R.id.rl_new_feature_tip, "field 'rlNewFeatureTip'", RelativeLayout.class);
    target.tvNewFeature = Utils.findRequiredViewAsType(source, R.id.tv_new_feature, "field 'tvNewFeature'", TextView.class);
    // prirotixButton is stored on the activity and also wired for clicks. The other buttons are only
    // wired, so the activity holds no reference to them.
    view = Utils.findRequiredView(source, R.id.main_bottom_prirotix_btn, "field 'prirotixButton' and method 'onPrirotixClick'");
    target.prirotixButton = view;
    prirotixButtonView = view;
    // DebouncingOnClickListener calls doClick only for a click it does not suppress, so quick
    // repeated taps do not all reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrirotixClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_bottom_game_btn, "method 'onHomeClick'");
    homeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_bottom_live_btn, "method 'onLiveClick'");
    liveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_bottom_esport_btn, "method 'onESportClick'");
    esportButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onESportClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_bottom_mine_btn, "method 'onMineClick'");
    mineButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_new_feature_close, "method 'onNewFeatureCloseClick'");
    newFeatureCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewFeatureCloseClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated call fail at the check above instead of touching the
    // views again.
    this.target = null;

    target.flContainer = null;
    target.rlNewFeatureTip = null;
    target.tvNewFeature = null;
    target.prirotixButton = null;

    // Removing each listener stops the views from calling back into the released activity.
    prirotixButtonView.setOnClickListener(null);
    prirotixButtonView = null;
    homeButtonView.setOnClickListener(null);
    homeButtonView = null;
    liveButtonView.setOnClickListener(null);
    liveButtonView = null;
    esportButtonView.setOnClickListener(null);
    esportButtonView = null;
    mineButtonView.setOnClickListener(null);
    mineButtonView = null;
    newFeatureCloseView.setOnClickListener(null);
    newFeatureCloseView = null;
  }
}
