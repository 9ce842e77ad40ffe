/*
 * Binds ESportFragment's mode button after the base class has bound its own views, and on unbind
 * clears the button before handing off to the base unbind. A second unbind throws because the
 * target is cleared first.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;

public class ESportFragment_ViewBinding extends BaseMainFragment_ViewBinding {
  private ESportFragment target;

  @UiThread
  public ESportFragment_ViewBinding(ESportFragment target, View source) {
    super(target, source);
    this.target = target;

    target.tvAllModal = Utils.findRequiredViewAsType(source, R.id.tv_all_modal, "field 'tvAllModal'", Button.class);
  }

  @Override
  public void unbind() {
    ESportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAllModal = null;

    super.unbind();
  }
}
