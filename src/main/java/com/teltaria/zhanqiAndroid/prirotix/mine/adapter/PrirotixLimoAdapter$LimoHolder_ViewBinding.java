/*
 * Binds the five view fields of a limo row holder to the views with the matching ids, and clears
 * them on unbind. The constructor fills every field and throws through ButterKnife's Utils helper
 * if an id is absent or its view has another type. unbind works once only; a second call finds
 * target null and throws IllegalStateException.
 */
package com.teltaria.zhanqiAndroid.prirotix.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class PrirotixLimoAdapter$LimoHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what the guard in unbind checks.
   */
  private PrirotixLimoAdapter.LimoHolder target;

  @UiThread
  public PrirotixLimoAdapter$LimoHolder_ViewBinding(PrirotixLimoAdapter.LimoHolder target, View source) {
    this.target = target;

    target.fiLimoIcon = Utils.findRequiredViewAsType(source, R.id.fi_limo_icon, "field 'fiLimoIcon'", FrescoImage.class);
    target.tvLimoName = Utils.findRequiredViewAsType(source, R.id.tv_limo_name, "field 'tvLimoName'", TextView.class);
    target.tvLimoTime = Utils.findRequiredViewAsType(source, R.id.tv_limo_time, "field 'tvLimoTime'", TextView.class);
    target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", TextView.class);
    target.tvUsing = Utils.findRequiredViewAsType(source, R.id.tv_using, "field 'tvUsing'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrirotixLimoAdapter.LimoHolder target = this.target;
    // Stops a repeated unbind; target is cleared before the fields so the check holds from then
    // on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fiLimoIcon = null;
    target.tvLimoName = null;
    target.tvLimoTime = null;
    target.tvUse = null;
    target.tvUsing = null;
  }
}
