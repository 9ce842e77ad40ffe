/*
 * Finds the name text view of an apply-level row when a holder is bound and drops it on unbind,
 * which may be called only once.
 */
package com.teltaria.xplay.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.xplay.R;

public class ApplyLevelListAdapter$ItemHolder_ViewBinding implements Unbinder {
  private ApplyLevelListAdapter.ItemHolder target;

  @UiThread
  public ApplyLevelListAdapter$ItemHolder_ViewBinding(ApplyLevelListAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout lacks this id or the view is not a TextView.
    target.mName = Utils.findRequiredViewAsType(source, R.id.apply_level_name, "field 'mName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyLevelListAdapter.ItemHolder target = this.target;
    // A second unbind hits this check, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
  }
}
