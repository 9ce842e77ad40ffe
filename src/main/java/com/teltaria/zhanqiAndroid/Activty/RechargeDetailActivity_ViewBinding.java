/*
 * Looks up the prompt text and the activity list by id in the given view, which by default is the
 * window's decor view, and assigns them to the activity's public fields. Binding fails if either
 * view is missing or has the wrong type. unbind nulls both fields and may run only once; a second
 * call throws IllegalStateException.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;

public class RechargeDetailActivity_ViewBinding implements Unbinder {
  private RechargeDetailActivity activity;

  @UiThread
  public RechargeDetailActivity_ViewBinding(RechargeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeDetailActivity_ViewBinding(RechargeDetailActivity target, View source) {
    this.activity = target;

    target.tvActivityPrompt = Utils.findRequiredViewAsType(source, R.id.tv_activity_prompt, "field 'tvActivityPrompt'", TextView.class);
    target.rcvActivities = Utils.findRequiredViewAsType(source, R.id.rcv_activities, "field 'rcvActivities'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeDetailActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.tvActivityPrompt = null;
    target.rcvActivities = null;
  }
}
