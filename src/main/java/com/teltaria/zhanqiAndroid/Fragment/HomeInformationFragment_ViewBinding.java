/*
 * Copies the cv_navigation view from the inflated layout into
 * HomeInformationFragment.mNavigationView, failing if it is missing or of another type, and clears
 * that field again on unbind.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.CustomView.VideoCategoryView;
import com.teltaria.zhanqiAndroid.R;

public class HomeInformationFragment_ViewBinding implements Unbinder {
  public HomeInformationFragment target;

  @UiThread
  public HomeInformationFragment_ViewBinding(HomeInformationFragment target, View source) {
    this.target = target;

    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.cv_navigation, "field 'mNavigationView'", VideoCategoryView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeInformationFragment target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationView = null;
  }
}
