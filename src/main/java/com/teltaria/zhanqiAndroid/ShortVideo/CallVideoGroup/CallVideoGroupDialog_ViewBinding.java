/*
 * Connects the dialog's annotated fields and handlers to its inflated layout. The constructor
 * looks up each required view by id, casts it, stores it in the dialog's field and, where a
 * handler exists, attaches a listener that forwards to that dialog method. The same view objects
 * are also kept in this object's own fields. unbind needs them because it nulls the dialog's
 * fields first and then detaches each listener. The constructor runs once per inflated view, and
 * unbind may be called once; a second call throws.
 */
package com.teltaria.zhanqiAndroid.ShortVideo.CallVideoGroup;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CallVideoGroupDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private CallVideoGroupDialog target;

  /**
   * Private copies of the listened-to views, so listeners can still be removed after the target's
   * fields are cleared.
   */
  private View cbLeftThreeView;
  private View cbLeftTwoView;
  private View cbLeftOneView;
  private View cbRightOneView;
  private View cbRightTwoView;
  private View cbRightThreeView;
  private View ivCloseView;
  private View btSureView;

  @UiThread
  public CallVideoGroupDialog_ViewBinding(final CallVideoGroupDialog target, View source) {
    this.target = target;

    // A missing id fails with an exception naming the quoted field, instead of leaving a null
    // field behind.
    target.pbLeft = Utils.findRequiredViewAsType(source, R.id.pb_left, "field 'pbLeft'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cb_left_three, "field 'cbLeftThree' and method 'onTimeChanged'");
    target.cbLeftThree = Utils.castView(view, R.id.cb_left_three, "field 'cbLeftThree'", CheckBox.class);
    cbLeftThreeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onTimeChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_left_two, "field 'cbLeftTwo' and method 'onTimeChanged'");
    target.cbLeftTwo = Utils.castView(view, R.id.cb_left_two, "field 'cbLeftTwo'", CheckBox.class);
    cbLeftTwoView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onTimeChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_left_one, "field 'cbLeftOne' and method 'onTimeChanged'");
    target.cbLeftOne = Utils.castView(view, R.id.cb_left_one, "field 'cbLeftOne'", CheckBox.class);
    cbLeftOneView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onTimeChanged(p0, p1);
      }
    });
    target.pbRight = Utils.findRequiredViewAsType(source, R.id.pb_right, "field 'pbRight'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.cb_right_one, "field 'cbRightOne' and method 'onTimeChanged'");
    target.cbRightOne = Utils.castView(view, R.id.cb_right_one, "field 'cbRightOne'", CheckBox.class);
    cbRightOneView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onTimeChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_right_two, "field 'cbRightTwo' and method 'onTimeChanged'");
    target.cbRightTwo = Utils.castView(view, R.id.cb_right_two, "field 'cbRightTwo'", CheckBox.class);
    cbRightTwoView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onTimeChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_right_three, "field 'cbRightThree' and method 'onTimeChanged'");
    target.cbRightThree = Utils.castView(view, R.id.cb_right_three, "field 'cbRightThree'", CheckBox.class);
    cbRightThreeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onTimeChanged(p0, p1);
      }
    });
    target.tvForward = Utils.findRequiredViewAsType(source, R.id.tv_forward, "field 'tvForward'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.llTimeSettings = Utils.findRequiredViewAsType(source, R.id.ll_time_settings, "field 'llTimeSettings'", LinearLayout.class);
    target.etRecommend = Utils.findRequiredViewAsType(source, R.id.et_recommend, "field 'etRecommend'", EditText.class);
    // The close icon gets both a field and a click handler, so the description names both.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClose'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener ignores further clicks until its re-enable runs on the main thread,
    // so quick double taps don't run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    // The confirm button is bound only to onSure and is stored solely here, with no field on the
    // dialog.
    view = Utils.findRequiredView(source, R.id.bt_sure, "method 'onSure'");
    btSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before clearing, so the remaining lines can still reach the dialog's
    // fields.
    CallVideoGroupDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields releases the views. Code that touches them after unbind, such as a late
    // onTimeChanged, would then hit nulls.
    target.pbLeft = null;
    target.cbLeftThree = null;
    target.cbLeftTwo = null;
    target.cbLeftOne = null;
    target.pbRight = null;
    target.cbRightOne = null;
    target.cbRightTwo = null;
    target.cbRightThree = null;
    target.tvForward = null;
    target.tvBack = null;
    target.llTimeSettings = null;
    target.etRecommend = null;
    target.ivClose = null;

    ((CompoundButton) cbLeftThreeView).setOnCheckedChangeListener(null);
    cbLeftThreeView = null;
    ((CompoundButton) cbLeftTwoView).setOnCheckedChangeListener(null);
    cbLeftTwoView = null;
    ((CompoundButton) cbLeftOneView).setOnCheckedChangeListener(null);
    cbLeftOneView = null;
    ((CompoundButton) cbRightOneView).setOnCheckedChangeListener(null);
    cbRightOneView = null;
    ((CompoundButton) cbRightTwoView).setOnCheckedChangeListener(null);
    cbRightTwoView = null;
    ((CompoundButton) cbRightThreeView).setOnCheckedChangeListener(null);
    cbRightThreeView = null;
    // The click listeners, which capture the dialog, are removed as well, so the views no longer
    // call into it.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btSureView.setOnClickListener(null);
    btSureView = null;
  }
}
