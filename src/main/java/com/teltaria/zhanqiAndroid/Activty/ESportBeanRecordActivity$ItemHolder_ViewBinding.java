/*
 * Binds the three text views of one bean-record row to ESportBeanRecordActivity.ItemHolder by id,
 * searching the row view passed in, and nulls them on unbind.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;

public class ESportBeanRecordActivity$ItemHolder_ViewBinding implements Unbinder {
  private ESportBeanRecordActivity.ItemHolder target;

  @UiThread
  public ESportBeanRecordActivity$ItemHolder_ViewBinding(ESportBeanRecordActivity.ItemHolder target,
                                                         View source) {
    this.target = target;

    // Each lookup throws when the row layout lacks the id or the view is not a TextView, and the
    // message names the field.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvEventName = Utils.findRequiredViewAsType(source, R.id.tv_event_name, "field 'tvEventName'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ESportBeanRecordActivity.ItemHolder target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvEventName = null;
    target.tvResult = null;
  }
}
